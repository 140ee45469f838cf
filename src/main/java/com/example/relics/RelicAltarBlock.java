/*
 * Gives each altar block a RelicAltarBlockEntity and hands crafting to it when the block is used.
 * Use acts only for a class_3218 level and a class_3222 player: it looks the entity up again at
 * the clicked position and starts the craft there. The same result value is returned whether or
 * not anything happened.
 */
package com.example.relics;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jspecify.annotations.NonNull;

public class RelicAltarBlock extends class_2248 implements class_2343 {
    public RelicAltarBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public class_2586 method_10123(@NonNull class_2338 pos, @NonNull class_2680 state) {
        return new RelicAltarBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(
            @NonNull class_1937 level, @NonNull class_2680 state, @NonNull class_2591<T> type) {
        // The altar entity gets no per-tick callback for any type, so all of its work happens on
        // use.
        return null;
    }

    @Override
    protected @NonNull class_1269 method_55766(
            @NonNull class_2680 state,
            @NonNull class_1937 level,
            @NonNull class_2338 pos,
            @NonNull class_1657 player,
            @NonNull class_3965 hit
    ) {
        // Any other level or player type falls straight through to the return, so inventories are
        // changed only on the class_3218 side.
        if (level instanceof class_3218 && player instanceof class_3222 serverPlayer) {
            class_2586 be = level.method_8321(pos);
            // The lookup may find no entity or a different kind at pos, and then the use is
            // ignored.
            if (be instanceof RelicAltarBlockEntity altar) {
                altar.tryCraft(serverPlayer);
            }
        }
        return class_1269.field_5812;
    }
}
