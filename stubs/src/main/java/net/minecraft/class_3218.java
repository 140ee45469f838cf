// Stand-in for the game's server level: its server, players, block entity updates to clients, particles sent to clients, unload events.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    /** Particles a server level sends to the clients watching it. */
    public record SentParticles(class_3218 level, class_2394 particle, double x, double y, double z, int count,
                                double dx, double dy, double dz, double speed) {}

    /** Where sent particles go (the game client listens here). */
    public static Consumer<SentParticles> particleListener = p -> {};

    /** The level's chunk source: it sends block changes to the players. */
    public class ChunkSource {
        /** Sends the block entity data at pos (its update packet) to every player in this level. */
        public void method_14128(class_2338 pos) {
            // Only the block entity packet goes out here, at once, to the whole level; the game
            // queues the block change for players watching the chunk.
            class_2586 be = method_8321(pos);
            class_2596 packet = be == null ? null : be.method_38235();
            if (packet == null) return;
            for (class_3222 player : players()) class_2535.of(player).send(packet);
        }
    }

    private final MinecraftServer server;
    private final ChunkSource chunkSource = new ChunkSource();

    public class_3218(MinecraftServer server, class_5321<class_1937> dimension, long seed) {
        super(dimension, false, seed);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() { return server; }

    public ChunkSource method_14178() { return chunkSource; }

    public List<class_3222> players() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities()) if (e instanceof class_3222 p && server.method_3760().method_14571().contains(p)) players.add(p);
        return players;
    }

    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        chunkSource.method_14128(pos);
    }

    /** Sends every block entity of this level to a player who just arrived. */
    public void sendBlockEntitiesTo(class_3222 player) {
        for (class_2586 be : blockEntities()) {
            class_2596 packet = be.method_38235();
            if (packet != null) class_2535.of(player).send(packet);
        }
    }

    /** Sends particles to the clients: count particles spread by dx, dy, dz around the point. */
    public int method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particleListener.accept(new SentParticles(this, particle, x, y, z, count, dx, dy, dz, speed));
        // Counts every player here; the game counts only those in range.
        return players().size();
    }

    @Override
    public void removeEntity(class_1297 entity) {
        boolean present = findEntity(entity.method_5667()) == entity;
        super.removeEntity(entity);
        if (present) ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }

    /** An entity with this UUID on any level of the server. */
    @Override
    public class_1297 findEntity(UUID uuid) {
        class_1297 here = super.findEntity(uuid);
        if (here != null) return here;
        for (class_3218 level : server.levels()) {
            class_1297 e = level == this ? null : level.localEntity(uuid);
            if (e != null) return e;
        }
        return null;
    }

    private class_1297 localEntity(UUID uuid) { return super.findEntity(uuid); }

    @Override
    public String toString() { return "ServerLevel[" + method_27983().method_29177() + "]"; }
}
