// Stand-in for the game's particle provider: makes the client particle for one particle type.
package net.minecraft;

public interface class_707<T extends class_2394> {
    class_703 method_3090(T type, class_638 level, double x, double y, double z,
                          double vx, double vy, double vz, class_5819 random);
}
