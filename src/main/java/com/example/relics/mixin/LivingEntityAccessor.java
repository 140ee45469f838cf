/*
 * Mixin accessor that exposes class_1309's field_6258 reference as getLastHurtByPlayer, which
 * ServerPlayerMixin casts to and resolves when a player dies.
 */
package com.example.relics.mixin;

import net.minecraft.class_10583;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1309.class)
public interface LivingEntityAccessor {
    @Accessor("field_6258")
    class_10583<class_1657> getLastHurtByPlayer();
}
