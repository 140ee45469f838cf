// Stand-in for the command library's syntax exception: a command failed to parse or run, with a message.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        // Stack traces are off here; Brigadier records them by default.
        super(message, null, false, false);
    }
}
