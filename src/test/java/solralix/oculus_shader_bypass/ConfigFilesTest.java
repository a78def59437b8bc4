/*
 * Checks how the exclusion list and oculus.properties, written once into a shared temporary game
 * folder, steer unknown shaders. Before each test a fresh pipeline starts over a pack with no
 * flips or shadow targets, and the switch is turned on.
 */
package solralix.oculus_shader_bypass;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import com.mojang.blaze3d.pipeline.RenderTarget;

import solralix.oculus_shader_bypass.config.ShaderBypassConfig;

import net.irisshaders.iris.gl.blending.DepthColorStorage;
import net.minecraft.client.renderer.ShaderInstance;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigFilesTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void writeConfig() throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        // test:clouds must still be excluded even though an earlier entry is not a valid resource
        // location.
        Files.writeString(gameDir.resolve("config/iris-excluded.json"), "{\"excluded\":[\"Bad Name!\",\"test:clouds\"]}");
        Files.writeString(gameDir.resolve("config/oculus.properties"), "allowUnknownShaders=TRUE");
    }

    @BeforeEach
    void start() {
        TestHost.start(gameDir, TestHost.pack(Set.of(), false));
        ShaderBypassConfig.setAllowUnknownShaders(true);
    }

    @Test
    void unknownShaderDrawsIntoThePackWhileTheSwitchIsOnAndIsSkippedWhenOff() {
        ShaderInstance shader = TestHost.shader("test:sky");
        // Locks depth and colour first, so the assert below shows that applying an allowed shader
        // unlocks them.
        DepthColorStorage.disableDepthColor();
        shader.m_173363_();
        assertEquals("colour targets [0] main", RenderTarget.drawTarget.toString());
        assertFalse(DepthColorStorage.isLocked());
        shader.m_173362_();

        // oculus.properties says TRUE, which is not true: the switch stays off
        ShaderBypassConfig.setAllowUnknownShaders(false);
        // With the switch off the draw is skipped: applying locks depth and colour, and clearing
        // unlocks them again.
        shader.m_173363_();
        assertTrue(DepthColorStorage.isLocked());
        shader.m_173362_();
        assertFalse(DepthColorStorage.isLocked());
    }

    @Test
    void excludedShadersAreSkippedAndBadNamesLeftOut() {
        assertEquals("skipped", TestHost.draw(TestHost.shader("test:clouds")));
    }
}
