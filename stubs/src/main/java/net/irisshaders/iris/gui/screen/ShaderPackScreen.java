// Stand-in for Oculus's shader pack screen.
package net.irisshaders.iris.gui.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public class ShaderPackScreen extends Screen {
    /**
     * Draws nothing, unlike Oculus's pack screen.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
    }
}
