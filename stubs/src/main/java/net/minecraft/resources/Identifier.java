// Stand-in for Minecraft's Identifier, written for this project: only what the mod calls.
package net.minecraft.resources;

public record Identifier(String namespace, String path) implements Comparable<Identifier> {
    /**
     * Accepts invalid characters; the game throws.
     */
    public static Identifier parse(String id) { int i = id.indexOf(':'); return i < 0 ? withDefaultNamespace(id) : new Identifier(id.substring(0, i), id.substring(i + 1)); }
    public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }
    public static Identifier withDefaultNamespace(String path) { return new Identifier("minecraft", path); }
    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    /**
     * Sorts by namespace first; the game sorts by path first.
     */
    public int compareTo(Identifier other) { return toString().compareTo(other.toString()); }
    @Override public String toString() { return namespace + ":" + path; }
}
