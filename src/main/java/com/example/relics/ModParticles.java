/*
 * Creates one simple particle type through FabricParticleTypes when the class loads, and registers
 * it as relics:wave_drop in class_7923.field_41180 when registerModParticles runs.
 */
package com.example.relics;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModParticles {

    public static final class_2400 WAVE_DROP = FabricParticleTypes.simple();

    public static void registerModParticles() {
        class_2378.method_10230(class_7923.field_41180,
                class_2960.method_60655("relics", "wave_drop"), WAVE_DROP);
        Relicsmod.LOGGER.info("Registering Relics Particles");
    }
}
