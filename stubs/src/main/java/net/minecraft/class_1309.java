// Stand-in for the game's living entity: health, effects, hands, damage, death and fall damage.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private float health;
    private final Map<class_1294, class_1293> effects = new LinkedHashMap<>();
    private class_1799 mainHand = class_1799.EMPTY;
    private class_1799 offHand = class_1799.EMPTY;
    private boolean dead;
    /** The player who last hurt this entity (who gets the kill). */
    private class_10583<class_1657> field_6258;

    protected class_1309(class_1299<?> type, class_1937 level) {
        super(type, level);
        health = method_6063();
    }

    public float method_6032() { return health; }

    public void method_6033(float value) { health = Math.max(0f, Math.min(value, method_6063())); }

    /** Maximum health: 20, plus 4 per level of health boost. */
    public float method_6063() {
        class_1293 boost = effects.get(class_1294.field_5914);
        return 20f + (boost == null ? 0 : 4 * (boost.amplifier() + 1));
    }

    public void method_6025(float amount) {
        if (health > 0) method_6033(health + amount);
    }

    public boolean method_29504() { return dead || health <= 0; }

    /** Whether projectiles and attacks can hit it. */
    public boolean canBeHit() { return !method_29504() && !method_31481(); }

    // ---- effects ----

    /** Adds the effect unless a stronger or longer one of the same kind is already running. */
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.effect());
        if (old != null && (old.amplifier() > effect.amplifier()
                || old.amplifier() == effect.amplifier() && old.duration() >= effect.duration())) {
            return false;
        }
        effects.put(effect.effect(), effect);
        return true;
    }

    public boolean method_6059(class_1294 effect) { return effects.containsKey(effect); }
    public class_1293 method_6112(class_1294 effect) { return effects.get(effect); }
    public List<class_1293> activeEffects() { return new ArrayList<>(effects.values()); }

    // ---- hands ----

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5810 ? method_6079() : method_6047(); }
    public class_1799 method_6047() { return mainHand; }
    public class_1799 method_6079() { return offHand; }

    /** Starts using the item in that hand (eating, blocking, ...); no use is kept. */
    public void method_6019(class_1268 hand) {}

    // ---- damage and death ----

    /** Whether this entity takes no damage at all right now. */
    protected boolean isInvulnerable() { return false; }

    /**
     * Applies damage from the server level. Records the player who caused it, and at zero health asks
     * ALLOW_DEATH whether the entity dies. Returns whether the hit was applied.
     */
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        // This stub has no armor, resistance or hurt cooldown; in the game those reduce or skip
        // repeated damage.
        boolean applied = !method_31481() && !method_29504() && !isInvulnerable() && amount > 0
                && !(source.isFire() && method_6059(class_1294.field_5918));
        if (applied) {
            if (source.method_5529() instanceof class_1657 player) field_6258 = new class_10583<>(player);
            health = Math.max(0f, health - amount);
            if (health <= 0f) {
                if (ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
                    method_6078(source);
                    afterDeath();
                }
            }
        }
        return applied;
    }

    /** Dies from the source. */
    public void method_6078(class_1282 source) {
        dead = true;
    }

    /** What happens once death is handled: a plain living entity is removed. */
    protected void afterDeath() { method_31472(); }

    protected void revive() {
        dead = false;
        effects.clear();
        health = method_6063();
        method_46395();
        method_32317(0);
        method_18800(0, 0, 0);
        field_6017 = 0;
        field_6258 = null;
    }

    /** Fall damage on landing after falling that far: one point per block beyond three. */
    public boolean method_5747(double fallDistance, float multiplier, class_1282 source) {
        // This stub fixes the safe distance at 3, whereas in the game jump boost and the safe fall
        // distance attribute raise it. A 10-block fall gives ceil(7 * 1.0) = 7.
        int damage = (int) Math.ceil((fallDistance - 3.0) * multiplier);
        if (damage <= 0) return false;
        return method_73183() instanceof class_3218 level && method_64397(level, source, damage);
    }

    @Override
    protected double gravity() { return 0.08; }

    @Override
    protected void onLanded(double fallDistance) {
        method_5747(fallDistance, 1.0f, method_48923().fall());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_31481() || !(method_73183() instanceof class_3218 level)) return;
        effects.values().removeIf(effect -> !effect.tick());
        if (health > method_6063()) health = method_6063();
        int fire = getFireTicks();
        if (fire > 0) {
            if (method_6059(class_1294.field_5918)) {
                setFireTicks(Math.max(0, fire - 4));
            } else {
                if (fire % 20 == 0) method_64397(level, method_48923().onFire(), 1.0f);
                setFireTicks(fire - 1);
            }
        }
        if (method_32312() >= method_32315() && tickCount % 40 == 0) method_64397(level, method_48923().freeze(), 1.0f);
    }
}
