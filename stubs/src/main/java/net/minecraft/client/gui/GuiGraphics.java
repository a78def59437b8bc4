// Stand-in for Minecraft's GuiGraphics: passed through.
package net.minecraft.client.gui;

public class GuiGraphics {
}
