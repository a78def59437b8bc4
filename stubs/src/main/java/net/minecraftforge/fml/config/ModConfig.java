// Stand-in for Forge's ModConfig: its config types.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        CLIENT
    }
}
