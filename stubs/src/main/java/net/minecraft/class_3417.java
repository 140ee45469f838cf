// Stand-in for the game's sound events: the sounds the mod plays, each known by its id.
package net.minecraft;

public final class class_3417 {
    public static final class_3417 field_14917 = new class_3417("ui.toast.challenge_complete");
    public static final class_3417 field_15188 = new class_3417("entity.player.levelup");

    public final String id;

    private class_3417(String id) {
        this.id = id;
    }
}
