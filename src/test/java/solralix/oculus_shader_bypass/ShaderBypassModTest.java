package solralix.oculus_shader_bypass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.irisshaders.iris.gl.GLDebug;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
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

        new ShaderInstance(null, ResourceLocation.m_135820_("mymod:sky"), null);
        List<String> kinds = GLDebug.LABELS.stream().filter(label -> label.endsWith(" mymod:sky"))
                .map(label -> label.split(" ")[0]).toList();
        assertEquals(List.of("program", "shader", "shader"), kinds);
    }
}
