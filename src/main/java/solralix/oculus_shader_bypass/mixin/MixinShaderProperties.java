/*
 * Reads an extra fallbackTex key from a shader pack's properties after Iris builds its
 * ShaderProperties, and keeps the integer for lookup through ShaderPropertiesAccess.
 */
package solralix.oculus_shader_bypass.mixin;

import solralix.oculus_shader_bypass.access.ShaderPropertiesAccess;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.helpers.StringPair;
import net.irisshaders.iris.shaderpack.option.ShaderPackOptions;
import net.irisshaders.iris.shaderpack.properties.ShaderProperties;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ShaderProperties.class)
public class MixinShaderProperties implements ShaderPropertiesAccess {
    @Unique
    private int oculus_shader_bypass$fallbackTex;

    @Inject(method = "<init>(Ljava/lang/String;Lnet/irisshaders/iris/shaderpack/option/ShaderPackOptions;Ljava/lang/Iterable;)V",
            at = @At("TAIL"))
    private void oculus_shader_bypass$parseFallbackTex(String name, ShaderPackOptions options,
                                                       Iterable<StringPair> properties, CallbackInfo ci) {
        // Keys match case-insensitively after trimming, and each valid match overwrites the last.
        // For example, " FallbackTex " = " 4 " followed by fallbacktex=x leaves 4 and logs a
        // warning for x. With no valid entry the field keeps its default of 0.
        for (StringPair pair : properties) {
            String key = pair.key().trim();
            if (!"fallbackTex".equalsIgnoreCase(key)) {
                continue;
            }
            String value = pair.value().trim();
            try {
                this.oculus_shader_bypass$fallbackTex = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Iris.logger.warn("Invalid fallbackTex value: {}", value);
            }
        }
    }

    @Override
    public int oculus_shader_bypass$getFallbackTex() {
        return this.oculus_shader_bypass$fallbackTex;
    }
}
