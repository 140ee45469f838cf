/*
 * Rewrites death broadcasts for relic kills. The injector on method_43514 looks for the slain or
 * killed phrase. It then finds an online player holding a RelicSwordItem whose name appears after
 * the phrase, and another online player named before it. When both are found, it sends its own
 * message with a gradient weapon name and cancels the original. A thread-local flag lets that
 * replacement pass back through the same method untouched.
 */
package com.example.relics.mixin;

import com.example.relics.RelicSwordItem;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3324.class)
public abstract class PlayerListMixin {

    /**
     * Per-thread re-entry guard; it is true only while this mixin's own method_43514 call is
     * running.
     */
    private static final ThreadLocal<Boolean> SENDING_RELIC_MESSAGE =
        ThreadLocal.withInitial(() -> false);

    @Inject(method = "method_43514", at = @At("HEAD"), cancellable = true)
    private void onBroadcastSystemMessage(class_2561 message, boolean overlay,
                                           CallbackInfo ci) {
        if (SENDING_RELIC_MESSAGE.get()) return;

        String raw = message.getString();
        if (!raw.contains("was slain by") && !raw.contains("was killed by")) return;

        class_3324 playerList = (class_3324) (Object) this;
        // The victim is named before the phrase and the killer after it.
        int phrase = Math.max(raw.indexOf("was slain by"), raw.indexOf("was killed by"));
        for (class_3222 player : playerList.method_14571()) {
            class_1799 weapon = player.method_6047();
            if (!(weapon.method_7909() instanceof RelicSwordItem relic)) continue;
            // Only the player named after the phrase counts as the killer
            if (!raw.substring(phrase).contains(player.method_5477().getString())) continue;

            for (class_3222 dying : playerList.method_14571()) {
                if (!raw.substring(0, phrase).contains(dying.method_5477().getString())) continue;
                if (dying == player) continue;

                // A switch expression with no default must cover every Element constant, so the
                // enum has exactly these four.
                String weaponName = switch (relic.getElement()) {
                    case FIRE -> "Fire Blade";
                    case WATER -> "Water Trident";
                    case EARTH -> "Earth Hammer";
                    case AIR -> "Air Katana";
                };

                class_2561 gradientWeapon = RelicSwordItem.getGradientName(
                        relic.getElement(), weaponName);

                class_2561 custom = class_2561.method_43473()
                        .method_10852(dying.method_5476())
                        .method_10852(class_2561.method_43470(" was slain by "))
                        .method_10852(player.method_5476())
                        .method_10852(class_2561.method_43470(" using the "))
                        .method_10852(class_2561.method_43470("[ ")
                                .method_27692(class_124.field_1065))
                        .method_10852(gradientWeapon)
                        .method_10852(class_2561.method_43470(" ]")
                                .method_27692(class_124.field_1065));

                // Setting the flag makes the nested method_43514 call return at the guard instead
                // of rewriting the message again. The finally block clears it even if the send
                // throws.
                SENDING_RELIC_MESSAGE.set(true);
                try {
                    playerList.method_43514(custom, false);
                } finally {
                    SENDING_RELIC_MESSAGE.set(false);
                }
                // Cancelling drops the original line, and returning stops after the first killer
                // and victim pair.
                ci.cancel();
                return;
            }
        }
    }
}
