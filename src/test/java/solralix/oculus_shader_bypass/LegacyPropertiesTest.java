/*
 * Checks that oculus.properties with a lower-case allowUnknownShaders=true lets an unknown shader
 * draw into the pack even after the switch is set off, which the upper-case TRUE in
 * ConfigFilesTest does not do.
 */
package solralix.oculus_shader_bypass;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import solralix.oculus_shader_bypass.config.ShaderBypassConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LegacyPropertiesTest {
    @Test
    void legacyTrueTurnsTheSwitchOnAgain(@TempDir Path gameDir) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/oculus.properties"), "allowUnknownShaders=true");
        TestHost.start(gameDir, TestHost.pack(Set.of(), false));
        ShaderBypassConfig.setAllowUnknownShaders(false);
        assertEquals("colour targets [0] main", TestHost.draw(TestHost.shader("test:sky")));
    }
}
