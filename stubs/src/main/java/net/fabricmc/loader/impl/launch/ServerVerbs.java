// Stand-in host's server verbs: joining, items, ticks, status, and what a player's body and hands do.
package net.fabricmc.loader.impl.launch;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public final class ServerVerbs {
    public static void register() {
        Console.verb("join", args -> {
            class_3222 p = server().method_3760().join(args[0]);
            Console.print(args[0] + " joined at " + pos(p) + " in " + p.method_51469().method_27983().method_29177());
        });
        Console.verb("leave", args -> {
            server().method_3760().leave(online(args[0]));
            Console.print(args[0] + " left");
        });
        Console.verb("op", args -> {
            server().method_3760().op(args[0]);
            Console.print(args[0] + " is now an operator");
        });
        Console.verb("give", args -> {
            class_3222 p = online(args[0]);
            class_1792 item = class_7923.field_41178.get(class_2960.method_60654(args[1]));
            if (item == null) throw new IllegalArgumentException("Unknown item: " + args[1]);
            int count = args.length > 2 ? Integer.parseInt(args[2]) : 1;
            class_1799 stack = new class_1799(item, count);
            p.method_31548().method_7394(stack);
            Console.print("Gave " + (count - stack.method_7947()) + " " + item + " to " + args[0]
                    + (stack.method_7960() ? "" : " (" + stack.method_7947() + " did not fit)"));
        });
        Console.verb("tick", args -> {
            int n = args.length > 0 ? Integer.parseInt(args[0]) : 1;
            for (int i = 0; i < n && server().isRunning(); i++) {
                server().tick();
                Host.clientTick();
            }
        });
        Console.verb("status", args -> {
            for (class_1297 e : targets(args[0], null)) {
                if (e instanceof class_3222 p) status(p);
                else Console.print(describe(e) + health(e) + ", fire " + e.getFireTicks() + ", frozen " + e.method_32312()
                        + (e instanceof class_1309 l ? l.activeEffects().stream().map(x -> ", effect " + x).reduce("", String::concat) : ""));
            }
        });
        Console.verb("stop", args -> {
            server().stop();
            Console.print("Server stopped");
        });
        Console.verb("summon", args -> {
            class_1299<?> type = class_7923.field_41177.get(class_2960.method_60654(args[0]));
            class_3218 level = args.length > 4 ? level(args[4]) : server().overworld();
            class_1297 e = type == null ? null : type.method_5883(level, class_3730.COMMAND);
            if (e == null) throw new IllegalArgumentException("Cannot summon " + args[0]);
            e.method_5814(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]));
            // The game's summon command also runs mob spawn initialization, which this skips.
            level.method_8649(e);
            Console.print("Summoned " + describe(e));
        });
        Console.verb("drop", args -> {
            class_3222 p = online(args[0]);
            class_1661 inv = p.method_31548();
            class_1799 stack = inv.method_5438(inv.method_67532());
            if (stack.method_7960()) {
                Console.print(args[0] + " has nothing in hand");
                return;
            }
            inv.method_5447(inv.method_67532(), class_1799.EMPTY);
            class_1542 item = new class_1542(p.method_51469(), p.method_23317(), p.method_23320() - 0.3, p.method_23321(), stack);
            item.setVelocity(p.method_5720().method_1021(0.3).method_1031(0, 0.1, 0));
            p.method_51469().method_8649(item);
            Console.print(args[0] + " dropped " + describe(item));
        });
        Console.verb("hurt", args -> {
            float amount = Float.parseFloat(args[1]);
            for (class_1297 e : targets(args[0], null)) {
                class_3218 level = (class_3218) e.method_73183();
                boolean applied = e.method_64397(level, level.damageSources().byName(args[2]), amount);
                Console.print(describe(e) + (applied ? " was hurt" : " was not hurt") + health(e));
            }
        });

        Console.playerVerb("use", (name, args) -> {
            class_3222 p = online(name);
            class_1269 result = p.method_6047().method_7909().method_7836(p.method_51469(), p, class_1268.MAIN_HAND);
            if (!result.accepted()) result = p.method_6079().method_7909().method_7836(p.method_51469(), p, class_1268.field_5810);
            Console.print(name + " used " + p.method_6047() + ": " + result);
        });
        Console.playerVerb("useon", (name, args) -> {
            class_3222 p = online(name);
            class_2338 pos = blockPos(args);
            class_3218 level = p.method_51469();
            // The hit is always the block's top face at its center; the game takes the face and
            // point from where the player looks.
            class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5), class_2350.UP, pos);
            class_1269 result = UseBlockCallback.EVENT.invoker().interact(p, level, class_1268.MAIN_HAND, hit);
            if (result == class_1269.field_5811) {
                class_2680 state = level.method_8320(pos);
                result = state.getBlock().use(state, level, pos, p, hit);
            }
            if (result == class_1269.field_5811 && p.method_6047().method_7909() instanceof class_1747 blockItem) {
                class_2338 place = pos.method_10093(hit.method_17780());
                if (level.method_8320(place).isAir()) {
                    // The block's default state is placed without a placement context, so
                    // facing-dependent states are lost, unlike the game's block items.
                    level.method_8652(place, blockItem.getBlock().method_9564(), 3);
                    // One item is taken even in creative mode; the game does not decrement the
                    // stack for creative players.
                    p.method_6047().method_7934(1);
                    result = class_1269.field_5812;
                }
            }
            Console.print(name + " used block " + pos + " (" + level.method_8320(pos) + "): " + result);
        });
        Console.playerVerb("break", (name, args) -> {
            class_3222 p = online(name);
            class_2338 pos = blockPos(args);
            class_3218 level = p.method_51469();
            class_2680 state = level.method_8320(pos);
            class_2586 be = level.method_8321(pos);
            if (state.isAir()) {
                Console.print(name + " found no block at " + pos);
            } else if (PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, p, pos, state, be)) {
                // The block is set to air with no drops and no PlayerBlockBreakEvents.AFTER; the
                // game's breaking fires AFTER and can drop loot.
                level.method_8652(pos, net.minecraft.class_2246.field_10124.method_9564(), 3);
                Console.print(name + " broke " + state + " at " + pos);
            } else {
                Console.print(name + " could not break " + state + " at " + pos);
            }
        });
        Console.playerVerb("attack", (name, args) -> {
            class_3222 p = online(name);
            List<class_1297> found = targets(args[0], p);
            if (found.isEmpty() || !(found.get(0) instanceof class_1309 target) || target == p) {
                throw new IllegalArgumentException("No living target " + args[0]);
            }
            class_9285 mods = p.method_6047().method_58695(class_9334.ATTRIBUTE_MODIFIERS, null);
            double base = class_5134.field_23721.base;
            // Damage is base attack damage plus main-hand modifiers only; the game's attack also
            // adds enchantment damage and critical hits, and scales damage by the attack cooldown.
            float damage = (float) (mods == null ? base : mods.apply(class_5134.field_23721, base, class_9274.field_49217));
            class_3218 level = p.method_51469();
            float before = target.method_6032();
            boolean applied = target.method_64397(level, level.damageSources().method_48802(p), damage);
            if (applied && target.method_6032() < before) {
                class_243 away = target.method_73189().method_1020(p.method_73189()).method_18805(1, 0, 1).method_1029().method_1021(0.4);
                target.method_18800(target.method_18798().field_1352 + away.field_1352, 0.4, target.method_18798().field_1350 + away.field_1350);
            }
            Console.print(name + " attacked " + describe(target) + " for " + damage + (applied ? "" : " (no effect)") + health(target));
        });
        Console.playerVerb("sneak", (name, args) -> online(name).setSneaking(args[0].equals("on")));
        Console.playerVerb("look", (name, args) -> {
            class_3222 p = online(name);
            p.setYaw(Float.parseFloat(args[0]));
            p.setPitch(Float.parseFloat(args[1]));
        });
        Console.playerVerb("tp", (name, args) -> {
            class_3222 p = online(name);
            class_3218 level = args.length > 3 ? level(args[3]) : p.method_51469();
            p.method_48105(level, Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]),
                    Set.of(), p.method_36454(), p.method_36455(), true);
            Console.print(name + " is at " + pos(p) + " in " + level.method_27983().method_29177());
        });
        Console.playerVerb("slot", (name, args) -> online(name).method_31548().method_61496(Integer.parseInt(args[0])));
        Console.playerVerb("fall", (name, args) -> {
            class_3222 p = online(name);
            boolean hurt = p.method_5747(Double.parseDouble(args[0]), 1.0f, p.method_51469().damageSources().fall());
            Console.print(name + " landed" + (hurt ? "" : " unhurt") + health(p));
        });
    }

    private static MinecraftServer server() {
        if (Host.server == null || !Host.server.isRunning()) throw new IllegalStateException("The server is not running");
        return Host.server;
    }

    private static class_3222 online(String name) {
        class_3222 p = server().method_3760().byName(name);
        if (p == null) throw new IllegalArgumentException("No player named " + name + " is online");
        return p;
    }

    private static class_3218 level(String id) {
        class_3218 level = server().level(id);
        if (level == null) throw new IllegalArgumentException("Unknown dimension: " + id);
        return level;
    }

    private static class_2338 blockPos(String[] args) {
        return new class_2338(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
    }

    /**
     * Entities a target names: an online player's name, "#id" (an entity id), or an entity type
     * ("zombie", "item"): all of that type, nearest to the player first when one is given.
     */
    private static List<class_1297> targets(String target, class_3222 near) {
        List<class_1297> found = new ArrayList<>();
        class_3222 player = server().method_3760().byName(target);
        if (player != null) {
            found.add(player);
            return found;
        }
        for (class_3218 level : server().levels()) {
            for (class_1297 e : level.entities()) {
                if (target.startsWith("#") ? e.getId() == Integer.parseInt(target.substring(1))
                        : e.getType().toString().equals(class_2960.method_60654(target).toString())) {
                    found.add(e);
                }
            }
        }
        if (near != null) found.sort((a, b) -> Double.compare(distance(a, near), distance(b, near)));
        if (found.isEmpty()) throw new IllegalArgumentException("No entity " + target);
        return found;
    }

    private static double distance(class_1297 e, class_3222 p) {
        return e.method_73183() != p.method_73183() ? Double.MAX_VALUE : e.method_5649(p.method_23317(), p.method_23318(), p.method_23321());
    }

    private static String describe(class_1297 e) {
        if (e instanceof class_3222 p) return p.method_5477().getString();
        String what = e instanceof class_1542 item ? e.getType() + " " + item.method_6983() : e.getType().toString();
        return what + " #" + e.getId() + " at " + pos(e);
    }

    private static String health(class_1297 e) {
        return e instanceof class_1309 l ? String.format(" (health %.1f/%.1f)", l.method_6032(), l.method_6063()) : "";
    }

    private static String pos(class_1297 e) {
        return String.format("%.2f %.2f %.2f", e.method_23317(), e.method_23318(), e.method_23321());
    }

    private static void status(class_3222 p) {
        String name = p.method_5477().getString();
        Console.print(String.format("%s: health %.1f/%.1f, food %d, pos %s, look %.1f %.1f, dimension %s, game mode %s, fire %d, frozen %d%s%s",
                name, p.method_6032(), p.method_6063(), p.method_7344().foodLevel(), pos(p), p.method_36454(), p.method_36455(),
                p.method_51469().method_27983().method_29177(), p.field_13974.method_14257().id(), p.getFireTicks(),
                p.method_32312(), p.method_5715() ? ", sneaking" : "", p.permissionLevel > 0 ? ", operator" : ""));
        class_2586 feet = p.method_51469().method_8321(p.method_24515());
        if (feet != null) {
            Console.print("  standing in " + feet.getState() + " at " + feet.method_11016() + " " + feet.method_16887(server().method_30611()));
        }
        for (class_1293 effect : p.activeEffects()) Console.print("  effect " + effect);
        for (class_3213 bar : class_3213.shownTo(p)) {
            Console.print(String.format("  boss bar \"%s\" %.2f", bar.getName().getString(), bar.getProgress()));
        }
        class_1661 inv = p.method_31548();
        Console.print("  selected slot " + inv.method_67532());
        for (int i = 0; i < inv.method_5439(); i++) {
            if (!inv.method_5438(i).method_7960()) Console.print("  slot " + i + ": " + inv.method_5438(i));
        }
    }
}
