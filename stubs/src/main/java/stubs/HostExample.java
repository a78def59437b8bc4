// Host example: plays Forge, Minecraft and Oculus to start the mod (see README).
package stubs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableSet;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.InputConstants;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.gl.GLDebug;
import net.irisshaders.iris.gl.blending.DepthColorStorage;
import net.irisshaders.iris.gui.screen.ShaderPackScreen;
import net.irisshaders.iris.helpers.StringPair;
import net.irisshaders.iris.pipeline.IrisRenderingPipeline;
import net.irisshaders.iris.shaderpack.option.ShaderPackOptions;
import net.irisshaders.iris.shaderpack.programs.ProgramSet;
import net.irisshaders.iris.shaderpack.properties.ShaderProperties;
import net.irisshaders.iris.shadows.ShadowRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

public final class HostExample {
    /** Arguments: GAME_DIR SHADERS_PROPERTIES SHADER... and the options that the README names. */
    public static void main(String[] args) throws Exception {
        List<String> names = new ArrayList<>();
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i < args.length; i++) {
            if (!args[i].startsWith("--")) {
                names.add(args[i]);
            } else {
                options.put(args[i], args[i].equals("--shadow") ? "" : args[++i]);
            }
        }
        // Forge sets the game folder itself at launch; here the first plain argument is taken for
        // it, so the config folder read and written below lies under that folder.
        FMLPaths.loadAbsolutePaths(Path.of(names.remove(0)));
        Class<?> modClass = Class.forName("solralix.oculus_shader_bypass.ShaderBypassMod");
        // Forge builds the @Mod class through its mod loader; here it is made directly with its
        // public no-argument constructor, so that constructor must exist and must be public.
        modClass.getConstructor().newInstance();
        System.out.println("Constructed mod " + modClass.getAnnotation(Mod.class).value());
        printConfigs();

        List<StringPair> properties = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of(names.remove(0)))) {
            int equals = line.indexOf('=');
            if (equals > 0 && !line.startsWith("#")) {
                properties.add(new StringPair(line.substring(0, equals), line.substring(equals + 1)));
            }
        }
        ProgramSet pack = new ProgramSet(new ShaderProperties("pack", new ShaderPackOptions(), properties),
                targets(options.get("--flipped-after-prepare")), targets(options.get("--flipped-after-translucent")),
                options.containsKey("--shadow"));
        IrisRenderingPipeline pipeline = new IrisRenderingPipeline(pack);
        pipeline.renderingWorld = true;
        Iris.getPipelineManager().pipeline = pipeline;

        List<ShaderInstance> shaders = new ArrayList<>();
        for (String name : names) {
            ResourceLocation id = name.contains(":") ? ResourceLocation.m_135820_(name) : null;
            shaders.add(id != null ? new ShaderInstance(null, id, null) : new ShaderInstance(null, name, null));
        }
        drawAll(pipeline, shaders);
        GLDebug.LABELS.forEach(label -> System.out.println("GL label: " + label));

        Minecraft minecraft = Minecraft.m_91087_();
        ShaderPackScreen packScreen = new ShaderPackScreen();
        minecraft.m_91152_(packScreen);
        // Keys are held down by adding them to the stub's set only around this one render call, in
        // place of real keyboard input, and are cleared again before the prompt is answered.
        InputConstants.KEYS_DOWN.addAll(List.of(341, 71));
        packScreen.m_88315_(null, 0, 0, 0);
        InputConstants.KEYS_DOWN.clear();
        if (minecraft.screen instanceof ConfirmScreen prompt) {
            String answer = options.getOrDefault("--answer", "Enable");
            System.out.printf("Ctrl+G prompt: %s / %s [%s] [%s]; answering %s%n", prompt.title.text(),
                    prompt.message.text(), prompt.yesButton.text(), prompt.noButton.text(), answer);
            prompt.callback.accept(answer.equalsIgnoreCase(prompt.yesButton.text()));
        }
        printConfigs();
        System.out.println("Screen shown: " + minecraft.screen.getClass().getSimpleName());
        drawAll(pipeline, shaders);

        pipeline.destroy();
        System.out.println("Shadow targets freed: " + (pack.shadowRenderTargets == null ? "none made" : pack.shadowRenderTargets.destroyed));
        Path excluded = FMLPaths.CONFIGDIR.get().resolve("iris-excluded.json");
        System.out.println("iris-excluded.json: " + (Files.exists(excluded) ? Files.readString(excluded) : "none"));
    }

    /** Applies each shader in the shadow pass, then before and after translucents, and clears it. */
    private static void drawAll(IrisRenderingPipeline pipeline, List<ShaderInstance> shaders) {
        for (String pass : List.of("shadow pass", "before translucents", "after translucents")) {
            ShadowRenderer.ACTIVE = pass.startsWith("shadow");
            pipeline.isBeforeTranslucent = !pass.startsWith("after");
            for (ShaderInstance shader : shaders) {
                Minecraft.m_91087_().m_91385_().m_83947_(true);
                shader.m_173363_();
                Object drawn = DepthColorStorage.isLocked() ? "skipped (depth and colour locked)" : RenderTarget.drawTarget;
                shader.m_173362_();
                System.out.printf("%s, %s: %s; after clear: %s%n", pass, shader, drawn, RenderTarget.drawTarget);
            }
        }
        ShadowRenderer.ACTIVE = false;
    }

    private static void printConfigs() {
        ModLoadingContext.get().configs.forEach((type, spec) -> spec.values.forEach((path, value) ->
                System.out.println(type + " config " + path + " = " + value.get())));
    }

    private static ImmutableSet<Integer> targets(String list) {
        return list == null ? ImmutableSet.of() : Arrays.stream(list.split(",")).map(Integer::valueOf).collect(ImmutableSet.toImmutableSet());
    }
}
