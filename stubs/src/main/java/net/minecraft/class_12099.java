// Stand-in for the game's permission level: a number a command source must reach; field_63209 is the operators' level.
package net.minecraft;

public record class_12099(int level) {
    /** What operators have: the op commands. */
    public static final class_12099 field_63209 = new class_12099(2);

    /** A source's permissions: everything up to its level. */
    public record Set(int level) {
        public boolean hasPermission(class_12099 required) {
            return level >= required.level();
        }
    }
}
