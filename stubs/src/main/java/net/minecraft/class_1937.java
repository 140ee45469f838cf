// Stand-in for the game's level: blocks (air, with a stone floor at y 63), block entities, entities, time and randomness.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public static final int FLOOR_Y = 63;

    private final class_5321<class_1937> dimension;
    private final boolean client;
    public final class_5819 field_9229;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    private final class_1282.Sources damageSources = new class_1282.Sources();
    protected long gameTime;

    protected class_1937(class_5321<class_1937> dimension, boolean client, long seed) {
        this.dimension = dimension;
        this.client = client;
        this.field_9229 = new class_5819(seed);
    }

    public boolean method_8608() { return client; }
    public class_5321<class_1937> method_27983() { return dimension; }
    public class_5819 method_8409() { return field_9229; }
    public long method_75260() { return gameTime; }
    public class_1282.Sources damageSources() { return damageSources; }

    /** The server of a server level; null on the client. */
    public MinecraftServer method_8503() { return null; }

    // ---- blocks ----

    private static class_2680 natural(class_2338 pos) {
        return (pos.method_10264() == FLOOR_Y ? class_2246.field_10340 : class_2246.field_10124).method_9564();
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state != null ? state : natural(pos);
    }

    /** Sets the block; an entity block gets its block entity. False when nothing changed. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state == natural(pos)) blocks.remove(pos);
        else blocks.put(pos, state);
        class_2586 oldEntity = blockEntities.remove(pos);
        if (oldEntity != null) oldEntity.markRemoved();
        if (state.getBlock() instanceof class_2343 entityBlock) {
            class_2586 be = entityBlock.method_10123(pos, state);
            if (be != null) addBlockEntity(be);
        }
        // Only flag 2 does anything in this stub; in the game, flag 1 also updates neighbouring
        // blocks, which this stub never does.
        if ((flags & 2) != 0) method_8413(pos, old, state, flags);
        return true;
    }

    public void addBlockEntity(class_2586 be) {
        be.setLevel(this);
        class_2586 old = blockEntities.put(be.method_11016(), be);
        if (old != null && old != be) old.markRemoved();
    }

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    public Collection<class_2586> blockEntities() { return new ArrayList<>(blockEntities.values()); }

    /** Tells watchers that the block at pos changed; the server level sends block entity data to clients. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {}

    // ---- entities ----

    public boolean method_8649(class_1297 entity) {
        entity.markAdded();
        // This stub replaces any entity with the same UUID; the game refuses to add it and returns
        // false.
        entities.put(entity.method_5667(), entity);
        return true;
    }

    /** Takes the entity out of this level. */
    public void removeEntity(class_1297 entity) {
        entities.remove(entity.method_5667(), entity);
    }

    public List<class_1297> entities() { return new ArrayList<>(entities.values()); }

    public class_1297 findEntity(UUID uuid) { return entities.get(uuid); }

    /** Entities of the class whose box touches the given box. */
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities.values()) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().intersects(box)) found.add(type.cast(e));
        }
        return found;
    }

    /** Adds a particle seen only by this level's viewer (client levels show it; others ignore it). */
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {}

    /** One tick: every entity ticks, block entities with a ticker tick, and game time advances. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (class_1297 e : entities()) {
            if (!e.method_31481()) e.method_5773();
        }
        for (class_2586 be : blockEntities()) {
            if (be.isRemoved() || !(be.getState().getBlock() instanceof class_2343 block)) continue;
            class_5558 ticker = block.method_31645(this, be.getState(), (class_2591) be.method_11017());
            if (ticker != null) ticker.tick(this, be.method_11016(), be.getState(), be);
        }
        gameTime++;
    }
}
