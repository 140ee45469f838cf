// Stand-in for the game's block-fragment particle options (a particle type and the block state it shows).
package net.minecraft;

public record class_2388(class_2396<class_2388> type, class_2680 state) implements class_2394 {
    @Override
    public class_2396<?> method_10295() { return type; }
}
