// Stand-in for the game's block state (here one state per block).
package net.minecraft;

public final class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) { this.block = block; }

    public class_2248 getBlock() { return block; }

    public boolean method_27852(class_2248 b) { return block == b; }

    public boolean isAir() { return block.isAir(); }

    /** Whether entities and projectiles collide with it. */
    public boolean isSolid() { return !block.isAir(); }

    @Override
    public String toString() { return block.toString(); }
}
