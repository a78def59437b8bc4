// Stand-in for Minecraft's ShaderInstance: GL ids handed out in turn, and the shader applied last.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.Program;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance {
    private static ShaderInstance f_173326_;
    private static int lastGlId;

    private final String name;
    private final int f_173299_;
    private final Program f_173305_;
    private final Program f_173306_;

    public ShaderInstance(ResourceProvider resourceProvider, ResourceLocation name, VertexFormat vertexFormat) {
        this(name.toString());
    }

    public ShaderInstance(ResourceProvider resourceProvider, String name, VertexFormat vertexFormat) {
        this(name);
    }

    /**
     * Reads and compiles nothing, unlike Minecraft; the three ids come from one shared counter.
     */
    private ShaderInstance(String name) {
        this.name = name;
        this.f_173305_ = new Program(++lastGlId);
        this.f_173306_ = new Program(++lastGlId);
        this.f_173299_ = ++lastGlId;
    }

    public void m_173363_() {
        f_173326_ = this;
    }

    public void m_173362_() {
        f_173326_ = null;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
