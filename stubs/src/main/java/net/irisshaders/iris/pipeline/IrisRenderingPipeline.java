// Stand-in for Oculus's IrisRenderingPipeline.
package net.irisshaders.iris.pipeline;

import com.google.common.collect.ImmutableSet;

import net.irisshaders.iris.shaderpack.programs.ProgramSet;
import net.irisshaders.iris.shaderpack.properties.PackDirectives;
import net.irisshaders.iris.shadows.ShadowRenderTargets;
import net.irisshaders.iris.targets.RenderTargets;

public class IrisRenderingPipeline implements ShaderRenderingPipeline {
    private final RenderTargets renderTargets;
    private final PackDirectives packDirectives;
    private final ImmutableSet<Integer> flippedAfterPrepare;
    private final ImmutableSet<Integer> flippedAfterTranslucent;
    private ShadowRenderTargets shadowRenderTargets;
    public boolean isBeforeTranslucent = true;
    /** True while the host renders the world. */
    public boolean renderingWorld;

    public IrisRenderingPipeline(ProgramSet programSet) {
        this.renderTargets = new RenderTargets();
        this.packDirectives = programSet.getPackDirectives();
        this.flippedAfterPrepare = programSet.flippedAfterPrepare;
        this.flippedAfterTranslucent = programSet.flippedAfterTranslucent;
        this.shadowRenderTargets = programSet.shadowRenderTargets;
    }

    @Override
    public boolean shouldOverrideShaders() {
        return this.renderingWorld;
    }

    /**
     * Frees nothing, unlike Oculus, whose destroy releases the pipeline's GL resources.
     */
    public void destroy() {
    }
}
