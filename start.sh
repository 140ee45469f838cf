#!/usr/bin/env bash
# Builds the mod with the stand-in game and starts it: one console line a player action, from standard input.
set -e
cd "$(dirname "$0")"
export JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -1)
mvn -q -B process-classes >&2
exec "$JAVA_HOME/bin/java" --enable-native-access=ALL-UNNAMED -javaagent:target/relics-1.0.0-agent.jar \
    -cp "target/classes:$(cat target/classpath.txt)" net.fabricmc.loader.impl.launch.Main "${1:-run}"
