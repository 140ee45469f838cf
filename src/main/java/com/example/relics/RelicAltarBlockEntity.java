/*
 * Holds each altar's element and a one-use locked flag, and carries out the craft. Each setter
 * flags the entity changed and resyncs its position. Element and flag are written both to saved
 * data and to the sync tag, so they survive reloads and reach clients. tryCraft checks the lock
 * and picks the first recipe for the element whose ingredients the player holds. It then takes
 * those items, strikes lightning at the altar, gives the result, locks the altar and announces it
 * to all players.
 */
package com.example.relics;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_7225;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class RelicAltarBlockEntity extends class_2586 {

    /**
     * FIRE and unlocked are the defaults until the entity is set or read from data, and FIRE is
     * also the fallback when a stored element name is missing.
     */
    private RelicSwordItem.Element element = RelicSwordItem.Element.FIRE;
    private boolean locked = false;

    public RelicAltarBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.RELIC_ALTAR, pos, state);
    }

    public RelicSwordItem.Element getElement() { return element; }
    public boolean isLocked() { return locked; }

    public void setElement(RelicSwordItem.Element element) {
        this.element = element;
        // method_5431 flags the change for saving before sendUpdate pushes it out, so the new
        // value is kept on save as well as resynced.
        method_5431();
        sendUpdate();
    }

    public void lock() {
        this.locked = true;
        method_5431();
        sendUpdate();
    }

    public void unlock() {
        this.locked = false;
        method_5431();
        sendUpdate();
    }

    private void sendUpdate() {
        // Only a class_3218 level passes field_11867 on for resync, and elsewhere the change stays
        // local.
        if (field_11863 instanceof class_3218 serverLevel) {
            serverLevel.method_14178().method_14128(field_11867);
        }
    }

    public @Nullable class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    @Override
    public @NonNull class_2487 method_16887(class_7225.@NonNull class_7874 provider) {
        class_2487 tag = super.method_16887(provider);
        // These keys match the ones onDataPacket reads back, and the element is stored by enum
        // name rather than ordinal.
        tag.method_10582("element", element.name());
        tag.method_10556("locked", locked);
        return tag;
    }

    public void onDataPacket(class_2535 connection, class_2622 packet, class_7225.class_7874 provider) {
        class_2487 tag = packet.method_11290();
        // A tag without a key leaves that field as it was. A string that names no Element
        // constant, or a value that cannot be read as a string, resets the element to FIRE.
        if (tag.method_10545("element")) {
            try {
                element = RelicSwordItem.Element.valueOf(
                        tag.method_10558("element").orElse("FIRE")
                );
            } catch (Exception e) {
                element = RelicSwordItem.Element.FIRE;
            }
        }

        if (tag.method_10545("locked")) {
            // A value that cannot be read as a boolean falls back to false.
            locked = tag.method_10577("locked").orElse(false);
        }
    }

    @Override
    protected void method_11007(@NonNull class_11372 output) {
        super.method_11007(output);
        output.method_71469("element", element.name());
        output.method_71472("locked", locked);
    }

    @Override
    protected void method_11014(@NonNull class_11368 input) {
        super.method_11014(input);
        // Absent keys read as FIRE and false, the same defaults as the fields.
        element = RelicSwordItem.Element.valueOf(input.method_71428("element", "FIRE"));
        locked = input.method_71433("locked", false);
    }

    public void tryCraft(class_3222 player) {
        // A locked altar refuses every later craft, so each altar yields one result until unlock
        // is called.
        if (locked) {
            player.method_64398(
                    class_2561.method_43470("This altar has already been used.")
                            .method_27692(class_124.field_1061)
            );
            return;
        }

        // No items are touched until a full match is found, so a failed attempt costs the player
        // nothing.
        AltarRecipe recipe = findMatchingRecipe(player);
        if (recipe == null) {
            player.method_64398(
                    class_2561.method_43470("You don't have the required materials.")
                            .method_27692(class_124.field_1061)
            );
            return;
        }

        // Consume ingredients
        for (class_1799 ingredient : recipe.ingredients()) {
            // Ingredients are taken in slot order, in the same amounts hasAllIngredients already
            // checked against a copy of the inventory.
            consumeItem(player, ingredient);
        }

        // Summon lightning
        if (field_11863 instanceof class_3218 serverLevel) {
            class_1538 lightning = class_1299.field_6112.method_5883(serverLevel, class_3730.field_16461);
            if (lightning != null) {
                // The strike lands on the block's horizontal centre at its base height: an altar
                // at (10, 64, -3) gets lightning at (10.5, 64, -2.5).
                lightning.method_5814(
                        field_11867.method_10263() + 0.5,
                        field_11867.method_10264(),
                        field_11867.method_10260() + 0.5
                );
                lightning.method_29498(true);
                serverLevel.method_8649(lightning);
            }
        }

        // Give result and lock; a result that does not fit in the inventory drops at the player's feet
        class_1799 result = recipe.result().method_7972();
        // The result is copied first, so adding it to the inventory cannot alter the stack held by
        // the recipe.
        if (!player.method_31548().method_7394(result)) {
            player.method_51469().method_8649(new class_1542(player.method_51469(),
                    player.method_23317(), player.method_23318(), player.method_23321(), result));
        }
        // Locking after the result is given makes this altar reject the next use.
        lock();

        // Announce to server
        class_2561 msg = class_2561.method_43473()
                .method_10852(class_2561.method_43470(player.method_5477().getString())
                        .method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470(" has forged the ")
                        .method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470("[ ")
                        .method_27692(class_124.field_1065))
                .method_10852(RelicSwordItem.getGradientName(element, recipe.resultName()))
                .method_10852(class_2561.method_43470(" ]")
                        .method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470("!")
                        .method_27692(class_124.field_1065));

        // The message goes to every player on the list as a chat line, with the item name in the
        // element's gradient styling.
        player.method_51469().method_8503().method_3760().method_43514(msg, false);
    }

    private AltarRecipe findMatchingRecipe(class_3222 player) {
        // Recipes are tried in the order getRecipesForElement returns them, and the first one
        // fully covered wins even if a later one also matches.
        for (AltarRecipe recipe : AltarRecipe.getRecipesForElement(element)) {
            if (hasAllIngredients(player, recipe.ingredients())) {
                return recipe;
            }
        }
        return null;
    }

    private boolean hasAllIngredients(class_3222 player, java.util.List<class_1799> ingredients) {
        // Working on copies lets the check subtract counts without changing the real inventory,
        // and empty slots are left out.
        java.util.List<class_1799> inventoryCopy = new java.util.ArrayList<>();

        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960()) {
                inventoryCopy.add(stack.method_7972());
            }
        }

        for (class_1799 needed : ingredients) {
            int remaining = needed.method_7947();

            // Counts from several matching stacks add up. Ingredients of the same item draw on the
            // same copies, so duplicates need their combined amount. Example: needing 5 with
            // copies of 3 and 4 takes 3, then 2, leaving 2 in the second copy.
            for (class_1799 inv : inventoryCopy) {
                // Stacks match by item and components, regardless of count.
                if (class_1799.method_7984(inv, needed)) {
                    int take = Math.min(remaining, inv.method_7947());
                    inv.method_7934(take);
                    remaining -= take;
                }
                if (remaining <= 0) break;
            }

            if (remaining > 0) return false;
        }

        return true;
    }

    private void consumeItem(class_3222 player, class_1799 toConsume) {
        // The walk is the same slot-order walk as the check, now on the real stacks, and it stops
        // once the requested count is reached.
        int remaining = toConsume.method_7947();
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 inv = player.method_31548().method_5438(i);
            if (!inv.method_7960() && class_1799.method_7984(inv, toConsume)) {
                int take = Math.min(remaining, inv.method_7947());
                inv.method_7934(take);
                remaining -= take;
            }
            if (remaining <= 0) break;
        }
    }

    public @Nullable class_2596 method_38235() {
        // The update packet from getUpdatePacket is built from this entity, carrying the tag that
        // method_16887 produces.
        return getUpdatePacket();
    }
}
