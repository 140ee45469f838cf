/*
 * Hooks method_6078 on a dying class_3222 player, once at HEAD and once at RETURN, to reward
 * kills. Both injectors resolve the last-hurt-by-player reference through LivingEntityAccessor.
 * They act only when that reference resolves to a class_3222 player and the level is a class_3218.
 * The HEAD injector applies Water life drain and calls onRelicKill for a held relic; the RETURN
 * injector spawns the victim's head at the death spot.
 */
package com.example.relics.mixin;

import com.example.relics.RelicSwordItem;

import net.minecraft.class_10583;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9296;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin {

    @Inject(method = "method_6078", at = @At("HEAD"))
    private void onKill(class_1282 source, CallbackInfo ci) {
        class_3222 dyingPlayer = (class_3222) (Object) this;
        if (!(dyingPlayer.method_51469() instanceof class_3218)) return;

        class_10583<class_1657> ref = ((LivingEntityAccessor) dyingPlayer).getLastHurtByPlayer();
        // method_66254 resolves the stored reference against the dying player's level and
        // class_1657. Any result that is not a class_3222 ends the injector.
        class_1657 attacker = class_10583.method_66254(ref, dyingPlayer.method_51469(), class_1657.class);
        if (!(attacker instanceof class_3222 player)) return;

        class_1799 stack = player.method_6047();
        if (!(stack.method_7909() instanceof RelicSwordItem relic)) return;

        int level = RelicSwordItem.getLevel(stack);

        if (relic.getElement() == RelicSwordItem.Element.WATER
            && level >= 3 && RelicSwordItem.isL3Enabled(stack)) {
            // A Water relic at level 3 or higher with L3 enabled passes 4f to the killer's
            // method_6025 before onRelicKill runs.
            player.method_6025(4f);
            player.method_7353(class_2561.method_43470("\uD83D\uDCA7 Life drain!")
                    .method_27692(class_124.field_1078), true);
        }

        // Called for every held relic, whatever its element or level.
        relic.onRelicKill(stack, player);
    }

    @Inject(method = "method_6078", at = @At("RETURN"))
    private void onKillDropHead(class_1282 source, CallbackInfo ci) {
        class_3222 dyingPlayer = (class_3222) (Object) this;
        if (!(dyingPlayer.method_51469() instanceof class_3218)) return;

        class_10583<class_1657> ref = ((LivingEntityAccessor) dyingPlayer).getLastHurtByPlayer();
        class_1657 attacker = class_10583.method_66254(ref, dyingPlayer.method_51469(), class_1657.class);
        // No relic is needed here: any kill credited to a class_3222 player drops the head.
        if (!(attacker instanceof class_3222)) return;

        class_1799 head = new class_1799(class_1802.field_8575); //class_1802.field_8575 = player head
        // The head stack gets the class_9334.field_49617 component, built from the victim's
        // method_7334 value.
        head.method_57379(class_9334.field_49617, class_9296.method_73307(dyingPlayer.method_7334()));

        class_1542 itemEntity = new class_1542(
                dyingPlayer.method_51469(),
                dyingPlayer.method_23317(),
                dyingPlayer.method_23318(),
                dyingPlayer.method_23321(),
                head);
        // The item entity is added to the victim's level at the coordinates where the victim died.
        dyingPlayer.method_51469().method_8649(itemEntity);
    }
}
