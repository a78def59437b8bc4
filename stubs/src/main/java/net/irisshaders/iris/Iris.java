// Stand-in for Oculus's Iris: its logger and pipeline manager.
package net.irisshaders.iris;

import net.irisshaders.iris.pipeline.PipelineManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Iris {
    public static final Logger logger = LogManager.getLogger("Oculus");

    private static final PipelineManager pipelineManager = new PipelineManager();

    public static PipelineManager getPipelineManager() {
        return pipelineManager;
    }
}
