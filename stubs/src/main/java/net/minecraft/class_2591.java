// Stand-in for the game's block entity type: a factory and the blocks it belongs to.
package net.minecraft;

import java.util.Set;

public class class_2591<T extends class_2586> {
    @FunctionalInterface
    public interface Factory<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    private final Factory<? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(Factory<? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = blocks;
    }

    public T create(class_2338 pos, class_2680 state) { return factory.create(pos, state); }

    public boolean isValid(class_2680 state) { return blocks.contains(state.getBlock()); }
}
