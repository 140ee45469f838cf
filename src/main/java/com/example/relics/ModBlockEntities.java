/*
 * Registers the relic altar's block entity type during static initialization, binding
 * RelicAltarBlockEntity's constructor to ModBlocks.RELIC_ALTAR. The initializer reads that field,
 * so ModBlocks is initialized first. registerModBlockEntities has an empty body and exists only to
 * force this initialization.
 */
package com.example.relics;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {

    public static final class_2591<RelicAltarBlockEntity> RELIC_ALTAR = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("relics", "relic_altar"),
            FabricBlockEntityTypeBuilder.create(
                    RelicAltarBlockEntity::new,
                    ModBlocks.RELIC_ALTAR
            ).build()
    );

    public static void registerModBlockEntities() {}
}
