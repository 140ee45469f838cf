// Stand-in for the game's write view over saved data (a compound tag).
package net.minecraft;

public class class_11372 {
    private final class_2487 tag;

    public class_11372(class_2487 tag) { this.tag = tag; }

    public void method_71469(String key, String value) { tag.method_10582(key, value); }

    public void method_71472(String key, boolean value) { tag.method_10556(key, value); }
}
