// Stand-in for the game's damage source: the damage type, the entity that dealt it and the one that caused it.
package net.minecraft;

public class class_1282 {
    private final class_5321<class_8111> type;
    private final class_1297 direct;
    private final class_1297 attacker;

    public class_1282(class_5321<class_8111> type, class_1297 direct, class_1297 attacker) {
        this.type = type;
        this.direct = direct;
        this.attacker = attacker;
    }

    public class_1282(class_5321<class_8111> type) { this(type, null, null); }

    /** The entity that dealt the damage itself (the player for a hit, the projectile for a shot), or null. */
    public class_1297 method_5526() { return direct; }

    /** The entity responsible (a player for a player's hit, the owner of a projectile), or null. */
    public class_1297 method_5529() { return attacker; }

    public boolean method_49708(class_5321<class_8111> key) { return type == key; }

    public boolean isFire() {
        // This stub uses a fixed list; the game checks the is_fire damage type tag, which also
        // holds hot_floor and campfire.
        return type == class_8111.IN_FIRE || type == class_8111.ON_FIRE || type == class_8111.LAVA || type == class_8111.FIREBALL;
    }

    /** The plain death message for the victim. */
    public class_2561 deathMessage(class_1309 victim) {
        // This stub builds plain English text; the game builds a translatable message from the
        // damage type's message id.
        String v = victim.method_5476().getString();
        String name = type.method_29177().path();
        if (attacker != null) {
            String a = attacker.method_5476().getString();
            return class_2561.method_43470(switch (name) {
                case "player_attack" -> v + " was slain by " + a;
                case "thrown" -> v + " was pummeled by " + a;
                case "fireball" -> v + " was fireballed by " + a;
                case "explosion" -> v + " was blown up by " + a;
                case "lightning_bolt" -> v + " was struck by lightning whilst fighting " + a;
                default -> v + " was killed by " + a;
            });
        }
        return class_2561.method_43470(switch (name) {
            case "fall" -> v + " fell from a high place";
            case "fly_into_wall" -> v + " experienced kinetic energy";
            case "lightning_bolt" -> v + " was struck by lightning";
            case "explosion" -> v + " blew up";
            case "falling_block" -> v + " was squashed by a falling block";
            case "lava" -> v + " tried to swim in lava";
            case "in_fire" -> v + " went up in flames";
            case "on_fire" -> v + " burned to death";
            case "freeze" -> v + " froze to death";
            default -> v + " died";
        });
    }

    @Override
    public String toString() { return type.method_29177().path() + (attacker != null ? " by " + attacker.method_5477().getString() : ""); }

    /** The factory of damage sources a level hands out. */
    public static class Sources {
        public class_1282 method_48802(class_1657 player) { return new class_1282(class_8111.PLAYER_ATTACK, player, player); }
        public class_1282 method_48811(class_1297 projectile, class_1297 owner) { return new class_1282(class_8111.THROWN, projectile, owner); }
        public class_1282 fireball(class_1297 fireball, class_1297 owner) { return new class_1282(class_8111.FIREBALL, fireball, owner); }
        public class_1282 explosion(class_1297 source, class_1297 owner) { return new class_1282(class_8111.EXPLOSION, source, owner); }
        public class_1282 lightning(class_1297 bolt, class_1297 cause) { return new class_1282(class_8111.LIGHTNING_BOLT, bolt, cause); }
        public class_1282 fallingBlock() { return new class_1282(class_8111.FALLING_BLOCK); }
        public class_1282 fall() { return new class_1282(class_8111.field_42345); }
        public class_1282 onFire() { return new class_1282(class_8111.ON_FIRE); }
        public class_1282 freeze() { return new class_1282(class_8111.FREEZE); }

        /** A source from the world by the damage type's name ("fall", "lava", ...). */
        public class_1282 byName(String name) {
            for (var f : class_8111.class.getFields()) {
                try {
                    @SuppressWarnings("unchecked")
                    class_5321<class_8111> key = (class_5321<class_8111>) f.get(null);
                    if (key.method_29177().path().equals(name)) return new class_1282(key);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            throw new IllegalArgumentException("Unknown damage type: " + name);
        }
    }
}
