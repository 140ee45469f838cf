/*
 * Defines an "altar" command tree on a Brigadier dispatcher with two branches. "place <element>"
 * runs execute, which turns the word into a RelicSwordItem.Element and sets ModBlocks.RELIC_ALTAR
 * at the player's position. It then gives the altar's block entity that element and reports the
 * coordinates in a colour chosen per element. "unlock" runs unlock, which ray-casts from the
 * player and calls unlock() on the RelicAltarBlockEntity it hits. Both handlers return 1 on
 * success and 0 on any failure.
 */
package com.example.relics;

import java.util.Locale;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_12099;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

public class PlaceAltarsCommand {

        public static void register(CommandDispatcher<class_2168> dispatcher) {
                dispatcher.register(
                                class_2170
                                                .method_9247("altar")
                                                .requires(source -> source.method_75037()
                                                                .hasPermission(class_12099.field_63209))
                                                .then(class_2170
                                                                .method_9247("place")
                                                                .then(class_2170
                                                                                .method_9244(
                                                                                                "element",
                                                                                                StringArgumentType
                                                                                                                .word())
                                                                                .suggests((ctx, builder) -> {
                                                                                        // These suggestions only offer completions and any
                                                                                        // single word still reaches execute, which does its
                                                                                        // own validation through Element.valueOf.
                                                                                        builder.suggest("fire");
                                                                                        builder.suggest("water");
                                                                                        builder.suggest("earth");
                                                                                        builder.suggest("air");
                                                                                        return builder.buildFuture();
                                                                                })
                                                                                .executes(PlaceAltarsCommand::execute)))
                                                .then(class_2170
                                                                .method_9247("unlock")
                                                                .requires(source -> source.method_75037()
                                                                                .hasPermission(class_12099.field_63209))
                                                                .executes(PlaceAltarsCommand::unlock)));
        }

        /**
         * Handles only player sources; any other source returns 0 without a message, unlike
         * execute, which replies "Must be a player."
         */
        private static int unlock(CommandContext<class_2168> ctx) {
                class_2168 source = ctx.getSource();
                if (source.method_9228() instanceof class_3222 player) {
                        class_239 hitResult = player.method_5745(5.0, 0.0f, false);
                        // Only a class_3965 hit is acted on; any other result type skips to the
                        // "Look at an altar" message.
                        if (hitResult instanceof class_3965 blockHit) {
                                class_2338 pos = blockHit.method_17777();
                                class_2586 be = source.method_9225().method_8321(pos);
                                // A block without a block entity gives null here, which fails the
                                // instanceof check and produces the "not looking at a Relic Altar"
                                // error.
                                if (be instanceof RelicAltarBlockEntity altar) {
                                        altar.unlock();
                                        // The current state is passed as both old and new with
                                        // flag 3, so the block itself is unchanged while the call
                                        // follows the block entity's unlock; execute uses the same
                                        // pattern after setElement.
                                        source.method_9225().method_8413(pos, source.method_9225().method_8320(pos),
                                                        source.method_9225().method_8320(pos), 3);
                                        source.method_9226(() -> class_2561.method_43470("Altar unlocked!")
                                                        .method_27692(class_124.field_1060), true);
                                        return 1;
                                } else {
                                        source.method_9213(class_2561.method_43470("You are not looking at a Relic Altar."));
                                        return 0;
                                }
                        }
                        source.method_9213(class_2561.method_43470("Look at an altar to unlock it."));
                        return 0;
                }
                // Non-player sources end here, silently returning 0.
                return 0;
        }

        private static int execute(CommandContext<class_2168> ctx) {
                String elementArg = StringArgumentType.getString(ctx, "element");
                class_2168 source = ctx.getSource();

                RelicSwordItem.Element element;
                try {
                        // Upper-casing with Locale.ROOT makes the match case-insensitive and
                        // avoids locale-specific rules such as the Turkish dotted i. For example,
                        // "air" becomes "AIR" and maps to Element.AIR, while "lava" makes valueOf
                        // throw, which gives the red error and returns 0. Parsing happens before
                        // the player check, so a console with a bad word sees this error, not
                        // "Must be a player."
                        element = RelicSwordItem.Element.valueOf(elementArg.toUpperCase(Locale.ROOT));
                } catch (IllegalArgumentException e) {
                        source.method_9213(class_2561.method_43470("Invalid element. Use: fire, water, earth, or air.")
                                        .method_27692(class_124.field_1061));
                        return 0;
                }

                if (source.method_9228() instanceof class_3222 player) {
                        class_3218 level = source.method_9225();
                        // The altar is placed at the player's own method_24515 position and
                        // overwrites whatever state was there.
                        class_2338 pos = player.method_24515();

                        // Place the block
                        level.method_8652(pos, ModBlocks.RELIC_ALTAR.method_9564(), 3);

                        // Configure the block entity
                        class_2586 be = level.method_8321(pos);
                        // If the placed block gives no RelicAltarBlockEntity, the element is never
                        // set, yet the success message is still sent and 1 is returned.
                        if (be instanceof RelicAltarBlockEntity altar) {
                                altar.setElement(element);
                                level.method_8413(pos, level.method_8320(pos), level.method_8320(pos), 3);
                        }

                        // The switch expression has no default and covers all four constants, so
                        // adding an Element constant will not compile until a colour case is added
                        // here.
                        class_124 color = switch (element) {
                                case FIRE -> class_124.field_1061;
                                case WATER -> class_124.field_1078;
                                case EARTH -> class_124.field_1060;
                                case AIR -> class_124.field_1068;
                        };

                        // The message uses elementArg as the player typed it, not the normalized
                        // enum. For example, "/altar place Fire" at 10, 64, -3 reports "Placed
                        // Fire altar at 10, 64, -3" in the fire colour.
                        source.method_9226(
                                        () -> class_2561.method_43470("Placed " + elementArg + " altar at " +
                                                        pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260())
                                                        .method_27692(color),
                                        true);
                        return 1;
                }

                source.method_9213(class_2561.method_43470("Must be a player."));
                return 0;
        }
}
