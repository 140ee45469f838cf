/*
 * Registers the relic altar block and a matching block item under the same relics:relic_altar id
 * during static initialization. register builds both registry keys up front, attaches the block
 * key to the settings before the factory builds the block, and gives the item settings the item
 * key. registerModBlocks is empty and exists only to trigger that initialization.
 */
package com.example.relics;

import java.util.function.Function;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class ModBlocks {

    /**
     * Settings carry the values 50.0f and 1200.0f, sound class_2498.field_11544, and
     * method_29292() before register attaches the key.
     */
    public static final class_2248 RELIC_ALTAR = register(
            "relic_altar",
            RelicAltarBlock::new,
            class_4970.class_2251.method_9637()
                    .method_9629(50.0f, 1200.0f)
                    .method_9626(class_2498.field_11544)
                    .method_29292()
    );

    private static class_2248 register(String name,
                                       Function<class_4970.class_2251, class_2248> factory,
                                       class_4970.class_2251 props) {
        class_2960 id = class_2960.method_60655("relics", name);
        class_5321<class_2248> blockKey = class_5321.method_29179(class_7923.field_41175.method_46765(), id);
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7923.field_41178.method_46765(), id);

        // The block key is applied with method_63500 before factory.apply, so the constructed
        // block already carries its key when it is registered under that key.
        class_2248 b = factory.apply(props.method_63500(blockKey));
        class_2378.method_39197(class_7923.field_41175, blockKey, b);

        // The block item wraps the block just registered and is registered under the same id in
        // the item registry.
        class_1747 item = new class_1747(b, new class_1792.class_1793().method_63686(itemKey).method_63685());
        class_2378.method_39197(class_7923.field_41178, itemKey, item);
        return b;
    }

    public static void registerModBlocks() {}
}
