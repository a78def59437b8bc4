/*
 * Exposes the fallbackTex integer parsed from shader pack properties, which is zero when absent.
 */
package solralix.oculus_shader_bypass.access;

public interface ShaderPropertiesAccess {
    int oculus_shader_bypass$getFallbackTex();
}
