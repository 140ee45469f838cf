// Stand-in for the game's model feature renderer; only its crumbling-overlay record is used.
package net.minecraft;

public final class class_11683 {
    /** The block-breaking overlay of a block entity being mined (none here: frames pass null). */
    public static final class class_11792 {}
}
