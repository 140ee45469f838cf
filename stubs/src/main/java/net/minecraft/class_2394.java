// Stand-in for the game's particle options: what one spawned particle is (its type plus any data).
package net.minecraft;

public interface class_2394 {
    class_2396<?> method_10295();
}
