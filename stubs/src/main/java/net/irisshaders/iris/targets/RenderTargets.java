// Stand-in for Oculus's RenderTargets.
package net.irisshaders.iris.targets;

import java.util.Arrays;

import net.irisshaders.iris.gl.framebuffer.GlFramebuffer;

public class RenderTargets {
    /**
     * Returns a framebuffer that is only a label, not one over GL textures.
     */
    public GlFramebuffer createFramebufferWritingToMain(int[] drawBuffers) {
        return new GlFramebuffer("colour targets " + Arrays.toString(drawBuffers) + " main");
    }

    public GlFramebuffer createFramebufferWritingToAlt(int[] drawBuffers) {
        return new GlFramebuffer("colour targets " + Arrays.toString(drawBuffers) + " alt");
    }
}
