/*
 * Exposes the pack directives' fallback render-target index used to build the default
 * framebuffers.
 */
package solralix.oculus_shader_bypass.access;

public interface PackDirectivesAccess {
    int oculus_shader_bypass$getFallbackTex();
}
