// Stand-in for Minecraft's RenderTarget: records what draws go into.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    /** What draws go into now: Minecraft's main target or one of Oculus's framebuffers. */
    public static Object drawTarget;

    public void m_83947_(boolean setViewport) {
        drawTarget = this;
    }

    @Override
    public String toString() {
        return "Minecraft's main target";
    }
}
