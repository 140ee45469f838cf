/*
 * Defines the client-to-server request to buy a locator compass for one element, carried as the
 * element's ordinal. The receiver validates the ordinal and checks both the payment and that
 * RelicShopData holds coordinates for the element. Only then does it take the payment and hand out
 * a named compass pointing at those coordinates in the player's current dimension. Price lookup,
 * the count check and item removal are separate helpers that share the same item-matching rule.
 */
package com.example.relics;

import java.util.Optional;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4208;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9291;
import net.minecraft.class_9334;

public record RelicCompassPurchasePacket(int elementOrdinal) implements class_8710 {

    public static final class_8710.class_9154<RelicCompassPurchasePacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("relics", "compass_purchase"));

    /**
     * The single field, the ordinal, is encoded with class_9135.field_49675 and rebuilt through
     * the record constructor.
     */
    public static final class_9139<class_2540, RelicCompassPurchasePacket> CODEC =
            class_9139.method_56434(
                    class_9135.field_49675,
                    RelicCompassPurchasePacket::elementOrdinal,
                    RelicCompassPurchasePacket::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void register() {
        // The type and codec are registered before the receiver so that incoming payloads of this
        // type can be decoded for it.
        PayloadTypeRegistry.playC2S().register(TYPE, CODEC);
        ServerPlayNetworking.registerGlobalReceiver(TYPE, (payload, context) -> {
            class_3222 player = context.player();
            // The body runs through the server's executor, and all inventory changes for the
            // purchase are made there.
            context.server().execute(() -> {
                RelicSwordItem.Element[] elements = RelicSwordItem.Element.values();
                int ordinal = payload.elementOrdinal();
                // The ordinal comes from the client, so any value outside Element.values() is
                // dropped without a reply. The switches below show exactly four constants, so only
                // 0 to 3 get through.
                if (ordinal < 0 || ordinal >= elements.length) {
                    return;
                }
                RelicSwordItem.Element element = elements[ordinal];
                class_1799 price = getPrice(element);

                if (!hasEnoughItems(player, price)) {
                    player.method_64398(
                            class_2561.method_43470("You don't have the required payment: "
                                            + price.method_7947() + "x " + price.method_7964().getString())
                                    .method_27692(class_124.field_1061)
                    );
                    return;
                }

                // This check comes after the payment check but before any consumption, so an
                // unconfigured element never costs the player anything.
                if (!RelicShopData.hasCoords(element)) {
                    player.method_64398(
                            class_2561.method_43470("This altar location has not been configured.")
                                    .method_27692(class_124.field_1061)
                    );
                    return;
                }

                consumeItems(player, price);

                // hasCoords has just succeeded, so the array is present here.
                double[] coords = RelicShopData.getCoords(element);
                class_1799 compass = new class_1799(class_1802.field_8251);

                // Switch expressions without a default must cover every Element, so adding a
                // constant needs a name here and a price in getPrice.
                String name = switch (element) {
                    case FIRE -> "Compass to Fire Blade";
                    case WATER -> "Compass to Water Trident";
                    case EARTH -> "Compass to Earth Hammer";
                    case AIR -> "Compass to Air Katana";
                };

                compass.method_57379(class_9334.field_49631, RelicSwordItem.getGradientName(element, name));

                // The target pairs the player's current dimension with the stored doubles, turned
                // into a class_2338 by method_49637, because the stored data has no dimension of
                // its own.
                compass.method_57379(class_9334.field_49614,
                        new class_9291(
                                Optional.of(new class_4208(
                                        player.method_51469().method_27983(),
                                        class_2338.method_49637(coords[0], coords[1], coords[2])
                                )),
                                false
                        )
                );

                // A compass that does not fit in the inventory drops at the player's feet.
                if (!player.method_31548().method_7394(compass)) {
                    player.method_51469().method_8649(new class_1542(player.method_51469(),
                            player.method_23317(), player.method_23318(), player.method_23321(), compass));
                }
                // The confirmation reuses the gradient name given to the compass.
                player.method_64398(
                        class_2561.method_43470("You purchased a ").method_27692(class_124.field_1068)
                                .method_10852(RelicSwordItem.getGradientName(element, name))
                                .method_10852(class_2561.method_43470("!").method_27692(class_124.field_1068))
                );
            });
        });
    }

    private static class_1799 getPrice(RelicSwordItem.Element element) {
        // Each element has a fixed item and count, and a new stack is built on every call, so
        // callers may change it freely.
        return switch (element) {
            case FIRE -> new class_1799(class_1802.field_8070, 8);
            case WATER -> new class_1799(class_1802.field_8207, 1);
            case EARTH -> new class_1799(class_1802.field_22020, 1);
            case AIR -> new class_1799(class_1802.field_49821, 32);
        };
    }

    private static boolean hasEnoughItems(class_3222 player, class_1799 needed) {
        int count = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            // Matching stacks are summed in slot order, and the method returns as soon as the
            // total reaches the price. Needing 8 with slots of 5 and 4, it returns true at the
            // second slot with 9.
            if (class_1799.method_7984(stack, needed)) {
                count += stack.method_7947();
            }
            if (count >= needed.method_7947()) return true;
        }
        return false;
    }

    private static void consumeItems(class_3222 player, class_1799 toConsume) {
        // The price is removed from matching stacks in slot order, taking partial amounts where
        // needed. A price of 8 over stacks of 5 and 4 empties the first and leaves 1 in the
        // second.
        int remaining = toConsume.method_7947();
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960() && class_1799.method_7984(stack, toConsume)) {
                int take = Math.min(remaining, stack.method_7947());
                stack.method_7934(take);
                remaining -= take;
            }
            if (remaining <= 0) break;
        }
    }
}
