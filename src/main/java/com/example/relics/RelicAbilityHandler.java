/*
 * Runs the right-click powers of relic swords and keeps their cooldowns. handleUse checks the
 * sword's level and whether the player is sneaking, then picks an element ability or ultimate. It
 * writes the cooldown start tick and duration onto the item stack and opens a progress bar for
 * that player and element. Bars and pending tsunami waves sit in static maps keyed by player UUID.
 * Per player, tick shrinks or removes bars, tickWaves moves a wave one step, and clearBars drops
 * all of that player's state. Cooldown truth lives on the stack; the maps only hold visuals and
 * waves.
 */
package com.example.relics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1540;
import net.minecraft.class_1674;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_9331;

public class RelicAbilityHandler {

    /**
     * Public wrapper so outside callers can test the ability cooldown without triggering an
     * ability. Like the private check, it sends the remaining-time message when the answer is
     * true.
     */
    public static boolean isOnCooldownStatic(class_1799 stack, class_3222 player) {
        return isOnCooldown(stack, player);
    }

    /**
     * Public wrapper for the ultimate cooldown check. Like the private check, it sends the
     * remaining-time message when still cooling down.
     */
    public static boolean isOnUltimateCooldownStatic(class_1799 stack, class_3222 player) {
        return isOnUltimateCooldown(stack, player);
    }

    // Track cooldown bars per element per player
    private static final Map<UUID, Map<RelicSwordItem.Element, class_3213>> bossBars = new HashMap<>();
    /**
     * Same layout as bossBars, but only for ultimate cooldowns, so an ability bar and an ultimate
     * bar for one element can be shown at once. Entries are added in startUltimateCooldown and
     * pruned in tickBars or clearBars.
     */
    private static final Map<UUID, Map<RelicSwordItem.Element, class_3213>> ultimateBars = new HashMap<>();
    
    /**
     * State of one moving tsunami, advanced by tickWaves. tick counts steps taken, and the wave is
     * dropped once tick passes maxTicks. hitEntities makes sure each entity takes the damage only
     * once per wave.
     */
    private static class TsunamiWave {
        final class_243 origin;
        final class_243 direction;
        final class_243 right;
        int tick = 0;
        final int maxTicks = 45;
        final class_3222 owner;
        final Set<UUID> hitEntities = new HashSet<>();

        TsunamiWave(class_243 origin, class_243 direction, class_3222 owner) {
            this.origin = origin;
            this.direction = direction.method_1029();
            // Horizontal perpendicular built by swapping x and z and negating one. For direction
            // (1,0,0) this gives right = (0,0,1); tickWaves spreads the wall along this vector.
            this.right = new class_243(-direction.field_1350, 0, direction.field_1352).method_1029();
            this.owner = owner;
        }
    }

    /**
     * At most one wave per player: a new tsunami replaces the previous wave under the same UUID.
     */
    private static final Map<UUID, TsunamiWave> activeWaves = new HashMap<>();
    
    // Cooldown durations (in server ticks)
    public static final int COOLDOWN_LONG = 1200;   // 60 seconds for fire, water, earth
    /**
     * 400 ticks at 20 ticks per second, so the air dash cools down three times faster than the
     * other elements.
     */
    public static final int COOLDOWN_DASH = 400;    // 20 seconds for air
    public static final int COOLDOWN_ULTIMATE = 2400; // 120 seconds for ultimate


    
    /**
     * Returns true only when an ability actually fired. Below level 2 nothing happens. At level 5
     * or more, sneaking triggers the ultimate. Sneaking below level 5 does nothing, and otherwise
     * the regular ability fires. A cooldown check that fails also sends the player a
     * remaining-time message.
     */
    public static boolean handleUse(class_1799 stack, class_3222 player) {
        if (!(stack.method_7909() instanceof RelicSwordItem relic)) return false;
        
        int level = RelicSwordItem.getLevel(stack);
        if (level < 2) return false;
        
        boolean isSneaking = player.method_5715();
        
        // Ultimate ability (sneak at max level)
        if (level >= 5 && isSneaking) {
            if (isOnUltimateCooldown(stack, player)) return false;
            
            switch (relic.getElement()) {
                case FIRE -> inferno(player);
                case WATER -> tsunami(player);
                case EARTH -> seismicSlam(player);
                case AIR -> thunderstorm(player);
            }
            // The cooldown starts after the ability has run, so the stored start tick is the tick
            // of use.
            startUltimateCooldown(stack, player, COOLDOWN_ULTIMATE, relic.getElement());
            return true;
        }
        
        // Regular ability (not sneaking)
        if (isSneaking) return false;
        // Ability and ultimate cooldowns use separate stack components, so an active ultimate
        // cooldown doesn't block the regular ability.
        if (isOnCooldown(stack, player)) return false;
        
        switch (relic.getElement()) {
            case FIRE -> fireball(player);
            case WATER -> icicle(player);
            case EARTH -> boulder(player);
            case AIR -> dash(player);
        }
        
        // Air gets COOLDOWN_DASH (400 ticks); fire, water and earth get COOLDOWN_LONG (1200
        // ticks).
        int duration = relic.getElement() == RelicSwordItem.Element.AIR ? COOLDOWN_DASH : COOLDOWN_LONG;
        startCooldown(stack, player, duration, relic.getElement());
        return true;
    }
    
    /**
     * Spawns one fireball 2 blocks ahead of the eye along the look vector, moving at twice the
     * look vector. The fireball spawns in any world; the particles only appear in a server world.
     */
    private static void fireball(class_3222 player) {
        class_243 look = player.method_5720();
        class_243 spawnPos = new class_243(
            player.method_23317() + look.field_1352 * 2.0,
            player.method_23320() + look.field_1351 * 2.0,
            player.method_23321() + look.field_1350 * 2.0
        );
        class_1674 fireball = new class_1674(
            player.method_51469(), player, look.method_18805(2.0, 2.0, 2.0), 2
        );
        fireball.method_33574(spawnPos);
        player.method_51469().method_8649(fireball);
        if (player.method_51469() instanceof class_3218 serverWorld) {
                    serverWorld.method_65096(class_2398.field_11240, spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, 20, 0.3, 0.3, 0.3, 0.1);
                    serverWorld.method_65096(class_2398.field_11239, spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, 5, 0.2, 0.2, 0.2, 0.0);
                }
        player.method_7353(class_2561.method_43470("🔥 Fireball!").method_27692(class_124.field_1061), true);
    }
    
    /**
     * Spawns a custom icicle projectile 1.2 blocks ahead along the normalized look vector and aims
     * it from the player's pitch and yaw. It does nothing outside a server world.
     */
    private static void icicle(class_3222 player) {
        if (!(player.method_51469() instanceof class_3218 serverWorld)) return;

        class_243 look = player.method_5720().method_1029();
        
        IcicleProjectileEntity icicle = new IcicleProjectileEntity(serverWorld, player);
        // Spawn at slightly below eye level to match the held item position
        icicle.method_5814(
            player.method_23317() + look.field_1352 * 1.2,
            player.method_23320() - 0.15 + look.field_1351 * 1.2,  // Slight downward offset for hand height
            player.method_23321() + look.field_1350 * 1.2
        );
        // Aiming comes from the player's rotation, not from the look vector used for placement. So
        // the spawn offset and the flight direction are computed separately but point the same
        // way.
        icicle.method_24919(player, player.method_36455(), player.method_36454(), 0.0f, 2.2f, 0.05f);
        serverWorld.method_8649(icicle);

        // Visual burst just in front of the player
        serverWorld.method_65096(
            class_2398.field_28013,
            player.method_23317() + look.field_1352,
            player.method_23320(),
            player.method_23321() + look.field_1350,
            12, 0.15, 0.15, 0.15, 0.03
        );

        player.method_7353(class_2561.method_43470("❄ Icicle!").method_27692(class_124.field_1075), true);
    }
    
    /**
     * Launches a falling stone block and also applies an instant hit along a 20-block line from
     * the eyes. The thrown block and the damage are independent: entities are hit by the ray check
     * this tick, not by the block landing.
     */
    private static void boulder(class_3222 player) {
        class_243 look = player.method_5720();
        // The spawn block is 2 blocks ahead horizontally at eye height; look's vertical part is
        // ignored here but used for the launch velocity.
        class_2338 spawnPos = class_2338.method_49637(
            player.method_23317() + look.field_1352 * 2.0,
            player.method_23320(),
            player.method_23321() + look.field_1350 * 2.0
        );
        if (player.method_51469() instanceof class_3218 serverWorld) {
            class_1540 boulder = class_1540.method_40005(
                serverWorld, spawnPos, class_2246.field_10340.method_9564()
            );
            boulder.method_18800(look.field_1352 * 2.5, look.field_1351 * 2.5, look.field_1350 * 2.5);
            boulder.field_7193 = false;
            boulder.method_6965(10.0f, 40);
            boulder.field_7192 = 1;
            serverWorld.method_8649(boulder);
            serverWorld.method_65096(
                new class_2388(class_2398.field_11217, class_2246.field_10340.method_9564()),
                spawnPos.method_10263(), spawnPos.method_10264(), spawnPos.method_10260(),
                20, 0.3, 0.3, 0.3, 0.1
            );
            class_243 start = player.method_33571();
            class_243 end = start.method_1019(look.method_1021(20));
            // The query box is the bounding box of the 20-block segment, grown by 1 on every side,
            // so entities near the line are candidates. The loop below then filters them
            // precisely.
            serverWorld.method_18467(class_1309.class,
                new class_238(
                    Math.min(start.field_1352, end.field_1352) - 1, Math.min(start.field_1351, end.field_1351) - 1, Math.min(start.field_1350, end.field_1350) - 1,
                    Math.max(start.field_1352, end.field_1352) + 1, Math.max(start.field_1351, end.field_1351) + 1, Math.max(start.field_1350, end.field_1350) + 1
                )
            ).forEach(entity -> {
                    if (entity == player) return;
                    class_243 toEntity = entity.method_73189().method_1020(start);
                    // dot is toEntity projected onto look. Values below 0 lie behind the player
                    // and values above 20 lie past the segment's end, so both are skipped.
                    double dot = toEntity.method_1026(look);
                    if (dot < 0 || dot > 20) return;
                    class_243 closest = start.method_1019(look.method_1021(dot));
                    // closest is the point on the ray nearest the entity. Only entities within 1.5
                    // blocks of the line take 12 damage and get knocked along the horizontal look
                    // with a 0.5 upward push.
                    if (closest.method_1022(entity.method_73189()) < 1.5) {
                        entity.method_64397(serverWorld, player.method_48923().method_48802(player), 12.0f);
                        entity.method_18800(look.field_1352 * 1.5, 0.5, look.field_1350 * 1.5);
                        entity.field_6037 = true;
                    }
                }
            );
        }
        player.method_7353(class_2561.method_43470("🪨 Boulder!").method_27692(class_124.field_1060), true);
    }
    
    /**
     * Sets the player's velocity to 2.5 times the look vector, including the vertical part, so
     * looking up launches upward. The flag set afterwards follows every velocity change in this
     * class.
     */
    private static void dash(class_3222 player) {
        class_243 look = player.method_5720();
        player.method_18800(look.field_1352 * 2.5, look.field_1351 * 2.5, look.field_1350 * 2.5);
        player.field_6037 = true;
        if (player.method_51469() instanceof class_3218 serverWorld) {
            serverWorld.method_65096(class_2398.field_11204, player.method_23317(), player.method_23318() + 1, player.method_23321(), 20, 0.3, 0.3, 0.3, 0.1);
            serverWorld.method_65096(class_2398.field_11203, player.method_23317(), player.method_23318() + 1, player.method_23321(), 10, 0.2, 0.2, 0.2, 0.05);
        }
        player.method_7353(class_2561.method_43470("💨 Dash!").method_27692(class_124.field_1068), true);
    }

    
    /**
     * Fires 9 fireballs from the player: the 4 axis directions, the 4 diagonals, and straight up.
     * Each is spawned 2 blocks out from eye height.
     */
    private static void inferno(class_3222 player) {
        if (!(player.method_51469() instanceof class_3218 serverWorld)) return;
        
        class_243 pos = player.method_73189();
        double[][] directions = {
            {1, 0, 0}, {-1, 0, 0}, {0, 0, 1}, {0, 0, -1},
            {1, 0, 1}, {-1, 0, 1}, {1, 0, -1}, {-1, 0, -1},
            {0, 1, 0}
        };
        
        for (double[] dir : directions) {
            // The direction is normalized so diagonals match the others. For example, (1,0,1)
            // becomes about (0.707,0,0.707), keeping the 2-block spawn distance and speed equal in
            // all directions.
            class_243 d = new class_243(dir[0], dir[1], dir[2]).method_1029();
            class_1674 fb = new class_1674(serverWorld, player, d.method_18805(2.0, 2.0, 2.0), 3);
            fb.method_5814(pos.field_1352 + d.field_1352 * 2.0, player.method_23320() + d.field_1351 * 2.0, pos.field_1350 + d.field_1350 * 2.0);
            serverWorld.method_8649(fb);
        }
        
        serverWorld.method_65096(class_2398.field_11240, pos.field_1352, player.method_23320(), pos.field_1350, 60, 1.0, 1.0, 1.0, 0.3);
        serverWorld.method_65096(class_2398.field_11239, pos.field_1352, player.method_23320(), pos.field_1350, 20, 1.0, 1.0, 1.0, 0.0);
        player.method_7353(class_2561.method_43470("🔥 INFERNO!").method_27692(class_124.field_1061), true);
    }
    
    /**
     * Only registers a wave; all movement, particles and damage happen later in tickWaves. The
     * wave direction is the look vector flattened to horizontal, so looking up or down still sends
     * it along the ground.
     */
    private static void tsunami(class_3222 player) {
        if (!(player.method_51469() instanceof class_3218 serverWorld)) return;
        
        class_243 pos = player.method_73189();
        class_243 look = player.method_5720();
        class_243 direction = new class_243(look.field_1352, 0, look.field_1350).method_1029();
        
        // Setup the wave
        activeWaves.put(player.method_5667(), new TsunamiWave(pos, direction, player));
        
        player.method_7353(class_2561.method_43470("🌊 TSUNAMI!").method_27692(class_124.field_1078), true);
    }
    
    /**
     * Hits every other living entity within 8 blocks of the player's bounding box for 15 damage
     * and sets their upward velocity to 2.5, keeping their horizontal motion. It then throws 4
     * decorative blocks upward.
     */
    private static void seismicSlam(class_3222 player) {
        if (!(player.method_51469() instanceof class_3218 serverWorld)) return;
        
        class_243 pos = player.method_73189();
        
        // Damage in radius
        serverWorld.method_18467(class_1309.class,
            player.method_5829().method_1014(8.0)
        ).forEach(entity -> {
            if (entity == player) return;
            entity.method_64397(serverWorld, player.method_48923().method_48802(player), 15.0f);
            entity.method_18800(entity.method_18798().field_1352, 2.5, entity.method_18798().field_1350);
            entity.field_6037 = true;
        });
        
        // Spawn flying boulders
        class_2680[] blockTypes = {
            class_2246.field_10340.method_9564(),
            class_2246.field_10566.method_9564(),
            class_2246.field_10445.method_9564(),
            class_2246.field_10255.method_9564()
        };
        
        // With 4 iterations and 4 block states, i % 4 uses each block type exactly once. Spawn
        // offsets come from (random - 0.5) * 4, spreading the blocks about 2 blocks around the
        // player.
        for (int i = 0; i < 4; i++) {
            double offsetX = (serverWorld.field_9229.method_43058() - 0.5) * 4;
            double offsetZ = (serverWorld.field_9229.method_43058() - 0.5) * 4;
            class_2338 spawnPos = class_2338.method_49637(pos.field_1352 + offsetX, pos.field_1351, pos.field_1350 + offsetZ);
            class_1540 block = class_1540.method_40005(serverWorld, spawnPos, blockTypes[i % blockTypes.length]);
            block.method_18800(
                (serverWorld.field_9229.method_43058() - 0.5) * 0.5,
                1.5 + serverWorld.field_9229.method_43058(),
                (serverWorld.field_9229.method_43058() - 0.5) * 0.5
            );
            block.field_7193 = false;
            block.field_7192 = 1;
            serverWorld.method_8649(block);
        }
        
        serverWorld.method_65096(new class_2388(class_2398.field_11217, class_2246.field_10340.method_9564()), pos.field_1352, pos.field_1351, pos.field_1350, 80, 2.0, 0.1, 2.0, 0.3);
        serverWorld.method_65096(new class_2388(class_2398.field_11217, class_2246.field_10566.method_9564()), pos.field_1352, pos.field_1351, pos.field_1350, 40, 2.0, 0.1, 2.0, 0.2);
        player.method_7353(class_2561.method_43470("⚡ SEISMIC SLAM!").method_27692(class_124.field_1060), true);
    }
    
    private static void thunderstorm(class_3222 player) {
        if (!(player.method_51469() instanceof class_3218 serverWorld)) return;
        
        class_243 pos = player.method_73189();
        // The strike count is 10 plus a random value drawn with bound 11.
        int strikes = 10 + serverWorld.field_9229.method_43048(11);
        
        for (int i = 0; i < strikes; i++) {
            double offsetX = (serverWorld.field_9229.method_43058() - 0.5) * 16;
            double offsetZ = (serverWorld.field_9229.method_43058() - 0.5) * 16;
            
            // Entity creation can return null, so a strike is skipped rather than spawned when
            // that happens. The player is set on each bolt before it is added to the world.
            class_1538 lightning = class_1299.field_6112.method_5883(serverWorld,
                class_3730.field_16461);
            if (lightning != null) {
                lightning.method_5814(pos.field_1352 + offsetX, pos.field_1351, pos.field_1350 + offsetZ);
                lightning.method_6961(player);
                serverWorld.method_8649(lightning);
            }
        }
        
        serverWorld.method_65096(class_2398.field_29644, pos.field_1352, pos.field_1351 + 1, pos.field_1350, 60, 4.0, 1.0, 4.0, 0.1);
        serverWorld.method_65096(class_2398.field_11204, pos.field_1352, pos.field_1351 + 2, pos.field_1350, 30, 3.0, 0.5, 3.0, 0.05);
        
        player.method_7353(class_2561.method_43470("⚡ THUNDERSTORM!").method_27692(class_124.field_1068), true);
    }
    
    /**
     * The stack stores a start tick (default -1 means never started) and a duration. With a
     * duration of 1200 and an elapsed time of 300, remaining is 900 ticks, and the message reads
     * 45s. The integer division rounds down, so 899 ticks shows 44s.
     */
    private static boolean isOnCooldown(class_1799 stack, class_3222 player) {
        long startTick = stack.method_58695(ModComponents.ABILITY_COOLDOWN_START, -1L);
        int duration = stack.method_58695(ModComponents.ABILITY_COOLDOWN_DURATION, 0);
        if (startTick < 0) return false;
        
        long elapsed = player.method_51469().method_75260() - startTick;
        if (elapsed >= duration) return false;
        
        long remaining = (duration - elapsed);
        player.method_7353(class_2561.method_43470("Ability on cooldown: " + (remaining / 20) + "s").method_27692(class_124.field_1061), true);
        return true;
    }
    
    /**
     * Writes the cooldown to the stack, then shows a full bar. An earlier bar for the same element
     * and player is released first, so only one bar per element stays in the map.
     */
    private static void startCooldown(class_1799 stack, class_3222 player, int durationTicks, RelicSwordItem.Element element) {
        stack.method_57379(ModComponents.ABILITY_COOLDOWN_START, player.method_51469().method_75260());
        stack.method_57379(ModComponents.ABILITY_COOLDOWN_DURATION, durationTicks);
        
        class_1259.class_1260 barColor = getBarColor(element);
        String abilityName = switch (element) {
            case FIRE -> "Fireball";
            case WATER -> "Icicle";
            case EARTH -> "Boulder";
            case AIR -> "Dash";
        };
        
        // Create a boss bar for this ability
        class_3213 bossBar = new class_3213(
            class_2561.method_43470(abilityName + " Cooldown"),
            barColor,
            class_1259.class_1261.field_5795
        );
        bossBar.method_5408(1.0f);
        bossBar.method_14088(player);
        
        UUID key = player.method_5667();
        bossBars.computeIfAbsent(key, k -> new HashMap<>());
        if (bossBars.get(key).containsKey(element)) {
            // The old bar is released the same way tickBars releases finished bars before it is
            // overwritten; otherwise it would stay attached with nothing updating it.
            bossBars.get(key).get(element).method_14094();
        }
        bossBars.get(key).put(element, bossBar);
    }
    
    /**
     * Mirrors isOnCooldown, but reads the ultimate components and uses its own message. It has the
     * same -1 default and the same rounding down to whole seconds.
     */
    private static boolean isOnUltimateCooldown(class_1799 stack, class_3222 player) {
        long startTick = stack.method_58695(ModComponents.ULTIMATE_COOLDOWN_START, -1L);
        int duration = stack.method_58695(ModComponents.ULTIMATE_COOLDOWN_DURATION, 0);
        if (startTick < 0) return false;
        
        long elapsed = player.method_51469().method_75260() - startTick;
        if (elapsed >= duration) return false;
        
        long remaining = (duration - elapsed);
        player.method_7353(class_2561.method_43470("Ultimate on cooldown: " + (remaining / 20) + "s").method_27692(class_124.field_1061), true);
        return true;
    }
    
    /**
     * Mirrors startCooldown for ultimates. It stores into the ultimate components and the
     * ultimateBars map, and its bar title comes from the ultimate names.
     */
    private static void startUltimateCooldown(class_1799 stack, class_3222 player, int durationTicks, RelicSwordItem.Element element) {
        stack.method_57379(ModComponents.ULTIMATE_COOLDOWN_START, player.method_51469().method_75260());
        stack.method_57379(ModComponents.ULTIMATE_COOLDOWN_DURATION, durationTicks);
        
        String ultimateName = switch (element) {
            case FIRE -> "Inferno";
            case WATER -> "Tsunami";
            case EARTH -> "Seismic Slam";
            case AIR -> "Thunderstorm";
        };
        
        class_3213 bossBar = new class_3213(
            class_2561.method_43470(ultimateName + " Cooldown"),
            getBarColor(element),
            class_1259.class_1261.field_5795
        );
        bossBar.method_5408(1.0f);
        bossBar.method_14088(player);
        
        UUID key = player.method_5667();
        ultimateBars.computeIfAbsent(key, k -> new HashMap<>());
        if (ultimateBars.get(key).containsKey(element)) {
            ultimateBars.get(key).get(element).method_14094();
        }
        ultimateBars.get(key).put(element, bossBar);
    }

    /**
     * Updates both bar maps once per call. The fill is derived from the stack components, so bars
     * follow the stored cooldown even if the stack is changed elsewhere.
     */
    public static void tick(class_3222 player) {
        tickBars(player, bossBars, ModComponents.ABILITY_COOLDOWN_START, ModComponents.ABILITY_COOLDOWN_DURATION);
        tickBars(player, ultimateBars, ModComponents.ULTIMATE_COOLDOWN_START, ModComponents.ULTIMATE_COOLDOWN_DURATION);
    }

    /**
     * Moves the player's wave forward 0.7 blocks per call. tick 45 reaches 31.5 blocks, and the
     * call that makes tick 46 removes the wave. Outside a server world it returns before tick is
     * incremented, so the wave doesn't advance there.
     */
    public static void tickWaves(class_3222 player) {
        UUID key = player.method_5667();
        TsunamiWave wave = activeWaves.get(key);
        if (wave == null) return;

        if (!(player.method_51469() instanceof class_3218 serverWorld)) return;

        wave.tick++;
        if (wave.tick > wave.maxTicks) {
            activeWaves.remove(key);
            return;
        }

        // The distance is measured from the stored origin, not the player's current position, so
        // the wave keeps its path even if the owner moves.
        double dist = wave.tick * 0.7;
        // The front advances from the origin along the wave direction
        class_243 front = wave.origin.method_1019(wave.direction.method_1021(dist));
        double width = 4.0;
        double height = 5.0;

        // Particle pass: build the 3D wall of water
        for (double w = -width; w <= width; w += 0.5) {
            for (double h = 0; h <= height; h += 0.5) {
                class_243 p = front.method_1019(wave.right.method_1021(w)).method_1031(0, h, 0);
                
                // Density falloff: bulk at bottom, wispy at top
                double topFalloff = 1.0 - Math.max(0, (h - (height - 1.5)) / 1.5);
                double bottomFalloff = Math.min(1.0, h / 0.5);
                double density = topFalloff * bottomFalloff;
                
                if (serverWorld.field_9229.method_43058() > density) continue;
                
                // Custom drop particles for the actual wall of water
                serverWorld.method_65096(ModParticles.WAVE_DROP, p.field_1352, p.field_1351, p.field_1350, 2, 0.1, 0.1, 0.1, 0.0);
                
                // Only the top rows (h above 3.5) also emit spray, on top of the drop particle.
                if (h > height - 1.5) {
                    // Spray at the top
                    serverWorld.method_65096(class_2398.field_28013, p.field_1352, p.field_1351, p.field_1350, 1, 0.1, 0.05, 0.1, 0.01);
                }
            }
        }

        // Foamy splashes along the base
        serverWorld.method_65096(class_2398.field_11202, front.field_1352, front.field_1351 + 1.0, front.field_1350, 15, 0.3, 1.0, 0.3, 0.15);

        // moving hitbox logic
        // The hitbox is axis-aligned and centred on the front, plus or minus 4 blocks in both x
        // and z, rather than following the rotated wall. Its height uses the origin's y and does
        // not follow the terrain.
        serverWorld.method_18467(class_1309.class,
            new class_238(
                front.field_1352 - width, wave.origin.field_1351 - 0.5, front.field_1350 - width,
                front.field_1352 + width, wave.origin.field_1351 + height, front.field_1350 + width
            )
        ).forEach(entity -> {
            // Every other entity in the box has its velocity reset and gets the effect again on
            // every tick it stays inside. Only the damage is limited to the first contact.
            if (entity == wave.owner) return;
            entity.method_18800(wave.direction.field_1352 * 2.5, 0.8, wave.direction.field_1350 * 2.5);
            entity.field_6037 = true;
            entity.method_6092(new class_1293(class_1294.field_5909, 60, 2));

            if (!wave.hitEntities.contains(entity.method_5667())) {
                // Prevent hitting the same entity multiple times
                wave.hitEntities.add(entity.method_5667());
                // 24 damage, credited to the wave's owner, is applied once per entity per wave
                // because the UUID is recorded before the hit.
                entity.method_64397(serverWorld, wave.owner.method_48923().method_48802(wave.owner), 24.0f);
            }
        });
    }

    
    /**
     * Scans each inventory slot for relic swords whose element has a bar and reads that stack's
     * components. Missing or zero values, or an elapsed time at or past the duration, release and
     * remove the bar. Otherwise the fill is set to 1 - elapsed/duration; for example, 300 of 1200
     * ticks gives 0.75. Bars whose element has no sword in the inventory are left unchanged.
     */
    private static void tickBars(class_3222 player, Map<UUID, Map<RelicSwordItem.Element, class_3213>> bars, class_9331<Long> startKey, class_9331<Integer> durationKey) {
        UUID key = player.method_5667();
        if (!bars.containsKey(key)) return;
        Map<RelicSwordItem.Element, class_3213> playerBars = bars.get(key);
        
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof RelicSwordItem relic) {
                RelicSwordItem.Element element = relic.getElement();
                // Once a bar is removed, later swords of the same element fail this check, so only
                // the first matching stack drives each bar.
                if (playerBars.containsKey(element)) {
                    long startTick = stack.method_58695(startKey, -1L);
                    int duration = stack.method_58695(durationKey, 0);
                    if (startTick < 0 || duration <= 0) {
                        playerBars.get(element).method_14094();
                        playerBars.remove(element);
                        continue;
                    }
                    long elapsed = player.method_51469().method_75260() - startTick;
                    if (elapsed >= duration) {
                        playerBars.get(element).method_14094();
                        playerBars.remove(element);
                    } else {
                        float percent = 1.0f - ((float)elapsed / duration);
                        playerBars.get(element).method_5408(percent);
                    }
                }
            }
        }
        
        // Dropping the empty inner map lets the early return above skip players with no bars.
        if (playerBars.isEmpty()) {
            bars.remove(key);
        }
    }
    
    /**
     * Releases every ability and ultimate bar for the player and discards any pending wave. After
     * this, tick and tickWaves do nothing for that player until a new ability starts.
     */
    public static void clearBars(class_3222 player) {
        UUID key = player.method_5667();
        Map<RelicSwordItem.Element, class_3213> normal = bossBars.remove(key);
        if (normal != null) {
            normal.values().forEach(bar -> bar.method_14094());
        }
        Map<RelicSwordItem.Element, class_3213> ultimate = ultimateBars.remove(key);
        if (ultimate != null) {
            ultimate.values().forEach(bar -> bar.method_14094());
        }
        activeWaves.remove(key);
    }

    
    /**
     * Gives each element one bar color, shared by its ability bar and its ultimate bar.
     */
    private static class_1259.class_1260 getBarColor(RelicSwordItem.Element element) {
        return switch (element) {
            case FIRE -> class_1259.class_1260.field_5784;
            case WATER -> class_1259.class_1260.field_5780;
            case EARTH -> class_1259.class_1260.field_5785;
            case AIR -> class_1259.class_1260.field_5786;
        };
    }
}
