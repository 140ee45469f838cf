// Stand-in for the game's player inventory: 41 slots (0-35 main, 0-8 hotbar, 36-39 armour, 40 off hand).
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public static final int MAIN_SIZE = 36, SIZE = 41;

    private final class_1799[] slots = new class_1799[SIZE];
    private int selected;

    public class_1661() {
        Arrays.fill(slots, class_1799.EMPTY);
    }

    public int method_5439() { return SIZE; }

    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < SIZE ? slots[slot] : class_1799.EMPTY;
    }

    public void method_5447(int slot, class_1799 stack) {
        if (slot < 0 || slot >= SIZE) return;
        slots[slot] = stack == null || stack.method_7960() ? class_1799.EMPTY : stack;
        method_5431();
    }

    /** Empties every slot. */
    public void method_5448() {
        Arrays.fill(slots, class_1799.EMPTY);
        method_5431();
    }

    /**
     * Puts the stack into the main slots: first onto stacks of the same item and components, then
     * into empty slots. The given stack's count goes down by what was taken; true when all fit.
     */
    public boolean method_7394(class_1799 stack) {
        // The game first tops up the stack in the selected slot and then the off hand; this stub
        // fills the main slots in order only.
        if (stack.method_7960()) return false;
        for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
            class_1799 here = slots[i];
            if (!here.method_7960() && class_1799.sameItemSameComponents(here, stack)) {
                int move = Math.min(stack.method_7947(), here.getMaxCount() - here.method_7947());
                if (move > 0) {
                    here.grow(move);
                    stack.method_7934(move);
                }
            }
        }
        for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
            if (slots[i].method_7960()) {
                int move = Math.min(stack.method_7947(), stack.getMaxCount());
                slots[i] = stack.copyWithCount(move);
                stack.method_7934(move);
            }
        }
        method_5431();
        return stack.method_7960();
    }

    /** Marks the contents changed; nothing to do here, as the client copies the inventory every tick. */
    public void method_5431() {}

    public int method_67532() { return selected; }

    public void method_61496(int slot) {
        if (slot >= 0 && slot < 9) selected = slot;
    }
}
