// Stand-in for Minecraft's ResourceProvider: passed through.
package net.minecraft.server.packs.resources;

public interface ResourceProvider {
}
