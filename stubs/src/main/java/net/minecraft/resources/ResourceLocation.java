// Stand-in for Minecraft's ResourceLocation: a namespace and a path.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /** Parses ns:path, or a bare path in namespace minecraft; null when either part has a character not allowed. */
    public static ResourceLocation m_135820_(String location) {
        int colon = location.indexOf(':');
        String namespace = colon < 1 ? "minecraft" : location.substring(0, colon);
        String path = location.substring(colon + 1);
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9/._-]*")) {
            return null;
        }
        return new ResourceLocation(namespace, path);
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}
