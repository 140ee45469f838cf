// Stand-in for the game's damage type keys.
package net.minecraft;

public final class class_8111 {
    private static final class_5321<class_2378<class_8111>> REGISTRY = class_5321.ofRegistry(class_2960.method_60656("damage_type"));

    public static final class_5321<class_8111> field_42345 = key("fall");
    public static final class_5321<class_8111> field_42346 = key("fly_into_wall");
    public static final class_5321<class_8111> PLAYER_ATTACK = key("player_attack");
    public static final class_5321<class_8111> THROWN = key("thrown");
    public static final class_5321<class_8111> FIREBALL = key("fireball");
    public static final class_5321<class_8111> EXPLOSION = key("explosion");
    public static final class_5321<class_8111> LIGHTNING_BOLT = key("lightning_bolt");
    public static final class_5321<class_8111> FALLING_BLOCK = key("falling_block");
    public static final class_5321<class_8111> LAVA = key("lava");
    public static final class_5321<class_8111> IN_FIRE = key("in_fire");
    public static final class_5321<class_8111> ON_FIRE = key("on_fire");
    public static final class_5321<class_8111> FREEZE = key("freeze");

    private static class_5321<class_8111> key(String name) {
        return class_5321.method_29179(REGISTRY, class_2960.method_60656(name));
    }
}
