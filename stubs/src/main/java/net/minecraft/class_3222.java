// Stand-in for the game's server-side player: level, game mode, permission, messages, teleport, death and respawn.
package net.minecraft;

import java.util.Set;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /** Holds the player's game mode. */
    public static class GameModeHolder {
        private class_1934 mode = class_1934.SURVIVAL;

        public class_1934 method_14257() { return mode; }
    }

    public final MinecraftServer server;
    public final GameModeHolder field_13974 = new GameModeHolder();
    /** The play connection handler while the player is online. */
    public class_3244 field_13987;
    /** 0 for a plain player, 4 for an operator. */
    public int permissionLevel;

    public class_3222(MinecraftServer server, class_3218 level, class_9296.Profile profile) {
        super(level, profile);
        this.server = server;
    }

    public class_3218 method_51469() { return (class_3218) method_73183(); }

    public boolean method_7336(class_1934 mode) {
        if (field_13974.mode == mode) return false;
        field_13974.mode = mode;
        return true;
    }

    public boolean isSpectator() { return field_13974.mode == class_1934.field_9219; }

    @Override
    protected boolean isInvulnerable() {
        return field_13974.mode == class_1934.field_9219 || field_13974.mode == class_1934.CREATIVE;
    }

    @Override
    public boolean canBeHit() { return !isSpectator() && super.canBeHit(); }

    @Override
    protected double gravity() { return isSpectator() ? 0 : super.gravity(); }

    @Override
    protected boolean collides() { return !isSpectator(); }

    /** A chat message from the server. */
    public void method_64398(class_2561 message) { method_7353(message, false); }

    /** Moves the player to the level and position, facing that way. */
    public boolean method_48105(class_3218 level, double x, double y, double z, Set<?> relative, float yaw, float pitch, boolean resetCamera) {
        class_1937 old = method_73183();
        if (old != level) {
            old.removeEntity(this);
            setLevel(level);
            level.method_8649(this);
            level.sendBlockEntitiesTo(this);
        }
        // The relative set is ignored, so coordinates are always absolute, unlike the game, which
        // offsets the flagged axes.
        method_5814(x, y, z);
        setYaw(yaw);
        setPitch(pitch);
        method_18800(0, 0, 0);
        field_6017 = 0;
        onGround = false;
        return true;
    }

    /** Dies: the death message goes to every player and the inventory drops where the player died. */
    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        server.method_3760().method_43514(source.deathMessage(this), false);
        class_1661 inventory = method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;
            class_1542 item = new class_1542(method_73183(), method_23317(), method_23318() + 0.5, method_23321(), stack);
            class_5819 random = method_73183().field_9229;
            item.method_18800((random.method_43058() - 0.5) * 0.2, 0.2, (random.method_43058() - 0.5) * 0.2);
            method_73183().method_8649(item);
        }
        inventory.method_5448();
    }

    /** Comes back at once at the world spawn with full health. */
    @Override
    protected void afterDeath() {
        // Respawns at once at fixed coordinates, unlike the game, which shows the death screen and
        // builds a new player when the client asks.
        revive();
        method_48105(server.overworld(), 0.5, 64, 0.5, Set.of(), 0f, 0f, true);
    }
}
