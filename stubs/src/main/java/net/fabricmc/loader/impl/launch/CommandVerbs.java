// Stand-in host's command verb: "<player> /<command>" runs a command as that player.
package net.fabricmc.loader.impl.launch;

import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_3222;

public final class CommandVerbs {
    public static void register() {
        Console.playerVerb("/", (name, args) -> {
            class_3222 player = class_2186.findOnline(Host.server, name);
            if (player == null) {
                Console.print("No player named " + name + " is online.");
                return;
            }
            class_2170.of(Host.server).execute(player, args[0]);
        });
    }
}
