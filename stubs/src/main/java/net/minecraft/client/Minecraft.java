// Stand-in for Minecraft's client: window, main render target, screen shown.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    private final Window window = new Window(1L);
    private final RenderTarget mainRenderTarget = new RenderTarget();
    /** The screen shown now; the host reads it. */
    public Screen screen;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return this.window;
    }

    public RenderTarget m_91385_() {
        return this.mainRenderTarget;
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
    }
}
