// Stand-in for the game's weapon component: durability used per attack and how long a hit disables a shield.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Map;

public record class_10590(int itemDamagePerAttack, float disableBlockingForSeconds) {
    public static final Codec<class_10590> CODEC = Codec.of(w -> {
        Map<String, Object> m = Codec.newMap();
        m.put("item_damage_per_attack", w.itemDamagePerAttack);
        m.put("disable_blocking_for_seconds", w.disableBlockingForSeconds);
        return m;
    }, o -> new class_10590(Codec.INT.read(Codec.asMap(o).get("item_damage_per_attack")),
            Codec.FLOAT.read(Codec.asMap(o).get("disable_blocking_for_seconds"))));
}
