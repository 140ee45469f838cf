// Stand-in for the game's NBT size accounter: counts bytes read and stops a read past the quota.
package net.minecraft;

public class class_2505 {
    private final long quota;
    private long used;

    public class_2505(long quota) {
        this.quota = quota;
    }

    /** An accounter without a limit. */
    public static class_2505 method_53898() { return new class_2505(Long.MAX_VALUE); }

    public void account(long bytes) {
        used += bytes;
        if (used > quota) throw new IllegalStateException("NBT read exceeds " + quota + " bytes");
    }
}
