// Stand-in for Oculus's PipelineManager: the active pipeline.
package net.irisshaders.iris.pipeline;

public class PipelineManager {
    public WorldRenderingPipeline pipeline;

    public WorldRenderingPipeline getPipelineNullable() {
        return this.pipeline;
    }
}
