// Stand-in for the game's single-quad particle: only its render types are used.
package net.minecraft;

public final class class_3940 {
    /** How a particle's quad is blended. */
    public enum class_11941 {
        field_62641
    }
}
