package solralix.oculus_shader_bypass.mixin;

import java.util.Set;

import solralix.oculus_shader_bypass.access.PackDirectivesAccess;
import solralix.oculus_shader_bypass.access.ShaderPropertiesAccess;

import net.irisshaders.iris.shaderpack.properties.PackDirectives;
import net.irisshaders.iris.shaderpack.properties.ShaderProperties;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Carries the pack's fallbackTex from its properties to the pipeline that the directives are
 * handed to.
 */
@Mixin(value = PackDirectives.class, remap = false)
public class MixinPackDirectives implements PackDirectivesAccess {
    @Unique
    private int oculus_shader_bypass$fallbackTex;

    /**
     * Keeps the fallbackTex that the properties parsed, once the directives are built from them.
     */
    @Inject(method = "<init>(Ljava/util/Set;Lnet/irisshaders/iris/shaderpack/properties/ShaderProperties;)V",
            at = @At("TAIL"))
    private void oculus_shader_bypass$storeFallbackTex(Set<Integer> supportedRenderTargets, ShaderProperties properties,
                                                       CallbackInfo ci) {
        this.oculus_shader_bypass$fallbackTex = ((ShaderPropertiesAccess) properties).oculus_shader_bypass$getFallbackTex();
    }

    @Override
    public int oculus_shader_bypass$getFallbackTex() {
        return this.oculus_shader_bypass$fallbackTex;
    }
}
