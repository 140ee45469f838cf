/*
 * Builds the /relics command tree on a Brigadier dispatcher and sends each subcommand to a
 * handler. Each handler reads its arguments, checks its preconditions and passes the work to
 * RelicShopData, RelicSwordItem, DuelManager, DuelTimerManager or a packet sender. Handlers return
 * 1 when they act and 0 when they refuse, usually after sending the reason in red. The duel flow
 * spans several commands: sendDuelRequest records a request and acceptDuel consumes it, arms both
 * players and teleports them. Forfeit, spectate and leavespectate then act on the duel state that
 * DuelManager keeps between commands.
 */
package com.example.relics;

import java.util.Locale;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_12099;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3222;

public class RelicsCommand {

    /**
     * Registers the whole tree in one call. The root requirement is checked before any subcommand,
     * and compass, setlevel, setarena and restoreinventory add a method_75037 permission test
     * against field_63209 on top. Argument nodes are nested, so a branch such as compass only
     * executes once element, x, y and z are all given. Setlevel's level is limited to 0..5 while
     * parsing, before setLevel runs.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("relics")
                .requires(source -> source.method_43737())

                // ── /relics shop ──────────────────────────────────────────────
                .then(class_2170.method_9247("shop")
                        .executes(RelicsCommand::openShop))

                // ── /relics compass <element> <x> <y> <z> ─────────────────────
                .then(class_2170.method_9247("compass")
                        .requires(source -> source.method_75037().hasPermission(class_12099.field_63209))
                        .then(class_2170.method_9244("element", StringArgumentType.word())
                                .suggests((ctx, builder) -> {
                                    // These suggestions only hint during tab completion. Any
                                    // single word parses here, and setCompassCoords rejects words
                                    // that are not Element names.
                                    builder.suggest("fire");
                                    builder.suggest("water");
                                    builder.suggest("earth");
                                    builder.suggest("air");
                                    return builder.buildFuture();
                                })
                                .then(class_2170.method_9244("x", DoubleArgumentType.doubleArg())
                                        .then(class_2170.method_9244("y", DoubleArgumentType.doubleArg())
                                                .then(class_2170.method_9244("z", DoubleArgumentType.doubleArg())
                                                        .executes(RelicsCommand::setCompassCoords)))))) 

                // ── /relics setlevel <target> <level> ─────────────────────────
                .then(class_2170.method_9247("setlevel")
                        .requires(source -> source.method_75037().hasPermission(class_12099.field_63209))
                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                .then(class_2170.method_9244("level", IntegerArgumentType.integer(0, 5))
                                        .executes(RelicsCommand::setLevel))))

                // ── /relics duel ──────────────────────────────────────────────
                .then(class_2170.method_9247("duel")
                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                .executes(RelicsCommand::sendDuelRequest))
                        .then(class_2170.method_9247("accept")
                                .then(class_2170.method_9244("challenger", class_2186.method_9305())
                                        .executes(RelicsCommand::acceptDuel)))
                        .then(class_2170.method_9247("forfeit")
                                .executes(RelicsCommand::forfeit))
                        .then(class_2170.method_9247("spectate")
                                .then(class_2170.method_9244("target", class_2186.method_9305())
                                        .executes(RelicsCommand::spectate)))
                        .then(class_2170.method_9247("leavespectate")
                                .executes(RelicsCommand::leaveSpectate))
                        .then(class_2170.method_9247("setarena")
                                .requires(source -> source.method_75037().hasPermission(class_12099.field_63209))
                                .then(class_2170.method_9244("coords", StringArgumentType.greedyString())
                                        .executes(RelicsCommand::setArena)))
                        .then(class_2170.method_9247("restoreinventory")
                                .requires(source -> source.method_75037().hasPermission(class_12099.field_63209))
                                .then(class_2170.method_9244("target", class_2186.method_9305())
                                        .executes(RelicsCommand::restoreInventory))))
        );
    }

    // ── /relics shop ──────────────────────────────────────────────────────────

    private static int openShop(CommandContext<class_2168> ctx) {
        // Only a player source gets the shop packet; any other source ends with 0 and gets no
        // message.
        if (ctx.getSource().method_9228() instanceof class_3222 player) {
            RelicShopPacket.send(player);
            return 1;
        }
        return 0;
    }

    // ── /relics compass ───────────────────────────────────────────────────────

    private static int setCompassCoords(CommandContext<class_2168> ctx) {
        String elementArg = StringArgumentType.getString(ctx, "element");
        double x = DoubleArgumentType.getDouble(ctx, "x");
        double y = DoubleArgumentType.getDouble(ctx, "y");
        double z = DoubleArgumentType.getDouble(ctx, "z");

        RelicSwordItem.Element element;
        try {
            // Upper-casing with Locale.ROOT lets fire, Fire or FIRE all match the constant
            // whatever the server's default locale is. An unknown word makes valueOf throw, which
            // is turned into the red error below.
            element = RelicSwordItem.Element.valueOf(elementArg.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            ctx.getSource().method_9213(
                    class_2561.method_43470("Invalid element. Use: fire, water, earth, air.")
                            .method_27692(class_124.field_1061));
            return 0;
        }

        // Stored as given, with no range check. For example, compass water 100 64 -20 stores
        // (100.0, 64.0, -20.0) for WATER.
        RelicShopData.setCoords(element, x, y, z);

        // The switch has no default, so it compiles only while these four cases cover every
        // Element constant; adding an element means adding its color here.
        class_124 color = switch (element) {
            case FIRE  -> class_124.field_1061;
            case WATER -> class_124.field_1078;
            case EARTH -> class_124.field_1060;
            case AIR   -> class_124.field_1068;
        };

        // The message echoes elementArg as typed, not the normalized constant, and the doubles
        // print in Java form, so 100 shows as 100.0.
        ctx.getSource().method_9226(() ->
                class_2561.method_43470("Set " + elementArg + " altar coordinates to " + x + ", " + y + ", " + z)
                        .method_27692(color), true);
        return 1;
    }

    // ── /relics setlevel ──────────────────────────────────────────────────────

    private static int setLevel(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // Resolving the target may throw CommandSyntaxException, which this method passes on to
        // the dispatcher.
        class_3222 target = class_2186.method_9315(ctx, "target");
        int level = IntegerArgumentType.getInteger(ctx, "level");

        // Only the stack returned by method_6047 is checked, so a relic elsewhere in the inventory
        // does not count.
        class_1799 stack = target.method_6047();

        if (!(stack.method_7909() instanceof RelicSwordItem)) {
            ctx.getSource().method_9213(class_2561.method_43470("Target must be holding a relic.")
                    .method_27692(class_124.field_1061));
            return 0;
        }

        // Setting the level and then the kills keeps the two in step. The parse-time range of 0..5
        // keeps the KILL_THRESHOLDS index in bounds only while that array has at least six
        // entries.
        RelicSwordItem.setLevel(stack, level);
        // The kill count is reset to the level's kill threshold, for example level 3 gives 6
        // kills.
        RelicSwordItem.setKills(stack, RelicSwordItem.KILL_THRESHOLDS[level]);

        ctx.getSource().method_9226(() ->
                class_2561.method_43470("Set " + target.method_5477().getString() + "'s relic to level " + level)
                        .method_27692(class_124.field_1060), true);
        return 1;
    }

    // ── /relics duel ──────────────────────────────────────────────────────────

    private static int sendDuelRequest(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // The sender comes from method_9207, which is declared to throw, and the target from the
        // argument.
        class_3222 challenger = ctx.getSource().method_9207();
        class_3222 target = class_2186.method_9315(ctx, "target");

        // The checks run in a fixed order: self, then the challenger's duel, then the target's
        // duel. The sender sees only the first failing reason.
        if (challenger == target) {
            challenger.method_64398(class_2561.method_43470("You can't duel yourself.")
                    .method_27692(class_124.field_1061));
            return 0;
        }
        if (DuelManager.isInDuel(challenger.method_5667())) {
            challenger.method_64398(class_2561.method_43470("You are already in a duel.")
                    .method_27692(class_124.field_1061));
            return 0;
        }
        if (DuelManager.isInDuel(target.method_5667())) {
            challenger.method_64398(class_2561.method_43470(target.method_5477().getString() + " is already in a duel.")
                    .method_27692(class_124.field_1061));
            return 0;
        }
        // sendRequest can still refuse after these checks. On false the command returns 0 without
        // any message from this method.
        if (!DuelManager.sendRequest(challenger, target)) return 0;

        // Clicking [ACCEPT] makes the target run /relics duel accept with the challenger's name,
        // which acceptDuel resolves back to the challenger.
        class_2561 acceptButton = class_2561.method_43470("[ACCEPT]")
                .method_27696(class_2583.field_24360
                        .method_10977(class_124.field_1060)
                        .method_10982(true)
                        .method_10958(new class_2558.class_10610("/relics duel accept " + challenger.method_5477().getString())));

        target.method_64398(class_2561.method_43473()
                .method_10852(class_2561.method_43470(challenger.method_5477().getString())
                        .method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(" has challenged you to a duel! ")
                        .method_27692(class_124.field_1068))
                .method_10852(acceptButton));

        challenger.method_64398(class_2561.method_43470("Duel request sent to " + target.method_5477().getString() + ".")
                .method_27692(class_124.field_1054));
        return 1;
    }

    private static int acceptDuel(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 target = ctx.getSource().method_9207();
        class_3222 challenger = class_2186.method_9315(ctx, "challenger");

        // Requests are matched by the pair of player ids, so accepting works only for the
        // challenger who actually asked this player.
        if (!DuelManager.hasPendingRequest(challenger.method_5667(), target.method_5667())) {
            target.method_64398(class_2561.method_43470("No pending duel request from " + challenger.method_5477().getString())
                    .method_27692(class_124.field_1061));
            return 0;
        }

        // The arena check comes before removeRequest. With no arena the request stays pending and
        // can still be accepted once setarena has been run.
        if (!DuelManager.isArenaSet()) {
            target.method_64398(class_2561.method_43470("The arena has not been configured yet. Contact an admin.")
                    .method_27692(class_124.field_1061));
            return 0;
        }

        // The request is dropped before startDuel. If startDuel then returns false, the command
        // ends with 0, the request is gone and a new one must be sent.
        DuelManager.removeRequest(challenger.method_5667());
        if (!DuelManager.startDuel(challenger, target)) return 0;


        // Kit, reset and teleport run for both players in that order, and only after startDuel has
        // succeeded.
        giveDuelKit(challenger);
        giveDuelKit(target);

        prepareDuelPlayer(challenger);
        prepareDuelPlayer(target);

        // The flag is true for the challenger and false for the target, so DuelManager can tell
        // the two duelists apart.
        DuelManager.teleportToArena(challenger, true);
        DuelManager.teleportToArena(target, false);
        // Barriers are placed once per duel, using the server reached through the challenger's
        // world.
        DuelManager.placeBarriers(challenger.method_51469().method_8503());

        // Clickable spectate for everyone
        // The spectate link targets the challenger. The spectate command accepts either duelist,
        // because getDuel is looked up by that player's id.
        class_2561 spectateButton = class_2561.method_43470("[HERE]")
                .method_27696(class_2583.field_24360
                        .method_10977(class_124.field_1060)
                        .method_10982(true)
                        .method_10958(new class_2558.class_10610("/relics duel spectate " + challenger.method_5477().getString())));

        class_2561 announcement = class_2561.method_43473()
                .method_10852(class_2561.method_43470("⚔ ").method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(challenger.method_5477().getString()).method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(" and ").method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470(target.method_5477().getString()).method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(" are currently dueling! Click ").method_27692(class_124.field_1068))
                .method_10852(spectateButton)
                .method_10852(class_2561.method_43470(" to spectate.").method_27692(class_124.field_1068));

        // The announcement goes to every player on the server's player list, the two duelists
        // included.
        challenger.method_51469().method_8503().method_3760().method_43514(announcement, false);
        // Relic selection opens last, after both players already hold their kits and stand in the
        // arena.
        DuelRelicSelectionOpenPacket.send(challenger);
        DuelRelicSelectionOpenPacket.send(target);
        return 1;
    }

    private static int forfeit(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        // Only a current duelist can forfeit; anyone else gets a red message and 0.
        if (!DuelManager.isInDuel(player.method_5667())) {
            player.method_64398(class_2561.method_43470("You are not in a duel.")
                    .method_27692(class_124.field_1061));
            return 0;
        }
        DuelManager.forfeit(player.method_51469().method_8503(), player);
        return 1;
    }

    private static int spectate(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 spectator = ctx.getSource().method_9207();
        class_3222 target = class_2186.method_9315(ctx, "target");

        // A spectator must be neither dueling nor already spectating; these two checks keep one
        // player from holding both roles at once.
        if (DuelManager.isInDuel(spectator.method_5667())) {
            spectator.method_64398(class_2561.method_43470("You cannot spectate while you are in a duel.")
                    .method_27692(class_124.field_1061));
            return 0;
        }

        if (DuelManager.isSpectating(spectator.method_5667())) {
            spectator.method_64398(class_2561.method_43470("You are already spectating.")
                    .method_27692(class_124.field_1061));
            return 0;
        }

        // A null result means the named player is not in any duel.
        DuelManager.DuelInfo info = DuelManager.getDuel(target.method_5667());
        if (info == null) {
            spectator.method_64398(class_2561.method_43470(target.method_5477().getString() + " is not in a duel.")
                    .method_27692(class_124.field_1061));
            return 0;
        }

        DuelManager.addSpectator(spectator, info);
        DuelManager.teleportSpectatorToArena(spectator);
        // Ticks become whole seconds by integer division by 20, so 1199 ticks remaining shows 59.
        // A stopped timer sends 0 together with false.
        int secondsLeft = DuelTimerManager.isRunning() ? DuelTimerManager.getTicksRemaining() / 20 : 0;
        DuelTimerPacket.send(spectator, secondsLeft, DuelTimerManager.isRunning());
        spectator.method_64398(class_2561.method_43470("You are now spectating. Use /relics duel leavespectate to leave.")
                .method_27692(class_124.field_1080));
        return 1;
    }

    private static int leaveSpectate(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 spectator = ctx.getSource().method_9207();
        if (!DuelManager.isSpectating(spectator.method_5667())) {
            spectator.method_64398(class_2561.method_43470("You are not spectating.")
                    .method_27692(class_124.field_1061));
            return 0;
        }
        DuelManager.leaveSpectator(spectator.method_51469().method_8503(), spectator);
        return 1;
    }

    private static int setArena(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // The greedy string is split on single spaces, and twelve numbers are required: center,
        // first position, second position and spectator point, three each. Tokens past the twelfth
        // are ignored, and a doubled space makes an empty token that fails parsing.
        String[] parts = StringArgumentType.getString(ctx, "coords").split(" ");
        if (parts.length < 12) {
            ctx.getSource().method_9213(class_2561.method_43470(
                    "Usage: /relics duel setarena <cx> <cy> <cz> <p1x> <p1y> <p1z> <p2x> <p2y> <p2z> <specx> <specy> <specz>"));
            return 0;
        }

        try {
            // For example, 0 64 0 5 64 0 -5 64 0 0 70 0 gives center (0, 64, 0), positions (5, 64,
            // 0) and (-5, 64, 0), and spectator (0, 70, 0). Relative forms such as ~ are not
            // numbers and fall to the catch below.
            double cx = Double.parseDouble(parts[0]);
            double cy = Double.parseDouble(parts[1]);
            double cz = Double.parseDouble(parts[2]);
            double p1x = Double.parseDouble(parts[3]);
            double p1y = Double.parseDouble(parts[4]);
            double p1z = Double.parseDouble(parts[5]);
            double p2x = Double.parseDouble(parts[6]);
            double p2y = Double.parseDouble(parts[7]);
            double p2z = Double.parseDouble(parts[8]);
            double spx = Double.parseDouble(parts[9]);
            double spy = Double.parseDouble(parts[10]);
            double spz = Double.parseDouble(parts[11]);

            // The arena is tied to the dimension of the world the command source is in, stored as
            // that key's identifier string.
            String dim = ctx.getSource().method_9225().method_27983().method_29177().toString();
            DuelManager.setArena(cx, cy, cz, p1x, p1y, p1z, p2x, p2y, p2z, spx, spy, spz, dim);

            ctx.getSource().method_9226(() ->
                    class_2561.method_43470("Arena set! Center: " + cx + " " + cy + " " + cz)
                            .method_27692(class_124.field_1060), true);
            return 1;
        } catch (NumberFormatException e) {
            ctx.getSource().method_9213(class_2561.method_43470("Invalid coordinates.")
                    .method_27692(class_124.field_1061));
            return 0;
        }
    }

    /**
     * Replaces the player's whole inventory with a fixed kit.
     */
    private static void giveDuelKit(class_3222 player) {
        // Clearing first makes the kit the only content afterwards; this method keeps nothing of
        // what the player carried.
        player.method_31548().method_5448();

        player.method_31548().method_5447(39, new class_1799(class_1802.field_8805));   // diamond helm
        player.method_31548().method_5447(38, new class_1799(class_1802.field_8058));   // diamond chest
        player.method_31548().method_5447(37, new class_1799(class_1802.field_8348));   // diamond legs
        player.method_31548().method_5447(36, new class_1799(class_1802.field_8285));   // diamond boots

        // Hotbar indexes start at 0, so index 1 is the second slot; index 0 is left empty by this
        // method.
        player.method_31548().method_5447(1, new class_1799(class_1802.field_8556));    // hotbar slot 2

        player.method_31548().method_5447(40, new class_1799(class_1802.field_8255));   // offhand
        player.method_31548().method_5447(2, new class_1799(class_1802.field_8463, 5)); // 5 of them, hotbar slot 3
    }


    private static int restoreInventory(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 target = class_2186.method_9315(ctx, "target");

        // Restoring is refused unless DuelManager still holds a saved inventory for this player's
        // id.
        if (!DuelManager.hasSavedInventory(target.method_5667())) {
            ctx.getSource().method_9213(class_2561.method_43470(
                            "No saved inventory found for " + target.method_5477().getString())
                    .method_27692(class_124.field_1061));
            return 0;
        }

        // Feedback is sent only after DuelManager.restoreInventory has returned.
        DuelManager.restoreInventory(target.method_51469().method_8503(), target);
        ctx.getSource().method_9226(() ->
                class_2561.method_43470("Restored inventory for " + target.method_5477().getString())
                        .method_27692(class_124.field_1060), true);
        return 1;
    }

    /**
     * Puts a duelist in a fixed starting state before the teleport. Health is set to the value of
     * method_6063, both method_7344 values go to 20, and motion is cleared.
     */
    private static void prepareDuelPlayer(class_3222 player) {
        player.method_6033(player.method_6063());
        player.method_7344().method_7580(20);
        player.method_7344().method_7581(20.0f);
        player.method_46395();
        // Zeroing field_6017 and setting the velocity to 0, 0, 0 keeps movement from before the
        // duel out of the arena start.
        player.field_6017 = 0f;
        player.method_18800(0, 0, 0);
        player.field_6037 = true;
    }
}
