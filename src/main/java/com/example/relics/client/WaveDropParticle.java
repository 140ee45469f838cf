/*
 * Defines the WAVE_DROP particle and its Provider; RelicsmodClient registers Provider::new with
 * the particle factory registry. Each particle keeps the velocity it was spawned with and gets a
 * random value from a small range for two of its fields.
 */
package com.example.relics.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3940;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_708;

import org.jspecify.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class WaveDropParticle extends class_708 {

    private WaveDropParticle(class_638 level, double x, double y, double z,
                             double vx, double vy, double vz, class_4002 sprites) {
        super(level, x, y, z, sprites, 0.02f);
        method_74306(sprites);
        // field_17867 falls between 1.5 and 2.0.
        this.field_17867 = 1.5f + (float)(Math.random() * 0.5);
        this.field_62633 = 0.08f;
        this.field_62634 = 0.2f;
        this.field_62635 = 0.8f;
        this.field_62636 = 0.95f;
        // The int cast truncates, so 6 + [0, 4) gives a value from 6 to 9.
        this.field_3847 = 6 + (int)(Math.random() * 4);
        // The spawn velocity arguments are stored exactly as given.
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
        this.field_3862 = false;
    }

    @Override
    public class_3940.class_11941 method_74255() {
        return class_3940.class_11941.field_62641;
    }

    @Environment(EnvType.CLIENT)
    public static class Provider implements class_707<class_2400> {
        private final class_4002 sprites;
        public Provider(class_4002 sprites) { this.sprites = sprites; }

        @Override
        public @Nullable class_703 method_3090(class_2400 type, class_638 level,
                                               double x, double y, double z,
                                               double vx, double vy, double vz,
                                               class_5819 random) {
            // The type and random arguments are ignored, so every particle shares the sprite set
            // supplied when the provider was created.
            return new WaveDropParticle(level, x, y, z, vx, vy, vz, sprites);
        }
    }
}
