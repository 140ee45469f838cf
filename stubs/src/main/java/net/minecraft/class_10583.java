// Stand-in for the game's stored reference to an entity by its UUID, resolved against a level.
package net.minecraft;

import java.util.UUID;

public final class class_10583<T extends class_1297> {
    private final UUID uuid;
    private T entity;

    public class_10583(T entity) {
        this.uuid = entity.method_5667();
        this.entity = entity;
    }

    /** The referenced entity if it is still in the world (on any level of the server), else null. */
    public static <T extends class_1297> T method_66254(class_10583<? extends T> ref, class_1937 level, Class<T> type) {
        if (ref == null || level == null) return null;
        class_1297 found = ref.entity != null && !ref.entity.method_31481() ? ref.entity : level.findEntity(ref.uuid);
        return type.isInstance(found) ? type.cast(found) : null;
    }
}
