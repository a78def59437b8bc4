/*
 * Adds a key shortcut to the Iris shader pack screen that opens a yes/no prompt for the
 * allowUnknownShaders setting. The check runs at the start of each render call, and either button
 * writes the setting and returns to this same screen.
 */
package solralix.oculus_shader_bypass.mixin;

import com.mojang.blaze3d.platform.InputConstants;

import solralix.oculus_shader_bypass.config.ShaderBypassConfig;

import net.irisshaders.iris.gui.screen.ShaderPackScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ShaderPackScreen.class)
public class MixinShaderPackScreen {
    // Ctrl + G opens the unknown shader toggle prompt
    @Inject(method = "render", at = @At("HEAD"))
    private void oculus_shader_bypass$toggleUnknownShaders(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // The keys are polled each frame rather than handled as events, so while they stay held
        // the prompt is built again whenever this screen renders.
        if (Screen.m_96637_() && InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_KEY_G)) {
            Minecraft.m_91087_().m_91152_(new ConfirmScreen(option -> {
                // Enable passes true and Disable passes false. This writes only the Forge flag, so
                // a legacy oculus.properties with true still keeps the bypass on.
                ShaderBypassConfig.setAllowUnknownShaders(option);
                Minecraft.m_91087_().m_91152_((Screen) (Object) this);
            }, Component.m_237113_("Unknown shader toggle"), Component.m_237113_("This allows unknown shaders to load in."), Component.m_237113_("Enable"), Component.m_237113_("Disable")));
        }
    }
}
