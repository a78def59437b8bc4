// Stand-in for Oculus's GlFramebuffer: says what it writes.
package net.irisshaders.iris.gl.framebuffer;

import com.mojang.blaze3d.pipeline.RenderTarget;

public class GlFramebuffer {
    private final String writes;

    public GlFramebuffer(String writes) {
        this.writes = writes;
    }

    public void bind() {
        // Records itself as the draw target instead of binding in GL.
        RenderTarget.drawTarget = this;
    }

    @Override
    public String toString() {
        return this.writes;
    }
}
