// Stand-in for the game's block: settings, registry key and one default state.
package net.minecraft;

import java.util.Objects;

public class class_2248 extends class_4970 {
    private final class_5321<class_2248> key;
    private final class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        this.key = Objects.requireNonNull(settings.key, "Block id not set");
        // Each block has one fixed state in this stub; the game's blocks can have many.
        this.defaultState = new class_2680(this);
    }

    public class_2680 method_9564() { return defaultState; }

    public boolean isAir() { return settings.air; }

    /** Runs the block's own right-click behaviour (open to the host, which is outside this package's subclasses). */
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        return method_55766(state, level, pos, player, hit);
    }

    @Override
    public String toString() { return key.method_29177().toString(); }
}
