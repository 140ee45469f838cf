// Stand-in for the game's custom payload: a piece of mod data sent over the network, named by its type id.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** The payload type: its identifier. */
    record class_9154<T extends class_8710>(class_2960 id) {}
}
