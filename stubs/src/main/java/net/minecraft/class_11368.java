// Stand-in for the game's read view over saved data (a compound tag).
package net.minecraft;

public class class_11368 {
    private final class_2487 tag;

    public class_11368(class_2487 tag) { this.tag = tag; }

    public String method_71428(String key, String fallback) { return tag.method_10558(key).orElse(fallback); }

    public boolean method_71433(String key, boolean fallback) { return tag.method_10577(key).orElse(fallback); }
}
