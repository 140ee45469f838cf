// Stand-in for the loader API's block entity type builder.
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;

public final class FabricBlockEntityTypeBuilder<T extends class_2586> {
    @FunctionalInterface
    public interface Factory<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    private final Factory<T> factory;

    private FabricBlockEntityTypeBuilder(Factory<T> factory) {
        this.factory = factory;
    }

    /**
     * The blocks are ignored here; the loader API's builder makes them the blocks the type is
     * valid for.
     */
    public static <T extends class_2586> FabricBlockEntityTypeBuilder<T> create(Factory<T> factory, class_2248... blocks) {
        return new FabricBlockEntityTypeBuilder<>(factory);
    }

    public class_2591<T> build() {
        return new class_2591<>(factory::create);
    }
}
