// Stand-in for the game's server-side boss bar shown to a set of players.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class class_3213 extends class_1259 {
    /** Every bar currently shown to at least one player (the client and status read it). */
    public static final List<class_3213> SHOWN = new ArrayList<>();

    private final Set<class_3222> players = new LinkedHashSet<>();

    public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        super(name, color, style);
    }

    public void method_14088(class_3222 player) {
        // No packet is sent here; the game sends the bar to a newly added player while it is
        // visible.
        players.add(player);
        if (!SHOWN.contains(this)) SHOWN.add(this);
    }

    public void removePlayer(class_3222 player) {
        players.remove(player);
        if (players.isEmpty()) SHOWN.remove(this);
    }

    /** Removes every player: the bar is no longer shown anywhere. */
    public void method_14094() {
        players.clear();
        SHOWN.remove(this);
    }

    /** The bars a player currently sees. */
    public static List<class_3213> shownTo(class_3222 player) {
        return SHOWN.stream().filter(b -> b.players.contains(player)).toList();
    }
}
