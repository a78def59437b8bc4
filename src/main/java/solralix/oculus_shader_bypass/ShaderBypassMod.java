/*
 * Forge constructs this mod entry class at load time, and its constructor registers the client
 * config spec so the shader bypass settings exist.
 */
package solralix.oculus_shader_bypass;

import solralix.oculus_shader_bypass.config.ShaderBypassConfig;

import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(ShaderBypassMod.MOD_ID)
public final class ShaderBypassMod {
    public static final String MOD_ID = "oculus_shader_bypass";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public ShaderBypassMod() {
        ShaderBypassConfig.register();
    }
}
