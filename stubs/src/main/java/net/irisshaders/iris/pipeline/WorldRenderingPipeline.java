// Stand-in for Oculus's WorldRenderingPipeline.
package net.irisshaders.iris.pipeline;

public interface WorldRenderingPipeline {
}
