// Stand-in for the game client's level: block entities from update packets, copies of the server's entities, particles and sounds.
package net.minecraft;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.impl.launch.Console;

public class class_638 extends class_1937 {
    private final class_310 client;
    /** The server level this client level shows (the blocks the client has received). */
    final class_3218 server;
    private final Map<UUID, class_1297> copies = new HashMap<>();
    private final Map<class_2591<?>, class_827<?, ?>> blockRenderers = new HashMap<>();
    private final Map<class_1299<?>, class_953<?>> entityRenderers = new HashMap<>();

    public class_638(class_310 client, class_3218 server) {
        super(server.method_27983(), true, server.method_8409().method_43048(Integer.MAX_VALUE));
        this.client = client;
        this.server = server;
        this.gameTime = server.method_75260();
    }

    /** Blocks as the server last sent them. */
    @Override
    public class_2680 method_8320(class_2338 pos) {
        return server.method_8320(pos);
    }

    /** A block entity update: a new block entity made by the packet's type, then loaded from the packet's tag. */
    void onBlockEntityUpdate(class_2622 packet) {
        class_2586 be = method_8321(packet.pos());
        // This stub makes a new block entity when none of the packet's type is there; the game
        // only loads the tag into an existing one.
        if (be == null || be.getType() != packet.type()) {
            be = packet.type().create(packet.pos(), method_8320(packet.pos()));
            addBlockEntity(be);
        }
        be.loadData(packet.method_11290());
    }

    /** Follows the server level: game time, and a copy of each of its entities at the server entity's place. */
    @Override
    public void tick() {
        // This stub copies entities from the server level every tick; the game's client level
        // receives them through network packets.
        gameTime = server.method_75260();
        for (Iterator<Map.Entry<UUID, class_1297>> it = copies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<UUID, class_1297> entry = it.next();
            class_1297 original = server.findEntity(entry.getKey());
            if (original == null || original.method_31481()) {
                entry.getValue().method_31472();
                it.remove();
            }
        }
        for (class_1297 original : server.entities()) {
            if (original instanceof class_1657 || original.method_31481()) continue;
            class_1297 copy = copies.get(original.method_5667());
            if (copy == null || copy.method_31481()) {
                copy = original.getType().method_5883(this, class_3730.field_16461);
                if (copy == null) continue;
                copies.put(original.method_5667(), copy);
                method_8649(copy);
            }
            copy.method_5814(original.method_23317(), original.method_23318(), original.method_23321());
            copy.setVelocity(original.method_18798());
            copy.setYaw(original.method_36454());
            copy.setPitch(original.method_36455());
            copy.method_5773();
        }
    }

    @Override
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        client.field_1713.method_3056(particle, x, y, z, vx, vy, vz);
    }

    /** Particles the server sent: count particles spread around the point, or one moving with the given velocity. */
    void addServerParticles(class_3218.SentParticles p) {
        if (p.count() == 0) {
            method_8406(p.particle(), p.x(), p.y(), p.z(), p.dx() * p.speed(), p.dy() * p.speed(), p.dz() * p.speed());
            return;
        }
        class_5819 r = method_8409();
        for (int i = 0; i < p.count(); i++) {
            method_8406(p.particle(), p.x() + r.gaussian() * p.dx(), p.y() + r.gaussian() * p.dy(), p.z() + r.gaussian() * p.dz(),
                    r.gaussian() * p.speed(), r.gaussian() * p.speed(), r.gaussian() * p.speed());
        }
    }

    /** Plays a sound at a place for this client only. */
    public void method_8486(double x, double y, double z, class_3417 sound, class_3419 category, float volume, float pitch,
                            boolean distanceDelay) {
        // This stub only prints the sound and ignores distanceDelay; the game plays it through its
        // sound manager.
        Console.print(String.format("[client] sound %s at %.1f %.1f %.1f (%s, volume %.1f, pitch %.1f)",
                sound.id, x, y, z, category.id, volume, pitch));
    }

    /** Runs the block entity renderers within their view distance of the camera, then the entity renderers. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void renderBlockEntities(class_4184 camera) {
        class_5614.class_5615 context = new class_5614.class_5615(client.field_1772);
        class_243 eye = camera.pos();
        class_12075 cameraState = new class_12075();
        for (class_2586 be : blockEntities()) {
            class_5614 provider = BlockEntityRendererRegistry.provider(be.getType());
            if (provider == null) continue;
            class_827 renderer = blockRenderers.computeIfAbsent(be.getType(), t -> provider.create(context));
            class_2338 pos = be.method_11016();
            double range = renderer.method_33893();
            if (eye.method_1025(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5)) > range * range) continue;
            Console.print("block entity " + class_7923.field_41181.getId(be.getType()) + " at "
                    + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + ":");
            class_11954 state = renderer.method_74335();
            renderer.method_74331(be, state, 1.0f, eye, null);
            renderer.method_3569(state, new class_4587(), new class_11659(), cameraState);
        }
        EntityRendererRegistry.Context entityContext = new EntityRendererRegistry.Context(client.field_1772);
        for (class_1297 entity : entities()) {
            EntityRendererRegistry.Factory<?> factory = EntityRendererRegistry.factory(entity.getType());
            if (factory == null) continue;
            class_953 renderer = entityRenderers.computeIfAbsent(entity.getType(), t -> factory.create(entityContext));
            Console.print(String.format("entity %s at %.2f %.2f %.2f:", entity.getType(), entity.method_23317(),
                    entity.method_23318(), entity.method_23321()));
            renderer.submit(entity, new class_4587(), new class_11659());
        }
    }
}
