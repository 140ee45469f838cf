/*
 * Client-only mixin on class_310 that runs an empty callback at the start of method_1514, so it
 * changes no behavior.
 */
package com.example.relics.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class ExampleClientMixin {
    @Inject(at = @At("HEAD"), method = "method_1514")
    private void init(CallbackInfo info) {
    }
}
