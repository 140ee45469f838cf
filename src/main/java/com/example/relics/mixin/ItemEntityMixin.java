/*
 * Cancels the damage handler method_64397 on class_1542 entities whose stack holds a
 * RelicSwordItem. It returns false at the head of that method, so the rest of the handler never
 * runs for these entities; stacks with any other item go through unchanged.
 */
package com.example.relics.mixin;

import com.example.relics.RelicSwordItem;

import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes Relic Swords indestructible on the ground.
 */
@Mixin(class_1542.class)
public class ItemEntityMixin {

    @Inject(method = "method_64397", at = @At("HEAD"), cancellable = true)
    private void onHurt(class_3218 level, class_1282 source, float amount,
                        CallbackInfoReturnable<Boolean> cir) {
        // The double cast through Object lets the mixin class refer to itself as the target
        // entity.
        class_1542 entity = (class_1542) (Object) this;
        class_1799 stack = entity.method_6983();
        if (stack.method_7909() instanceof RelicSwordItem) {
            cir.setReturnValue(false);
            cir.cancel();
        }
    }
}
