/*
 * Adds elemental relic behavior to damage on class_1309 entities. Two HEAD injectors return false
 * early for class_3222 players who carry an active level-4 Air relic anywhere in their inventory:
 * one on method_5747, and one on two damage types in method_64397. A TAIL injector on the same
 * method_64397 reads the attacker's held relic after a hit that succeeded and applies the Water,
 * Fire, Earth or Air effect for its level and flags.
 */
package com.example.relics.mixin;

import com.example.relics.RelicSwordItem;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1661;
import net.minecraft.class_1674;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    @Inject(method = "method_5747", at = @At("HEAD"), cancellable = true)
    private void onFallDamage(double fallDistance, float multiplier,
                              class_1282 damageSource,
                              CallbackInfoReturnable<Boolean> cir) {
        // Only class_3222 instances are exempted; every other living entity keeps its normal
        // handling.
        if (!((Object) this instanceof class_3222 player)) return;

        if (hasActiveAirNoFallRelic(player)) {
            // On a cancellable injector, setting the return value ends method_5747 here and
            // returns false.
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_64397", at = @At("HEAD"), cancellable = true)
    private void cancelAirRelicCollisionDamage(class_3218 serverLevel, class_1282 damageSource,
                                               float amount,
                                               CallbackInfoReturnable<Boolean> cir) {
        if (!((Object) this instanceof class_3222 player)) return;
        if (!hasActiveAirNoFallRelic(player)) return;

        // Only these two damage type keys are cancelled; every other source still hurts an Air
        // relic holder.
        if (damageSource.method_49708(class_8111.field_42345)
                || damageSource.method_49708(class_8111.field_42346)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_64397", at = @At("TAIL"))
    private void onHurt(class_3218 serverLevel, class_1282 damageSource, float amount,
                        CallbackInfoReturnable<Boolean> cir) {
        // Hits that return false give no effect, and calls cancelled at HEAD return before
        // reaching this point.
        if (!cir.getReturnValue()) return;

        // A hit qualifies only when the source entity from method_5526 is a class_3222 player, and
        // the relic is read from that player's method_6047 stack.
        if (!(damageSource.method_5526() instanceof class_3222 player)) return;

        class_1799 stack = player.method_6047();
        if (!(stack.method_7909() instanceof RelicSwordItem relic)) return;

        int level = RelicSwordItem.getLevel(stack);

        class_1309 target = (class_1309) (Object) this;

        // The element is a single value, so at most one of the four branches below runs per hit.
        // Water needs level 4 and the L4 flag, and it applies its effect on each such hit with no
        // random roll.
        if (relic.getElement() == RelicSwordItem.Element.WATER
            && level >= 4
            && RelicSwordItem.isL4Enabled(stack)) {
            target.method_6092(new class_1293(class_1294.field_5909, 60, 1));
        }

        // Fire, Earth and Air need level 3 and the L3 flag, plus a draw from the world's random
        // float: below 0.25f for Fire and Air, below 0.30f for Earth.
        if (relic.getElement() == RelicSwordItem.Element.FIRE
            && level >= 3 && RelicSwordItem.isL3Enabled(stack)
            && player.method_51469().field_9229.method_43057() < 0.25f) {
            spawnMeteor(player, target);
        }

        if (relic.getElement() == RelicSwordItem.Element.EARTH
            && level >= 3 && RelicSwordItem.isL3Enabled(stack)
            && player.method_51469().field_9229.method_43057() < 0.30f) {
            target.method_6092(new class_1293(class_1294.field_5909, 60, 10));
            target.method_6092(new class_1293(class_1294.field_5913, 60, 128));
            player.method_7353(class_2561.method_43470("\uD83C\uDF3F Rooted!")
                    .method_27692(class_124.field_1060), true);
        }

        if (relic.getElement() == RelicSwordItem.Element.AIR
            && level >= 3 && RelicSwordItem.isL3Enabled(stack)
            && player.method_51469().field_9229.method_43057() < 0.25f) {
            class_1538 lightning = class_1299.field_6112
                    .method_5883(serverLevel, class_3730.field_16461);
            // If method_5883 returns null, nothing spawns and no message is sent.
            if (lightning != null) {
                lightning.method_5814(
                        target.method_23317(),
                        target.method_23318(),
                        target.method_23321());
                lightning.method_6961(player);
                serverLevel.method_8649(lightning);
                player.method_7353(class_2561.method_43470("⚡ Lightning strike!")
                        .method_27692(class_124.field_1068), true);
            }
        }
    }

    /**
     * Spawns a class_1674 owned by the player, 20 above the target's y, with the vector (0,-1,0)
     * scaled by 2 to give (0,-2,0). For example, a target at y 64 gives a spawn height of 84.
     */
    @Unique
    private static void spawnMeteor(class_3222 player, class_1309 target) {
        class_3218 serverLevel = player.method_51469();
        class_243 targetPos = target.method_73189();

        class_1674 meteor = new class_1674(
                serverLevel, player,
                new class_243(0, -1, 0).method_18805(2, 2, 2),
                3);
        meteor.method_5814(
                targetPos.field_1352,
                targetPos.field_1351 + 20,
                targetPos.field_1350);
        serverLevel.method_8649(meteor);

        player.method_7353(class_2561.method_43470("☄ Meteor strike!")
                .method_27692(class_124.field_1061), true);
    }

    /**
     * Checks every inventory slot from 0 to method_5439() minus one and returns true at the first
     * Air relic that is level 4 or higher with L4 enabled. Unlike onHurt, the relic does not need
     * to be held. If no stack matches, the result is false.
     */
    @Unique
    private static boolean hasActiveAirNoFallRelic(class_3222 player) {
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7909() instanceof RelicSwordItem relic
                && relic.getElement() == RelicSwordItem.Element.AIR
                && RelicSwordItem.getLevel(stack) >= 4
                && RelicSwordItem.isL4Enabled(stack)) {
                return true;
            }
        }
        return false;
    }
}
