// Stand-in for the game's block entity type: a factory making its block entities.
package net.minecraft;

public class class_2591<T extends class_2586> {
    @FunctionalInterface
    public interface Factory<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    private final Factory<? extends T> factory;

    public class_2591(Factory<? extends T> factory) {
        this.factory = factory;
    }

    public T create(class_2338 pos, class_2680 state) { return factory.create(pos, state); }
}
