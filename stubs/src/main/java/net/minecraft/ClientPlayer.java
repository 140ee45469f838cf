// Stand-in for the game client's own player: a client-side copy of the server player it is attached to.
package net.minecraft;

public class ClientPlayer extends class_1657 {
    public ClientPlayer(class_638 level, class_3222 source) {
        super(level, source.method_7334());
    }

    void setLevel(class_638 level) {
        super.setLevel(level);
    }

    /** Takes the server player's body state, and the inventory slots whose contents differ from the server's. */
    void copyFrom(class_3222 source) {
        method_5814(source.method_23317(), source.method_23318(), source.method_23321());
        setYaw(source.method_36454());
        setPitch(source.method_36455());
        setSneaking(source.method_5715());
        method_6033(source.method_6032());
        class_1661 mine = method_31548();
        class_1661 theirs = source.method_31548();
        for (int i = 0; i < theirs.method_5439(); i++) {
            class_1799 a = mine.method_5438(i);
            class_1799 b = theirs.method_5438(i);
            if (a.method_7947() != b.method_7947() || !class_1799.sameItemSameComponents(a, b)) {
                mine.method_5447(i, b.method_7972());
            }
        }
        mine.method_61496(theirs.method_67532());
    }
}
