// Stand-in host console: reads one player action a line from standard input and runs it.
package net.fabricmc.loader.impl.launch;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Console {
    /** A verb typed as "verb args..." (args exclude the verb). */
    public interface Verb {
        void run(String[] args) throws Exception;
    }

    /** A verb typed as "<player> verb args..." (args exclude player and verb). */
    public interface PlayerVerb {
        void run(String player, String[] args) throws Exception;
    }

    private static final Map<String, Verb> VERBS = new LinkedHashMap<>();
    private static final Map<String, PlayerVerb> PLAYER_VERBS = new LinkedHashMap<>();
    public static PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);

    public static void verb(String name, Verb verb) {
        VERBS.put(name, verb);
    }

    public static void playerVerb(String name, PlayerVerb verb) {
        PLAYER_VERBS.put(name, verb);
    }

    public static void print(String line) {
        out.println(line);
    }

    /** Runs one console line; returns false once the line was "stop". */
    public static boolean handle(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length == 0 || words[0].isEmpty() || words[0].startsWith("#")) return true;
        try {
            Verb verb = VERBS.get(words[0]);
            if (verb != null) {
                verb.run(Arrays.copyOfRange(words, 1, words.length));
            } else if (words.length > 1 && words[1].startsWith("/")) {
                PLAYER_VERBS.get("/").run(words[0], new String[] {line.trim().substring(line.trim().indexOf('/') + 1)});
            } else if (words.length > 1 && PLAYER_VERBS.containsKey(words[1])) {
                PLAYER_VERBS.get(words[1]).run(words[0], Arrays.copyOfRange(words, 2, words.length));
            } else {
                print("Unknown console line: " + line.trim());
            }
        } catch (Exception e) {
            print("Console error: " + e);
        }
        Host.pump();
        return !words[0].equals("stop");
    }
}
