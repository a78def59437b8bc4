/*
 * Covers the Ctrl+G prompt on the pack screen, the exclusion template, which shaders are skipped,
 * and when applying and clearing a shader change the bound target. Each test begins under a fresh
 * pipeline that renders the world, with the switch on. TestHost.draw reports the label of the
 * bound framebuffer, or "skipped" while depth and colour are locked.
 */
package solralix.oculus_shader_bypass;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.InputConstants;

import solralix.oculus_shader_bypass.config.ShaderBypassConfig;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.gl.blending.DepthColorStorage;
import net.irisshaders.iris.gui.screen.ShaderPackScreen;
import net.irisshaders.iris.pipeline.IrisRenderingPipeline;
import net.irisshaders.iris.pipeline.programs.ExtendedShader;
import net.irisshaders.iris.pipeline.programs.FallbackShader;
import net.irisshaders.iris.shadows.ShadowRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShaderJobsTest {
    private static final ResourceLocation SKY = ResourceLocation.m_135820_("test:sky");

    @TempDir
    static Path gameDir;

    private IrisRenderingPipeline pipeline;

    /**
     * A shader that answers iris$skipDraw itself, used to check that the skip decision follows
     * that answer.
     */
    public static class SkippableShader extends ShaderInstance {
        private final boolean skip;

        SkippableShader(boolean skip) {
            super(null, SKY, null);
            this.skip = skip;
        }

        public boolean iris$skipDraw() {
            return this.skip;
        }
    }

    @BeforeEach
    void start() {
        this.pipeline = TestHost.start(gameDir, TestHost.pack(Set.of(), false));
        ShaderBypassConfig.setAllowUnknownShaders(true);
    }

    @Test
    void ctrlGPromptSetsTheSwitchAndShowsThePackScreenAgain() {
        Minecraft minecraft = Minecraft.m_91087_();
        ShaderPackScreen packScreen = new ShaderPackScreen();
        minecraft.m_91152_(packScreen);
        // Key 71 is G; held without Control it leaves the pack screen up.
        InputConstants.KEYS_DOWN.add(71);
        packScreen.m_88315_(null, 0, 0, 0);
        assertSame(packScreen, minecraft.screen);

        // Adding right Control (345) while G is still down makes the next render open the prompt.
        InputConstants.KEYS_DOWN.add(345);
        packScreen.m_88315_(null, 0, 0, 0);
        ConfirmScreen prompt = (ConfirmScreen) minecraft.screen;
        assertEquals(List.of("Unknown shader toggle", "This allows unknown shaders to load in.", "Enable", "Disable"),
                Stream.of(prompt.title, prompt.message, prompt.yesButton, prompt.noButton).map(Component::text).toList());
        // Answering Disable turns the switch off and returns to the pack screen.
        prompt.callback.accept(false);
        assertFalse(ShaderBypassConfig.shouldAllowUnknownShaders());
        assertSame(packScreen, minecraft.screen);
    }

    @Test
    void withNoExclusionFileTheTemplateIsWritten() throws IOException {
        // With no exclusion file in the folder, building a shader writes the template.
        TestHost.shader("test:sky");
        assertEquals("{\"excluded\":[\"put:valuesHere\"]}", Files.readString(gameDir.resolve("config/iris-excluded.json")));
    }

    @Test
    void skipDecisionFollowsTheShaderClassAndTheShadowPass() {
        assertEquals("skipped", TestHost.draw(new SkippableShader(true)));
        assertEquals("colour targets [0] main", TestHost.draw(new SkippableShader(false)));
        for (boolean bypass : new boolean[]{true, false}) {
            ShaderBypassConfig.setAllowUnknownShaders(bypass);
            // Oculus's own shader classes are left alone whatever the switch says, so the main
            // target bound by draw stays current.
            assertEquals("Minecraft's main target", TestHost.draw(new ExtendedShader("iris:a")));
            assertEquals("Minecraft's main target", TestHost.draw(new FallbackShader("iris:b")));
        }
        ShaderBypassConfig.setAllowUnknownShaders(true);
        // A name that is not a valid resource location still counts as unknown and draws into the
        // pack.
        assertEquals("colour targets [0] main", TestHost.draw(new ShaderInstance(null, "Bad Name!", null)));
        // During the shadow pass an unknown shader is skipped.
        ShadowRenderer.ACTIVE = true;
        assertEquals("skipped", TestHost.draw(new ShaderInstance(null, SKY, null)));
        ShadowRenderer.ACTIVE = false;
    }

    @Test
    void applyAndClearActOnlyUnderTheIrisPipelineAndApplyClearsTheLastShader() {
        ShaderInstance shader = new ShaderInstance(null, SKY, null);
        // While the world is not rendering, applying and clearing must leave the bound target and
        // the lock as they were, both with no pipeline and with this one.
        this.pipeline.renderingWorld = false;
        for (IrisRenderingPipeline other : new IrisRenderingPipeline[]{null, this.pipeline}) {
            Iris.getPipelineManager().pipeline = other;
            RenderTarget.drawTarget = "bound before";
            shader.m_173363_();
            shader.m_173362_();
            assertEquals("bound before", RenderTarget.drawTarget);
            assertFalse(DepthColorStorage.isLocked());
        }
        this.pipeline.renderingWorld = true;
        Iris.getPipelineManager().pipeline = this.pipeline;
        shader.m_173363_();
        shader.m_173362_();
        // Clearing a drawn shader leaves Minecraft's main target bound.
        assertSame(Minecraft.m_91087_().m_91385_(), RenderTarget.drawTarget);

        // A skipped shader locks; applying one of Oculus's shaders afterwards unlocks, so the
        // previous shader's lock does not carry over.
        new SkippableShader(true).m_173363_();
        assertTrue(DepthColorStorage.isLocked());
        new ExtendedShader("iris:a").m_173363_();
        assertFalse(DepthColorStorage.isLocked());
    }
}
