/*
 * Defines an elemental relic weapon whose progress is kept in components on each item stack, read
 * and written through the static get and set helpers. A kill passes through onRelicKill, which
 * counts it and, once the next threshold in KILL_THRESHOLDS is met, raises the level by one. It
 * then broadcasts a message with the gradient-coloured relic name and sends RelicLevelUpPacket to
 * the player. The display name, the tooltip and the ability texts all branch on the item's fixed
 * element. Right-click hands use to RelicAbilityHandler when the level and both cooldowns allow
 * it.
 */
package com.example.relics;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

import org.jspecify.annotations.NonNull;

public class RelicSwordItem extends class_1792 {

    // Kill thresholds for levels 1-5
    static final int[] KILL_THRESHOLDS = {0, 2, 4, 6, 8, 10};

    /**
     * The ordinal of each constant is used as the row index into TIER_NAMES, so the order of these
     * constants must match the rows.
     */
    public enum Element { FIRE, WATER, EARTH, AIR }

    /**
     * Has one row per element in Element order; only column 0 is read, by onLevelUp.
     */
    public static final String[][] TIER_NAMES = {
            {"Fire Blade"},
            {"Water Trident"},
            {"Earth Hammer"},
            {"Air Katana"}
    };

    /**
     * Indexed directly by the stored tier value in the tooltip, so it covers stored tiers 0, 1 and
     * 2.
     */
    private static final class_124[] TIER_COLORS = {
            class_124.field_1068,
            class_124.field_1065,
            class_124.field_1075
    };

    /**
     * Fixed per item instance; it chooses the gradient, tooltip colour, ability texts and ultimate
     * name.
     */
    public final Element element;

    public RelicSwordItem(class_1792.class_1793 settings, Element element) {
        super(settings);
        this.element = element;
    }

    // --- Component Helpers ---

    public static int getKills(class_1799 stack) {
        // 0 is the fallback passed in for stacks that have no kill component yet; the level and
        // tier getters use the same fallback.
        return stack.method_58695(ModComponents.RELIC_KILLS, 0);
    }

    public static int getLevel(class_1799 stack) {
        return stack.method_58695(ModComponents.RELIC_LEVEL, 0);
    }

    public static int getTier(class_1799 stack) {
        return stack.method_58695(ModComponents.RELIC_TIER, 0);
    }

    public static void setKills(class_1799 stack, int kills) {
        stack.method_57379(ModComponents.RELIC_KILLS, kills);
    }

    public static void setLevel(class_1799 stack, int level) {
        stack.method_57379(ModComponents.RELIC_LEVEL, level);
    }

    public static void setTier(class_1799 stack, int tier) {
        stack.method_57379(ModComponents.RELIC_TIER, tier);
    }

    // --- Gradient Name Builder ---

    public static class_2561 getGradientName(Element element, String name) {
        // Builds a three-stop gradient in which both ends share one colour and the middle stop is
        // lighter, so the name brightens toward its centre.
        int colorStart;
        int colorMid;
        int colorEnd;
        switch (element) {
            case FIRE -> {
                colorStart = 0xFF2200;
                colorMid   = 0xFF8800;
                colorEnd   = 0xFF2200;
            }
            case WATER -> {
                colorStart = 0x0033AA;
                colorMid   = 0x44AAFF;
                colorEnd   = 0x0033AA;
            }
            case EARTH -> {
                colorStart = 0x1A5C1A;
                colorMid   = 0x44CC44;
                colorEnd   = 0x1A5C1A;
            }
            case AIR   -> {
                colorStart = 0xC8B89A;
                colorMid   = 0xFFFFFF;
                colorEnd   = 0xC8B89A;
            }
            // Lets the compiler see all three colours as assigned; it throws for any constant not
            // listed above.
            default -> throw new MatchException(null, null);
        }

        class_5250 result = class_2561.method_43473();
        int len = name.length();
        for (int i = 0; i < len; i++) {
            // t runs from 0 at the first character to 1 at the last, and a single character sits
            // at 0.5. For example, a five-letter name gives t = 0, 0.25, 0.5, 0.75, 1. An empty
            // name skips the loop and returns an empty text.
            float t = (len == 1) ? 0.5f : (float) i / (len - 1);
            int color;
            // The first half rescales t from 0..0.5 to 0..1 between start and middle, so t = 0.5
            // lands exactly on colorMid. For FIRE at t = 0.25, localT is 0.5 and green goes from
            // 0x22 to 0x88, giving 34 + 102 × 0.5 = 85 = 0x55, so the colour is 0xFF5500.
            if (t <= 0.5f) {
                float localT = t * 2f;
                color = lerpColor(colorStart, colorMid, localT);
            } else {
                float localT = (t - 0.5f) * 2f;
                color = lerpColor(colorMid, colorEnd, localT);
            }
            // Each character becomes its own text piece carrying its own colour.
            result.method_10852(
                    class_2561.method_43470(String.valueOf(name.charAt(i)))
                            .method_27694(style -> style.method_36139(color))
            );
        }
        return result;
    }

    /**
     * Interpolates each 8-bit channel separately and truncates toward zero with the int cast. With
     * t between 0 and 1, every channel stays between 0 and 255, and the masks drop any byte above
     * the red channel.
     */
    private static int lerpColor(int c1, int c2, float t) {
        int r1 = (c1 >> 16) & 0xFF;
        int g1 = (c1 >> 8) & 0xFF;
        int b1 = c1 & 0xFF;

        int r2 = (c2 >> 16) & 0xFF;
        int g2 = (c2 >> 8) & 0xFF;
        int b2 = c2 & 0xFF;

        int r = (int)(r1 + (r2 - r1) * t);
        int g = (int)(g1 + (g2 - g1) * t);
        int b = (int)(b1 + (b2 - b1) * t);

        return (r << 16) | (g << 8) | b;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Keeps only the plain string of the normal name and recolours it character by character
        // for this item's element.
        return getGradientName(element, super.method_7864(stack).getString());
    }

    // --- Kill Handler ---

    public void onRelicKill(class_1799 stack, class_3222 player) {
        // The kill is counted before the threshold check, so the kill that reaches a threshold
        // triggers the level-up. For example, at level 1 with 3 kills the new count is 4, which
        // meets KILL_THRESHOLDS[2] = 4 and gives level 2.
        int kills = getKills(stack) + 1;
        setKills(stack, kills);

        int currentLevel = getLevel(stack);
        // At most one level is gained per kill, and the cap at 5 keeps currentLevel + 1 within
        // index 5.
        if (currentLevel < 5 && kills >= KILL_THRESHOLDS[currentLevel + 1]) {
            int newLevel = currentLevel + 1;
            setLevel(stack, newLevel);
            onLevelUp(stack, player, newLevel);
        }
    }

    private void onLevelUp(class_1799 stack, class_3222 player, int newLevel) {
        // Colours the element's fixed name from TIER_NAMES, not the stack's display name.
        class_2561 gradientName = getGradientName(element, TIER_NAMES[element.ordinal()][0]);

        class_2561 broadcast = class_2561.method_43473()
                .method_10852(class_2561.method_43470(player.method_5477().getString()).method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470(" has leveled up the ").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470("[ ").method_27692(class_124.field_1065))
                .method_10852(gradientName)
                .method_10852(class_2561.method_43470(" ]").method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(" to ").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470("Level " + newLevel).method_27692(class_124.field_1065));

        // Hands the assembled message to the server reached through the player's world.
        player.method_51469().method_8503().method_3760().method_43514(broadcast, false);

        // Notify the player's client of the level up
        RelicLevelUpPacket.send(player, element);
    }

    // --- Tooltip ---

    public static class_124 getElementColor(Element element) {
        // The switch covers all four elements, so no default branch is needed.
        return switch (element) {
            case FIRE  -> class_124.field_1061;
            case WATER -> class_124.field_1078;
            case EARTH -> class_124.field_1060;
            case AIR   -> class_124.field_1068;
        };
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        int tier = getTier(stack);
        int level = getLevel(stack);
        int kills = getKills(stack);
        class_124 elementColor = getElementColor(element);

        // The tier is stored counting from 0 and shown counting from 1.
        textConsumer.accept(class_2561.method_43470("Tier: " + (tier + 1))
                .method_27692(TIER_COLORS[tier]));

        textConsumer.accept(class_2561.method_43470("Level: " + level + " / 5")
                .method_27692(elementColor));

        if (level < 5) {
            // Shows the kills remaining to the next threshold. For example, level 3 with 7 kills
            // shows KILL_THRESHOLDS[4] - 7 = 1.
            int needed = KILL_THRESHOLDS[level + 1] - kills;
            textConsumer.accept(
                    class_2561.method_43470("Kills to next level: " + needed)
                            .method_27692(class_124.field_1054)
            );
        } else {
            textConsumer.accept(
                    class_2561.method_43470("✦ Ultimate Unlocked!")
                            .method_27692(class_124.field_1065)
            );
        }

        // Current ability
        String currentAbility = getAbilityDescription(level, tier);
        // Level 0 has no entry in the ability table, so a fresh relic shows no Active line.
        if (currentAbility != null) {
            textConsumer.accept(
                    class_2561.method_43470("Active: " + currentAbility)
                            .method_27692(elementColor)
            );
        }

        // Next unlock (if not at max level)
        if (level < 5) {
            // At level 4 this previews the level-5 text, which depends on the tier.
            String nextAbility = getAbilityDescription(level + 1, tier);
            if (nextAbility != null) {
                textConsumer.accept(
                        class_2561.method_43470("Next: [Level " + (level + 1) + "] " + nextAbility)
                                .method_27692(class_124.field_1080)
                );
            }
        }

        textConsumer.accept(class_2561.method_43470("Hold Shift for full ability list")
                .method_27692(class_124.field_1063));
    }

    /**
     * Looks up the text by the item's element first, then by level; levels outside 1 to 5 return
     * null. At level 5, tiers below 2 name the element's ultimate and tiers 2 and above show the
     * maximum-tier text.
     */
    public String getAbilityDescription(int level, int tier) {
        return switch (element) {
            case FIRE -> switch (level) {
                case 1 -> "Fire resistance (passive)";
                case 2 -> "Right-click to launch a fireball";
                case 3 -> "Chance for meteor strike on hit";
                case 4 -> "Inferno Aura: nearby enemies catch fire";
                case 5 -> tier < 2 ? "Ultimate: [Sneak + Right-click] " + getUltimateName() : "Maximum tier reached";
                default -> null;
            };
            case WATER -> switch (level) {
                case 1 -> "Water breathing (passive)";
                case 2 -> "Right-click to launch a frost bolt";
                case 3 -> "Heal on kill";
                case 4 -> "Slowness applied on every hit";
                case 5 -> tier < 2 ? "Ultimate: [Sneak + Right-click] " + getUltimateName() : "Maximum tier reached";
                default -> null;
            };
            case EARTH -> switch (level) {
                case 1 -> "Two extra hearts (passive)";
                case 2 -> "Right-click to launch a boulder";
                case 3 -> "Chance to root enemies on hit";
                case 4 -> "Tremor: nearby enemies take damage periodically";
                case 5 -> tier < 2 ? "Ultimate: [Sneak + Right-click] " + getUltimateName() : "Maximum tier reached";
                default -> null;
            };
            case AIR -> switch (level) {
                case 1 -> "Speed boost (passive)";
                case 2 -> "Right-click to dash forward";
                case 3 -> "Chance for lightning strike on hit";
                case 4 -> "No fall damage (passive)";
                case 5 -> tier < 2 ? "Ultimate: [Sneak + Right-click] " + getUltimateName() : "Maximum tier reached";
                default -> null;
            };
        };
    }

    @Override
    public @NonNull class_1269 method_7836(@NonNull class_1937 world, @NonNull class_1657 user, @NonNull class_1268 hand) {
        // Abilities run only for a class_3222 user; any other user gets the plain field_5812
        // result.
        if (user instanceof class_3222 serverPlayer) {
            class_1799 stack = user.method_5998(hand);
            int level = getLevel(stack);
            // The regular ability needs level 2 and the ultimate needs level 5 plus sneaking, and
            // each checks its own cooldown.
            boolean abilityReady = level >= 2
                    && !RelicAbilityHandler.isOnCooldownStatic(stack, serverPlayer);
            boolean ultimateReady = level >= 5 && user.method_5715()
                    && !RelicAbilityHandler.isOnUltimateCooldownStatic(stack, serverPlayer);
            // Sneaking sends use to the handler only when the ultimate is ready; sneaking below
            // level 5 or during the ultimate cooldown falls through, even if the regular ability
            // is ready.
            if (ultimateReady || (abilityReady && !user.method_5715())) {
                RelicAbilityHandler.handleUse(stack, serverPlayer);
                return class_1269.field_5812;
            }

            // Otherwise start using the off-hand item
            class_1799 offhand = user.method_6079();
            // This happens only when the off-hand item is a class_1819; any other off-hand item
            // falls through to the final return.
            if (offhand.method_7909() instanceof class_1819) {
                user.method_6019(class_1268.field_5810);
                return class_1269.field_21466;
            }
        }
        return class_1269.field_5812;
    }

    public Element getElement() {
        return element;
    }

    private String getUltimateName() {
        return switch (element) {
            case FIRE  -> "Inferno";
            case WATER -> "Tsunami";
            case EARTH -> "Seismic Slam";
            case AIR   -> "Thunderstorm";
        };
    }

    /**
     * Each toggle defaults to true, so a passive stays on until a RelicTogglePacket stores false.
     */
    public static boolean isL1Enabled(class_1799 stack) {
        return stack.method_58695(ModComponents.TOGGLE_L1, true);
    }

    public static boolean isL3Enabled(class_1799 stack) {
        return stack.method_58695(ModComponents.TOGGLE_L3, true);
    }

    public static boolean isL4Enabled(class_1799 stack) {
        return stack.method_58695(ModComponents.TOGGLE_L4, true);
    }
}
