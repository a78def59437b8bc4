/*
 * Builds what the tests share: a pack from raw property lines, a pipeline made active and set to
 * render the world, shaders by name, and a draw that reports its target. start loads the game
 * folder into FMLPaths before building the pipeline. It takes the result of pack.
 */
package solralix.oculus_shader_bypass;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;

import com.google.common.collect.ImmutableSet;
import com.mojang.blaze3d.pipeline.RenderTarget;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.gl.blending.DepthColorStorage;
import net.irisshaders.iris.helpers.StringPair;
import net.irisshaders.iris.pipeline.IrisRenderingPipeline;
import net.irisshaders.iris.shaderpack.option.ShaderPackOptions;
import net.irisshaders.iris.shaderpack.programs.ProgramSet;
import net.irisshaders.iris.shaderpack.properties.ShaderProperties;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

/** Plays the host for the tests: a pack from its properties, its pipeline while the world renders, draws. */
final class TestHost {
    static ProgramSet pack(Set<Integer> flippedAfterPrepare, boolean shadowTargets, String... properties) {
        ShaderProperties shaderProperties = new ShaderProperties("pack", new ShaderPackOptions(), Arrays.stream(properties)
                .map(line -> line.split("=", 2)).map(pair -> new StringPair(pair[0], pair[1])).toList());
        // No targets flip after translucent; shadowTargets decides whether the pack carries shadow
        // targets.
        return new ProgramSet(shaderProperties, ImmutableSet.copyOf(flippedAfterPrepare), ImmutableSet.of(), shadowTargets);
    }

    static IrisRenderingPipeline start(Path gameDir, ProgramSet pack) {
        FMLPaths.loadAbsolutePaths(gameDir);
        IrisRenderingPipeline pipeline = new IrisRenderingPipeline(pack);
        pipeline.renderingWorld = true;
        Iris.getPipelineManager().pipeline = pipeline;
        return pipeline;
    }

    static ShaderInstance shader(String name) {
        return new ShaderInstance(null, ResourceLocation.m_135820_(name), null);
    }

    /** Applies the shader over Minecraft's main target and clears it; tells what it drew into, or "skipped". */
    static String draw(ShaderInstance shader) {
        // Binds the main target first, so a shader that binds nothing leaves the label
        // "Minecraft's main target".
        Minecraft.m_91087_().m_91385_().m_83947_(true);
        shader.m_173363_();
        // Read between apply and clear, since clearing may rebind the target or unlock.
        String drawn = DepthColorStorage.isLocked() ? "skipped" : RenderTarget.drawTarget.toString();
        shader.m_173362_();
        return drawn;
    }
}
