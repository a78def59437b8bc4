/*
 * Checks which framebuffer an unknown shader draws into once a pack sets fallbackTex, and the
 * default shadow framebuffer. Each case starts its own pipeline from a pack built from raw
 * property lines, so property parsing, the directives and the pipeline are exercised together.
 */
package solralix.oculus_shader_bypass;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Set;

import com.mojang.blaze3d.pipeline.RenderTarget;

import solralix.oculus_shader_bypass.access.IrisRenderingPipelineAccess;

import net.irisshaders.iris.pipeline.IrisRenderingPipeline;
import net.irisshaders.iris.shaderpack.programs.ProgramSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FallbackTexTest {
    @TempDir
    static Path gameDir;

    /**
     * Draws test:sky under a new pipeline whose pack has these property lines and no flips or
     * shadow targets, and returns what it drew into.
     */
    private static String drawWith(String... properties) {
        TestHost.start(gameDir, TestHost.pack(Set.of(), false, properties));
        return TestHost.draw(TestHost.shader("test:sky"));
    }

    @Test
    void unknownShaderDrawsIntoFallbackTexOnTheSideThatTheFlipSetsSay() {
        // Spaces and a capital F still select target 3; with 3 flipped after prepare and the
        // pipeline before translucent, the draw goes to the alt side.
        IrisRenderingPipeline pipeline = TestHost.start(gameDir, TestHost.pack(Set.of(3), false, " FallbackTex =3"));
        assertEquals("colour targets [3] alt", TestHost.draw(TestHost.shader("test:sky")));
        pipeline.isBeforeTranslucent = false;
        assertEquals("colour targets [3] main", TestHost.draw(TestHost.shader("test:sky")));
    }

    @Test
    void laterValidEntryWinsAndNonIntegerKeepsTheEarlierValue() {
        assertEquals("colour targets [5] main", drawWith("fallbackTex=2", "fallbackTex=5"));
        // fallbackTex=x is ignored, so the 4 from the earlier line stands; with no valid line the
        // target stays 0.
        assertEquals("colour targets [4] main", drawWith("fallbackTex=4", "fallbackTex=x"));
        assertEquals("colour targets [0] main", drawWith("fallbackTex=x"));
    }

    @Test
    void shadowTargetsGetAFramebufferOnShadowTarget0AndAreFreed() {
        ProgramSet pack = TestHost.pack(Set.of(), true);
        IrisRenderingPipeline pipeline = TestHost.start(gameDir, pack);
        ((IrisRenderingPipelineAccess) pipeline).oculus_shader_bypass$bindDefaultShadow();
        assertEquals("shadow targets [0] main", RenderTarget.drawTarget.toString());
        pipeline.destroy();
        assertTrue(pack.shadowRenderTargets.destroyed);

        IrisRenderingPipeline withoutShadow = TestHost.start(gameDir, TestHost.pack(Set.of(), false));
        // Cleared first, so the null below shows that nothing was bound for a pack without shadow
        // targets.
        RenderTarget.drawTarget = null;
        ((IrisRenderingPipelineAccess) withoutShadow).oculus_shader_bypass$bindDefaultShadow();
        assertNull(RenderTarget.drawTarget);
        withoutShadow.destroy();
    }
}
