/*
 * Adds fallback framebuffers to the Iris rendering pipeline so that shaders which are not Iris's
 * own shader types still have a place to draw. At construction, the pack's fallback texture index
 * decides between main and alternate buffers for the phases before and after translucent geometry.
 * A shadow framebuffer is made when shadow targets exist. The bind methods, called from
 * shader-apply hooks, choose among these framebuffers using isBeforeTranslucent, and destroy also
 * tears down the shadow targets.
 */
package solralix.oculus_shader_bypass.mixin;

import com.google.common.collect.ImmutableSet;

import solralix.oculus_shader_bypass.access.IrisRenderingPipelineAccess;
import solralix.oculus_shader_bypass.access.PackDirectivesAccess;

import net.irisshaders.iris.gl.framebuffer.GlFramebuffer;
import net.irisshaders.iris.pipeline.IrisRenderingPipeline;
import net.irisshaders.iris.shaderpack.programs.ProgramSet;
import net.irisshaders.iris.shaderpack.properties.PackDirectives;
import net.irisshaders.iris.shadows.ShadowRenderTargets;
import net.irisshaders.iris.targets.RenderTargets;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = IrisRenderingPipeline.class, remap = false)
public class MixinIrisRenderingPipeline implements IrisRenderingPipelineAccess {
    @Final
    @Shadow
    private RenderTargets renderTargets;

    @Final
    @Shadow
    private PackDirectives packDirectives;

    @Final
    @Shadow
    private ImmutableSet<Integer> flippedAfterPrepare;

    @Final
    @Shadow
    private ImmutableSet<Integer> flippedAfterTranslucent;

    @Shadow
    public boolean isBeforeTranslucent;

    @Shadow
    private ShadowRenderTargets shadowRenderTargets;

    @Unique
    private GlFramebuffer oculus_shader_bypass$defaultFb;

    @Unique
    private GlFramebuffer oculus_shader_bypass$defaultFbAlt;

    @Unique
    private GlFramebuffer oculus_shader_bypass$defaultFbShadow;

    /**
     * Runs after the constructor, so renderTargets, packDirectives and the flipped sets are
     * already filled. An index in a flipped set gets a framebuffer writing to alt, otherwise one
     * writing to main. For example, fallbackTex 3 listed in flippedAfterPrepare but not in
     * flippedAfterTranslucent yields an alt-writing defaultFb and a main-writing defaultFbAlt.
     */
    @Inject(method = "<init>(Lnet/irisshaders/iris/shaderpack/programs/ProgramSet;)V", at = @At("TAIL"))
    private void oculus_shader_bypass$initDefaultFbs(ProgramSet programSet, CallbackInfo ci) {
        int defaultTex = ((PackDirectivesAccess) packDirectives).oculus_shader_bypass$getFallbackTex();

        if (this.flippedAfterPrepare.contains(defaultTex)) {
            this.oculus_shader_bypass$defaultFb = this.renderTargets.createFramebufferWritingToAlt(new int[]{defaultTex});
        } else {
            this.oculus_shader_bypass$defaultFb = this.renderTargets.createFramebufferWritingToMain(new int[]{defaultTex});
        }

        if (this.flippedAfterTranslucent.contains(defaultTex)) {
            this.oculus_shader_bypass$defaultFbAlt = this.renderTargets.createFramebufferWritingToAlt(new int[]{defaultTex});
        } else {
            this.oculus_shader_bypass$defaultFbAlt = this.renderTargets.createFramebufferWritingToMain(new int[]{defaultTex});
        }

        // Shadow targets may be null here, in which case defaultFbShadow stays null and
        // bindDefaultShadow does nothing. The shadow framebuffer writes shadow target 0, not the
        // pack's fallback index.
        if (this.shadowRenderTargets != null) {
            this.oculus_shader_bypass$defaultFbShadow = this.shadowRenderTargets.createFramebufferWritingToMain(new int[]{0});
        }
    }

    /**
     * Destroys the shadow render targets, when present, before the original destroy body runs.
     */
    @Inject(method = "destroy", at = @At("HEAD"))
    private void oculus_shader_bypass$destroyShadowTargets(CallbackInfo ci) {
        if (this.shadowRenderTargets != null) {
            this.shadowRenderTargets.destroy();
        }
    }

    @Override
    public void oculus_shader_bypass$bindDefault() {
        // defaultFb was built from the flipped-after-prepare set and serves the phase before
        // translucent geometry; defaultFbAlt was built from the flipped-after-translucent set and
        // serves the phase after it.
        if (this.isBeforeTranslucent) {
            this.oculus_shader_bypass$defaultFb.bind();
        } else {
            this.oculus_shader_bypass$defaultFbAlt.bind();
        }
    }

    @Override
    public void oculus_shader_bypass$bindDefaultShadow() {
        // Null when the pipeline had no shadow targets at construction.
        if (this.oculus_shader_bypass$defaultFbShadow != null) {
            this.oculus_shader_bypass$defaultFbShadow.bind();
        }
    }
}
