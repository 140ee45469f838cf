// Stand-in for the game's profile component: the player (id and name) a player head shows.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Map;
import java.util.UUID;

public record class_9296(UUID id, String name) {
    /** A player's profile: id and name (what a player's method_7334 returns). */
    public record Profile(UUID id, String name) {}

    /** The component for a player's profile. */
    public static class_9296 method_73307(Profile profile) {
        return new class_9296(profile.id(), profile.name());
    }

    @Override
    public String toString() { return name + " (" + id + ")"; }

    public static final Codec<class_9296> CODEC = Codec.of(p -> {
        Map<String, Object> m = Codec.newMap();
        m.put("id", p.id.toString());
        m.put("name", p.name);
        return m;
    }, o -> new class_9296(UUID.fromString((String) Codec.asMap(o).get("id")), (String) Codec.asMap(o).get("name")));
}
