// Stand-in for the game's particle type (registered in the particle type registry).
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    protected class_2396(boolean alwaysShow) {}

    /** The registered id of this type, or "?" before registration. */
    public String id() {
        class_2960 id = class_7923.field_41180.getId(this);
        return id == null ? "?" : id.toString();
    }
}
