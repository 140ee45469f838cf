// Stand-in for the game's attribute modifier: an id, an amount and how it combines.
package net.minecraft;

public record class_1322(class_2960 id, double amount, class_1322.class_1323 operation) {
    public enum class_1323 {
        /**
         * The game's two multiplying operations do not exist in this stub.
         */
        field_6328   // add the amount to the base value
    }
}
