// Stand-in for the loader API's block break events.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public final class PlayerBlockBreakEvents {
    @FunctionalInterface
    public interface Before {
        boolean beforeBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity);
    }

    /** Asked before a player breaks a block; any listener returning false cancels the break. */
    public static final Event<Before> BEFORE = Event.create(Before.class, listeners -> (world, player, pos, state, be) -> {
        for (Before l : listeners) {
            if (!l.beforeBlockBreak(world, player, pos, state, be)) return false;
        }
        return true;
    });
}
