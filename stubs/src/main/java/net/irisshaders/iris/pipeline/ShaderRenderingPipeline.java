// Stand-in for Oculus's ShaderRenderingPipeline.
package net.irisshaders.iris.pipeline;

public interface ShaderRenderingPipeline extends WorldRenderingPipeline {
    boolean shouldOverrideShaders();
}
