// Stand-in for Oculus's FallbackShader, a shader of Oculus's own.
package net.irisshaders.iris.pipeline.programs;

import net.minecraft.client.renderer.ShaderInstance;

public class FallbackShader extends ShaderInstance {
    public FallbackShader(String name) {
        super(null, name, null);
    }
}
