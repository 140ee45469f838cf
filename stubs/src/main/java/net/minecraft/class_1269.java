// Stand-in for the game's interaction result.
package net.minecraft;

/**
 * Four fixed results, each only a name and whether it counts as accepted.
 */
public final class class_1269 {
    public static final class_1269 field_5812 = new class_1269("success", true);
    public static final class_1269 field_21466 = new class_1269("consume", true);
    public static final class_1269 field_5811 = new class_1269("pass", false);
    public static final class_1269 field_5814 = new class_1269("fail", false);

    private final String name;
    private final boolean accepted;

    private class_1269(String name, boolean accepted) {
        this.name = name;
        this.accepted = accepted;
    }

    /** Whether the interaction was handled (success or consume). */
    public boolean accepted() { return accepted; }

    @Override
    public String toString() { return name; }
}
