// Stand-in for the game's text component: content (literal or translated), a style and sibling texts.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface class_2561 {
    /** This text's own content (translations resolved), without siblings. */
    String contents();

    class_2583 style();

    List<class_2561> siblings();

    /** The plain text: own content, then each sibling's plain text. */
    default String getString() {
        StringBuilder sb = new StringBuilder(contents());
        for (class_2561 s : siblings()) sb.append(s.getString());
        return sb.toString();
    }

    /** Flattens into styled runs; siblings inherit the unset parts of their parent's style. */
    default class_5481 method_30937() {
        List<class_5481.Run> runs = new ArrayList<>();
        flatten(this, class_2583.field_24360, runs);
        return new class_5481(runs);
    }

    private static void flatten(class_2561 text, class_2583 parent, List<class_5481.Run> runs) {
        class_2583 style = text.style().withParent(parent);
        if (!text.contents().isEmpty()) runs.add(new class_5481.Run(text.contents(), style));
        for (class_2561 s : text.siblings()) flatten(s, style, runs);
    }

    static class_5250 method_43470(String text) { return new class_5250(text, null); }

    static class_5250 method_43473() { return new class_5250("", null); }

    /** A text shown as the language file's entry for key (the key itself when there is none). */
    static class_5250 method_43471(String key) { return new class_5250(null, key); }

    /** Saves content, style and siblings as a map tree. */
    Codec<class_2561> CODEC = Codec.of(text -> {
        Map<String, Object> m = Codec.newMap();
        if (text instanceof class_5250 t && t.translationKey() != null) m.put("translate", t.translationKey());
        else m.put("text", text instanceof class_5250 t ? t.literal() : text.contents());
        class_2583 s = text.style();
        // Saved as an int here; the game's codec writes a colour as a name or "#RRGGBB" string.
        if (s.color() != null) m.put("color", s.color());
        if (s.bold() != null) m.put("bold", s.bold());
        if (s.italic() != null) m.put("italic", s.italic());
        // Saved as a flat key here; the game nests a click event with its action.
        if (s.clickEvent() instanceof class_2558.class_10610 run) m.put("run_command", run.command());
        if (!text.siblings().isEmpty()) m.put("extra", class_2561.listCodec().write(text.siblings()));
        return m;
    }, plain -> {
        Map<String, Object> m = Codec.asMap(plain);
        class_5250 t = m.containsKey("translate") ? method_43471((String) m.get("translate")) : method_43470(Codec.STRING.read(m.get("text")));
        class_2583 s = class_2583.field_24360;
        if (m.containsKey("color")) s = s.method_36139(Codec.INT.read(m.get("color")));
        if (m.containsKey("bold")) s = s.method_10982(Codec.BOOL.read(m.get("bold")));
        if (m.containsKey("italic")) s = s.method_10978(Codec.BOOL.read(m.get("italic")));
        if (m.containsKey("run_command")) s = s.method_10958(new class_2558.class_10610((String) m.get("run_command")));
        t.method_10862(s);
        if (m.containsKey("extra")) class_2561.listCodec().read(m.get("extra")).forEach(t::method_10852);
        return t;
    });

    private static Codec<List<class_2561>> listCodec() { return CODEC.listOf(); }
}
