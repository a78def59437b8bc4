/*
 * Holds the mod's client settings: a Forge config flag that allows unknown shaders, plus two files
 * in the config directory that are read lazily. shouldAllowUnknownShaders checks the Forge flag
 * first and only then falls back to an older properties file. shouldSkip reads a JSON exclusion
 * list once and answers from the cached list. Both loaders are synchronized and guarded by a
 * loaded flag, so each file is read at most once per run and later edits on disk are not noticed.
 * register must run during mod construction so that Forge knows SPEC.
 */
package solralix.oculus_shader_bypass.config;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.irisshaders.iris.Iris;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

public final class ShaderBypassConfig {
    private static final Gson GSON = new Gson();
    private static final Config CONFIG;
    public static final ForgeConfigSpec SPEC;
    /**
     * Set after the first exclusion load attempt, even a failed one, so a read or parse error is
     * never retried.
     */
    private static boolean excludedLoaded;
    private static boolean legacyLoaded;
    private static boolean legacyAllowUnknownShaders;
    /**
     * Filled only by loadExcludedIfNeeded, and searched by a linear contains check.
     */
    private static final List<ResourceLocation> shadersToSkip = new ArrayList<>();

    private ShaderBypassConfig() {}

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        CONFIG = new Config(builder);
        SPEC = builder.build();
    }

    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, SPEC);
    }

    /**
     * The Forge flag wins when true. When it is false, the legacy file can still turn the bypass
     * on, so setting the flag false alone does not disable it if oculus.properties holds
     * allowUnknownShaders=true.
     */
    public static boolean shouldAllowUnknownShaders() {
        if (CONFIG.allowUnknownShaders.get()) {
            return true;
        }
        loadLegacyIfNeeded();
        return legacyAllowUnknownShaders;
    }

    public static boolean shouldSkip(ResourceLocation value) {
        loadExcludedIfNeeded();
        return shadersToSkip.contains(value);
    }

    public static void setAllowUnknownShaders(boolean value) {
        CONFIG.allowUnknownShaders.set(value);
    }

    private static Path excludedPath() {
        return FMLPaths.CONFIGDIR.get().resolve("iris-excluded.json");
    }

    private static Path legacyPropertiesPath() {
        return FMLPaths.CONFIGDIR.get().resolve("oculus.properties");
    }

    private static synchronized void loadExcludedIfNeeded() {
        if (excludedLoaded) {
            return;
        }

        Path excluded = excludedPath();
        shadersToSkip.clear();

        if (Files.exists(excluded)) {
            try {
                // Any parse problem, such as bad JSON, a non-object root or a non-string entry,
                // lands in the catch below and keeps whatever entries were added before the
                // failure.
                JsonObject root = JsonParser.parseString(Files.readString(excluded)).getAsJsonObject();
                JsonArray json = root.getAsJsonArray("excluded");
                if (json != null) {
                    for (int i = 0; i < json.size(); i++) {
                        String raw = json.get(i).getAsString();
                        ResourceLocation resource = ResourceLocation.m_135820_(raw);
                        // A null result means the string did not parse as a location, so it is
                        // logged and left out of the list.
                        if (resource == null) {
                            Iris.logger.warn("Unknown shader {}", raw);
                        } else {
                            shadersToSkip.add(resource);
                        }
                    }
                }
            } catch (Exception e) {
                Iris.logger.warn("Failed to read iris-excluded.json", e);
            }
        } else {
            // Write a template file so users can see the expected format
            JsonObject template = new JsonObject();
            JsonArray array = new JsonArray();
            array.add("put:valuesHere");
            template.add("excluded", array);
            try {
                // The template is not loaded this run, because the flag is set right after. On a
                // later start its placeholder entry is parsed like any other entry.
                Files.writeString(excluded, GSON.toJson(template));
            } catch (IOException e) {
                Iris.logger.warn("Failed to write iris-excluded.json", e);
            }
        }

        excludedLoaded = true;
    }

    private static synchronized void loadLegacyIfNeeded() {
        if (legacyLoaded) {
            return;
        }

        Path path = legacyPropertiesPath();
        Properties properties = new Properties();
        if (Files.exists(path)) {
            try (InputStream is = Files.newInputStream(path)) {
                properties.load(is);
            } catch (IOException e) {
                Iris.logger.warn("Failed to read {}", path.getFileName(), e);
            }
        }
        // Only the exact lowercase string true enables it. A missing file, a read error, or a
        // value like TRUE or yes all yield false.
        legacyAllowUnknownShaders = "true".equals(properties.getProperty("allowUnknownShaders"));
        legacyLoaded = true;
    }

    private static final class Config {
        final ForgeConfigSpec.BooleanValue allowUnknownShaders;

        /**
         * Defines the shader_bypass section with allowUnknownShaders defaulting to true, so the
         * bypass is on unless the user turns it off.
         */
        private Config(ForgeConfigSpec.Builder builder) {
            builder.push("shader_bypass");
            allowUnknownShaders = builder
                    .comment("Allow unknown shaders to load (bypass restrictions).")
                    .define("allowUnknownShaders", true);
            builder.pop();
        }
    }
}
