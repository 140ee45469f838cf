/*
 * Checks what the client renders for a fire altar as the player moves, then as forging locks the
 * altar, then as it is unlocked. Each step runs a tick so the server's change reaches the client,
 * then a frame so the render output lists what was submitted. The recipe text appears at 19.5
 * blocks along z but not at 20.5, while the relic item is drawn at both.
 */
package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The altar reaches the client through its update packet; the renderer shows the relic and, near it, the recipe. */
class AltarOnClientTest {
    @Test
    void recipeShowsWithin20BlocksAndNothingOnceLocked() throws Exception {
        // The altar goes at the op's feet at 0 64 0, so standing at z 19.5 is just inside the 20
        // block range.
        String near = GameHarness.run("join Alice", "op Alice", "client Alice", "Alice /altar place fire", "tick",
                "Alice tp 0.5 64 19.5", "tick", "frame");
        assertTrue(near.contains("block entity relics:relic_altar at 0 64 0:"), near);
        assertTrue(near.contains("submit item relics:fire_relic 'Fire Blade'"), near);
        assertTrue(near.contains("submit text 'Fire Blade'") && near.contains("submit text '- 4x Player Head'")
                && near.contains("submit text '- 4x Ghast Tear'"), near);

        String far = GameHarness.run("Alice tp 0.5 64 20.5", "tick", "frame");
        assertTrue(far.contains("submit item relics:fire_relic"), far);
        assertFalse(far.contains("submit text"), far);

        // These gives make up the full fire recipe: 4 heads, 1 nether star, 4 blaze rods, 32 magma
        // cream, 16 fire charges and 4 ghast tears. The useon then forges and locks the altar.
        String locked = GameHarness.run("Alice tp 0.5 64 2.5", "give Alice minecraft:player_head 4",
                "give Alice minecraft:nether_star", "give Alice minecraft:blaze_rod 4", "give Alice minecraft:magma_cream 32",
                "give Alice minecraft:fire_charge 16", "give Alice minecraft:ghast_tear 4", "Alice useon 0 64 0", "tick", "frame");
        assertTrue(locked.contains("has forged the"), locked);
        assertTrue(locked.contains("block entity relics:relic_altar at 0 64 0:"), locked);
        // A locked altar is still sent as a block entity, but nothing at all is submitted for it.
        assertFalse(locked.contains("submit"), locked);

        // The unlock reaches the client too, and the relic and recipe are back.
        String unlocked = GameHarness.run("Alice look 180 45", "Alice /altar unlock", "tick", "frame");
        assertTrue(unlocked.contains("Altar unlocked!") && unlocked.contains("submit text '- 1x Nether Star'"), unlocked);
    }
}
