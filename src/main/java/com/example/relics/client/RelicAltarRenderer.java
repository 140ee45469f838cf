/*
 * Draws an altar block entity in two passes. The extract step copies what is needed into a
 * reusable State: the lock flag, a relic display stack, world time, distance to the player and
 * recipe text lines. The submit pass then draws from that State alone. It spins the relic above
 * the block and, when the player is near, shows a camera-facing recipe label higher up. A locked
 * altar draws neither the item nor the label.
 */
package com.example.relics.client;

import com.example.relics.AltarRecipe;
import com.example.relics.ModItems;
import com.example.relics.RelicAltarBlockEntity;
import com.example.relics.RelicSwordItem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_11683;
import net.minecraft.class_11954;
import net.minecraft.class_12075;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_5481;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_9334;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class RelicAltarRenderer
        implements class_827<RelicAltarBlockEntity, RelicAltarRenderer.State> {

    /**
     * Taken from the renderer context; used to measure and draw the recipe lines.
     */
    private final class_327 font;

    @Environment(EnvType.CLIENT)
    public static class State extends class_11954 {
        public final class_10444 itemRenderState = new class_10444();
        public long gameTime = 0;
        public final List<class_2561> recipeLines = new ArrayList<>();
        public double distanceToPlayer = Double.MAX_VALUE;
        public boolean locked = false;
    }

    public RelicAltarRenderer(class_5614.class_5615 ctx) {
        this.font = ctx.comp_4540();
    }

    @Override
    public int method_33893() { return 128; }

    @Override
    public @NonNull State method_74335() { return new State(); }

    @Override
    public void method_74331(RelicAltarBlockEntity be, State state, float partialTick,
                             class_243 cameraPos, class_11683.@Nullable class_11792 crumble) {
        // Carry lock flag so the submit pass can hide the item while locked
        state.locked = be.isLocked();
        class_827.super.method_74331(be, state, partialTick, cameraPos, crumble);
        class_1799 displayStack = getDisplayStack(be);
        // Clears the item render state before it is refilled with the display stack.
        state.itemRenderState.method_65605();
        class_310.method_1551().method_65386()
                .method_65598(state.itemRenderState, displayStack, class_811.field_4318,
                        be.method_10997(), null, 0);

        // With no world this falls back to 0, which freezes the spin angle at 0 degrees.
        state.gameTime = be.method_10997() != null ? be.method_10997().method_75260() : 0;
        // The submit pass compares this with 20*20 = 400, so it is treated as a squared distance.
        // With no world or no client player it stays at the maximum value and the label stays
        // hidden.
        state.distanceToPlayer = be.method_10997() != null && class_310.method_1551().field_1724 != null
                ? class_310.method_1551().field_1724.method_5649(be.method_11016().method_10263(), be.method_11016().method_10264(), be.method_11016().method_10260())
                : Double.MAX_VALUE;

        // Cleared each time so lines don't pile up when the same State is filled again.
        state.recipeLines.clear();
        List<AltarRecipe> recipes = AltarRecipe.getRecipesForElement(be.getElement());
        if (!recipes.isEmpty()) {
            // Only the first recipe for the element is shown. With none, the list stays empty and
            // no label is drawn.
            AltarRecipe recipe = recipes.getFirst();
            // Use formal name for the label above the altar
            state.recipeLines.add(RelicSwordItem.getGradientName(be.getElement(), recipe.resultName()));
            for (class_1799 ingredient : recipe.ingredients()) {
                String name = ingredient.method_7964().getString();
                // Each ingredient becomes a line such as "- 3x Name", built from the stack's count
                // and display name.
                state.recipeLines.add(class_2561.method_43470("- " + ingredient.method_7947() + "x " + name)
                        .method_27692(class_124.field_1080));
            }
        }
    }

    @Override
    public void method_3569(State state, @NonNull class_4587 poseStack, class_11659 collector,
                            @NonNull class_12075 cameraState) {
        // When method_65606 on the item state is true, this returns before both the item and the
        // label.
        if (state.itemRenderState.method_65606()) return;

        if (state.locked) return; // hide item while locked in duel

        // ── Spinning item ─────────────────────────────────────────────────────
        poseStack.method_22903();
        // Moves to the block's horizontal centre, 1.5 blocks up.
        poseStack.method_22904(0.5, 1.5, 0.5);
        poseStack.method_22905(2.0f, 2.0f, 2.0f);
        // Two degrees per unit of gameTime: at 90 the item has turned 180 degrees, and it makes a
        // full turn every 180.
        float angle = state.gameTime * 2f;
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(angle));
        // With the earlier scale of 2, the item is drawn at 2 * 1.2 = 2.4 times its size.
        poseStack.method_22905(1.2f, 1.2f, 1.2f);
        // 655360 = no overlay texture
        state.itemRenderState.method_65604(poseStack, collector, 15728880, 655360, 0);
        poseStack.method_22909();

        // ── Recipe text — hidden beyond 20 blocks ─────────────────────────────
        if (state.distanceToPlayer > 20 * 20) return;

        poseStack.method_22903();
        poseStack.method_22904(0.5, 5.5, 0.5);
        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        // Turns the label against the camera's method_19330 angle and tilts it by only 30% of its
        // method_19329 angle.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(-camera.method_19330()));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(camera.method_19329() * 0.3f));
        // Negative x and y flip the text into reading order. Each text unit becomes 0.04 block, so
        // a 100-unit line is 4 blocks wide.
        poseStack.method_22905(-0.04f, -0.04f, 0.04f);

        for (int i = 0; i < state.recipeLines.size(); i++) {
            class_5481 seq = state.recipeLines.get(i).method_30937();
            // Centres each line on the anchor by shifting it left by half its measured width.
            float x = -font.method_30880(seq) / 2f;
            // Lines stack down at font height plus 2, so with height h, line i starts at i*(h+2).
            float y = i * (font.field_2000 + 2);
            collector.method_73478(poseStack, x, y, seq, true,
                    class_327.class_6415.field_33994, 15728880, 0xFF000000, 0, 0);
        }

        poseStack.method_22909();
    }

    /**
     * Builds the relic stack shown on the altar and sets a gradient name on it under component
     * field_49631. Neither switch has a default, so a new Element constant needs a case in both
     * before this compiles.
     */
    private class_1799 getDisplayStack(RelicAltarBlockEntity be) {
        RelicSwordItem.Element element = be.getElement();
        var relicItem = switch (element) {
            case FIRE  -> ModItems.FIRE_RELIC;
            case WATER -> ModItems.WATER_RELIC;
            case EARTH -> ModItems.EARTH_RELIC;
            case AIR   -> ModItems.AIR_RELIC;
        };
        class_1799 stack = new class_1799(relicItem);
        String displayName = switch (element) {
            case FIRE  -> "Fire Blade";
            case WATER -> "Water Trident";
            case EARTH -> "Earth Hammer";
            case AIR   -> "Air Katana";
        };
        stack.method_57379(class_9334.field_49631,
                RelicSwordItem.getGradientName(element, displayName));
        return stack;
    }
}
