/*
 * Lets shader hooks bind the pipeline's fallback framebuffers for normal or shadow drawing.
 */
package solralix.oculus_shader_bypass.access;

public interface IrisRenderingPipelineAccess {
    void oculus_shader_bypass$bindDefault();

    void oculus_shader_bypass$bindDefaultShadow();
}
