/*
 * Checks that constructing the mod registers a client config whose
 * shader_bypass.allowUnknownShaders defaults to true, and that building a shader labels its
 * program and both shader objects with the shader's name.
 */
package solralix.oculus_shader_bypass;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.irisshaders.iris.gl.GLDebug;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShaderBypassModTest {
    @Test
    void startRegistersTheClientConfigAndShadersAreLabelled(@TempDir Path gameDir) {
        FMLPaths.loadAbsolutePaths(gameDir);
        new ShaderBypassMod();
        assertTrue(ModLoadingContext.get().configs.get(ModConfig.Type.CLIENT).values.get("shader_bypass.allowUnknownShaders").get());

        TestHost.shader("mymod:sky");
        // Ids 1 and 2 go to the shader objects and 3 to the program; this holds only while no
        // other shader was built earlier in the same JVM.
        assertEquals(List.of("program 3 mymod:sky", "shader 1 mymod:sky", "shader 2 mymod:sky"), GLDebug.LABELS);
    }
}
