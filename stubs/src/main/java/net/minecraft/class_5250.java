// Stand-in for the game's mutable text: a text whose style and siblings can be changed in place.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String translationKey;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    /** Either a literal text or a translation key (the other is null). */
    class_5250(String literal, String translationKey) {
        this.literal = literal;
        this.translationKey = translationKey;
    }

    public String literal() { return literal; }

    public String translationKey() { return translationKey; }

    @Override
    public String contents() { return translationKey != null ? Language.get(translationKey) : literal; }

    @Override
    public class_2583 style() { return style; }

    @Override
    public List<class_2561> siblings() { return Collections.unmodifiableList(siblings); }

    /** Appends a sibling text. */
    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    /** Applies a formatting code (colour, bold, ...). */
    public class_5250 method_27692(class_124 formatting) {
        style = style.method_27706(formatting);
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> change) {
        style = change.apply(style);
        return this;
    }

    /** Sets what the given style sets, keeping this text's style for the rest. */
    public class_5250 method_27696(class_2583 given) {
        style = given.withParent(style);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 t && java.util.Objects.equals(t.literal, literal) && java.util.Objects.equals(t.translationKey, translationKey)
                && t.style.equals(style) && t.siblings.equals(siblings);
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(literal, translationKey, style, siblings); }

    @Override
    public String toString() { return getString(); }
}
