// Stand-in for Minecraft's Component, written for this project: only what the mod calls.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    String getString();

    static Component literal(String text) { return new Literal(text); }
    static Component translatable(String key, Object... args) { return new Translatable(key, List.of(args)); }

    record Literal(String getString) implements Component {
    }

    record Translatable(String key, List<Object> args) implements Component {
        public String getString() { return key; }
    }
}
