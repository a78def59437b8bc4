/*
 * Mixin accessor that makes the game's Program expose its private id field through ProgramAccess,
 * so shader objects can be given GL debug labels.
 */
package solralix.oculus_shader_bypass.mixin;

import com.mojang.blaze3d.shaders.Program;

import solralix.oculus_shader_bypass.access.ProgramAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Program.class)
public interface MixinProgram extends ProgramAccess {
    @Override
    @Accessor("id")
    int oculus_shader_bypass$getId();
}
