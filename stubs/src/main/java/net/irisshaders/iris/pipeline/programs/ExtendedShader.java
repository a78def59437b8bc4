// Stand-in for Oculus's ExtendedShader, a shader of Oculus's own.
package net.irisshaders.iris.pipeline.programs;

import net.minecraft.client.renderer.ShaderInstance;

public class ExtendedShader extends ShaderInstance {
    public ExtendedShader(String name) {
        super(null, name, null);
    }
}
