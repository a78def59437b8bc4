// Stand-in for Oculus's ShadowRenderTargets.
package net.irisshaders.iris.shadows;

import java.util.Arrays;

import net.irisshaders.iris.gl.framebuffer.GlFramebuffer;

public class ShadowRenderTargets {
    /** Set once destroy() has freed the targets. */
    public boolean destroyed;

    public GlFramebuffer createFramebufferWritingToMain(int[] drawBuffers) {
        return new GlFramebuffer("shadow targets " + Arrays.toString(drawBuffers) + " main");
    }

    public void destroy() {
        this.destroyed = true;
    }
}
