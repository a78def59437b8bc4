// Stand-in for Oculus's FallbackShader, a shader of Oculus's own.
package net.irisshaders.iris.pipeline.programs;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class FallbackShader extends ShaderInstance {
    public FallbackShader(ResourceProvider resourceProvider, ResourceLocation name, VertexFormat vertexFormat) {
        super(resourceProvider, name, vertexFormat);
    }
}
