/*
 * Hooks every ShaderInstance so that, while an Iris shader pipeline overrides shaders, instances
 * other than ExtendedShader or FallbackShader either have depth and colour disabled or draw into
 * the pipeline's default framebuffers. Each constructor resolves a per-instance skip handle: the
 * class's iris$skipDraw method cached per class, the NONE sentinel, or ALWAYS for names in the
 * config exclusion list. At the end of apply, shouldSkipThis chooses between disabling depth and
 * colour and binding a default framebuffer, and clear unlocks depth and colour again. The hooks
 * also label GL objects with the shader name, and before each apply they call m_173362_ on the
 * static f_173326_ instance and then null that field.
 */
package solralix.oculus_shader_bypass.mixin;

import com.mojang.blaze3d.shaders.Program;
import com.mojang.blaze3d.vertex.VertexFormat;

import solralix.oculus_shader_bypass.access.IrisRenderingPipelineAccess;
import solralix.oculus_shader_bypass.access.ProgramAccess;
import solralix.oculus_shader_bypass.config.ShaderBypassConfig;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.gl.GLDebug;
import net.irisshaders.iris.gl.blending.DepthColorStorage;
import net.irisshaders.iris.pipeline.IrisRenderingPipeline;
import net.irisshaders.iris.pipeline.ShaderRenderingPipeline;
import net.irisshaders.iris.pipeline.WorldRenderingPipeline;
import net.irisshaders.iris.pipeline.programs.ExtendedShader;
import net.irisshaders.iris.pipeline.programs.FallbackShader;
import net.irisshaders.iris.shadows.ShadowRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

import org.lwjgl.opengl.GL43C;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ShaderInstance.class, priority = 1100)
public abstract class MixinShaderInstance {
    @Shadow private static ShaderInstance f_173326_;

    @Shadow @Final private int f_173299_;
    @Shadow @Final private Program f_173305_;
    @Shadow @Final private Program f_173306_;

    // Sentinel handles: NONE means never skip, ALWAYS means always skip
    @Unique
    private static final MethodHandle NONE = MethodHandles.constant(int.class, 2);

    /**
     * Both sentinels are told apart by identity in shouldSkipThis, which returns before invoking
     * either one.
     */
    @Unique
    private static final MethodHandle ALWAYS = MethodHandles.constant(int.class, 1);

    /**
     * Keyed by the concrete runtime class. Iris's two shader classes are pre-seeded with NONE, so
     * they are never probed for iris$skipDraw.
     */
    @Unique
    private static final Map<Class<?>, MethodHandle> SHOULD_SKIP_CACHE = new Object2ObjectOpenHashMap<>();

    static {
        SHOULD_SKIP_CACHE.put(ExtendedShader.class, NONE);
        SHOULD_SKIP_CACHE.put(FallbackShader.class, NONE);
    }

    @Unique
    private MethodHandle oculus_shader_bypass$shouldSkip;

    /**
     * require = 0 lets the mixin apply even if this constructor signature is absent.
     * computeIfAbsent probes each class once: a no-arg boolean iris$skipDraw becomes the handle
     * and logs one warning per class, and otherwise the result is NONE. A name on the exclusion
     * list then replaces either result with ALWAYS.
     */
    @Inject(method = "<init>(Lnet/minecraft/server/packs/resources/ResourceProvider;Lnet/minecraft/resources/ResourceLocation;Lcom/mojang/blaze3d/vertex/VertexFormat;)V", at = @At("TAIL"), require = 0)
    private void oculus_shader_bypass$storeSkip(ResourceProvider resourceProvider, ResourceLocation name,
                                                VertexFormat vertexFormat, CallbackInfo ci) {
        this.oculus_shader_bypass$shouldSkip = SHOULD_SKIP_CACHE.computeIfAbsent(this.getClass(), (clazz) -> {
            try {
                MethodHandle skipDraw = MethodHandles.lookup().findVirtual(clazz, "iris$skipDraw", MethodType.methodType(boolean.class));
                Iris.logger.warn("Class {} has opted out of being rendered with shaders.", clazz.getName());
                return skipDraw;
            } catch (NoSuchMethodException | IllegalAccessException e) {
                return NONE;
            }
        });
        if (ShaderBypassConfig.shouldSkip(name)) {
            this.oculus_shader_bypass$shouldSkip = ALWAYS;
        }
    }

    @Inject(method = "<init>(Lnet/minecraft/server/packs/resources/ResourceProvider;Ljava/lang/String;Lcom/mojang/blaze3d/vertex/VertexFormat;)V", at = @At("TAIL"), require = 0)
    private void oculus_shader_bypass$storeSkipString(ResourceProvider resourceProvider, String name,
                                                      VertexFormat vertexFormat, CallbackInfo ci) {
        // The string name is parsed the same way as exclusion entries. An unparseable name gives
        // null, which skips the exclusion check instead of failing; the rest mirrors storeSkip.
        ResourceLocation id = ResourceLocation.m_135820_(name);
        this.oculus_shader_bypass$shouldSkip = SHOULD_SKIP_CACHE.computeIfAbsent(this.getClass(), (clazz) -> {
            try {
                MethodHandle skipDraw = MethodHandles.lookup().findVirtual(clazz, "iris$skipDraw", MethodType.methodType(boolean.class));
                Iris.logger.warn("Class {} has opted out of being rendered with shaders.", clazz.getName());
                return skipDraw;
            } catch (NoSuchMethodException | IllegalAccessException e) {
                return NONE;
            }
        });
        if (id != null && ShaderBypassConfig.shouldSkip(id)) {
            this.oculus_shader_bypass$shouldSkip = ALWAYS;
        }
    }

    /**
     * Gives the GL program and its two shader objects the instance's name as a debug label. The
     * Program fields are cast through Object to reach the ProgramAccess accessor that the Program
     * mixin adds.
     */
    @Inject(method = "<init>(Lnet/minecraft/server/packs/resources/ResourceProvider;Lnet/minecraft/resources/ResourceLocation;Lcom/mojang/blaze3d/vertex/VertexFormat;)V", at = @At("RETURN"), require = 0)
    private void oculus_shader_bypass$nameObjects(ResourceProvider resourceProvider, ResourceLocation name,
                                                  VertexFormat vertexFormat, CallbackInfo ci) {
        GLDebug.nameObject(GL43C.GL_PROGRAM, this.f_173299_, name.toString());
        GLDebug.nameObject(GL43C.GL_SHADER, ((ProgramAccess) (Object) this.f_173305_).oculus_shader_bypass$getId(), name.toString());
        GLDebug.nameObject(GL43C.GL_SHADER, ((ProgramAccess) (Object) this.f_173306_).oculus_shader_bypass$getId(), name.toString());
    }

    /**
     * Runs before the original apply, so the original apply always starts with f_173326_ null.
     */
    @Inject(method = "apply", at = @At("HEAD"))
    private void oculus_shader_bypass$clearLastApplied(CallbackInfo ci) {
        if (f_173326_ != null) {
            f_173326_.m_173362_();
            f_173326_ = null;
        }
    }

    /**
     * For a skipped shader, clear unlocks depth and colour again, undoing the disable done at the
     * end of apply. Otherwise, an unknown shader under an overriding IrisRenderingPipeline
     * triggers m_83947_(false) on the client's m_91385_ object.
     */
    @Inject(method = "clear", at = @At("HEAD"))
    private void oculus_shader_bypass$unlockDepthColor(CallbackInfo ci) {
        if (this.oculus_shader_bypass$shouldSkipThis()) {
            DepthColorStorage.unlockDepthColor();
            return;
        }

        if (this.oculus_shader_bypass$isUnknownShader() && oculus_shader_bypass$shouldOverrideShaders()) {
            WorldRenderingPipeline pipeline = Iris.getPipelineManager().getPipelineNullable();
            if (pipeline instanceof IrisRenderingPipeline) {
                Minecraft.m_91087_().m_91385_().m_83947_(false);
            }
        }
    }

    /**
     * Skipped shaders get depth and colour disabled and return early. The second branch is only
     * reached when the setting is on, because with it off, unknown shaders under an overriding
     * pipeline already count as skipped. That branch picks the shadow or normal default
     * framebuffer by ShadowRenderer.ACTIVE.
     */
    @Inject(method = "apply", at = @At("TAIL"))
    private void oculus_shader_bypass$onApplyTail(CallbackInfo ci) {
        if (this.oculus_shader_bypass$shouldSkipThis()) {
            DepthColorStorage.disableDepthColor();
            return;
        }

        if (this.oculus_shader_bypass$isUnknownShader() && oculus_shader_bypass$shouldOverrideShaders()) {
            if (ShaderBypassConfig.shouldAllowUnknownShaders()) {
                DepthColorStorage.unlockDepthColor();
            }

            WorldRenderingPipeline pipeline = Iris.getPipelineManager().getPipelineNullable();
            if (pipeline instanceof IrisRenderingPipeline irisRenderingPipeline) {
                IrisRenderingPipelineAccess access = (IrisRenderingPipelineAccess) irisRenderingPipeline;
                if (ShadowRenderer.ACTIVE) {
                    access.oculus_shader_bypass$bindDefaultShadow();
                } else {
                    access.oculus_shader_bypass$bindDefault();
                }
            }
        }
    }

    /**
     * With the setting on, the checks run in order: any shader, including Iris's own, is skipped
     * during shadow rendering; nothing is skipped without an overriding pipeline; null or NONE
     * means draw and ALWAYS means skip; otherwise iris$skipDraw is invoked. With the setting off,
     * every non-Iris shader is skipped whenever the pipeline overrides shaders. For example, with
     * the setting on and no shadow pass, a shader with no iris$skipDraw that is not excluded hits
     * NONE and returns false.
     */
    @Unique
    private boolean oculus_shader_bypass$shouldSkipThis() {
        if (ShaderBypassConfig.shouldAllowUnknownShaders()) {
            if (ShadowRenderer.ACTIVE) {
                return true;
            }
            if (!oculus_shader_bypass$shouldOverrideShaders()) {
                return false;
            }
            if (this.oculus_shader_bypass$shouldSkip == null || this.oculus_shader_bypass$shouldSkip == NONE) {
                return false;
            }
            if (this.oculus_shader_bypass$shouldSkip == ALWAYS) {
                return true;
            }
            try {
                return (boolean) this.oculus_shader_bypass$shouldSkip.invoke((ShaderInstance) (Object) this);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }
        return !(((Object) this) instanceof ExtendedShader) && !(((Object) this) instanceof FallbackShader) &&
                oculus_shader_bypass$shouldOverrideShaders();
    }

    @Unique
    private boolean oculus_shader_bypass$isUnknownShader() {
        return !this.oculus_shader_bypass$isKnownShader();
    }

    @Unique
    private boolean oculus_shader_bypass$isKnownShader() {
        return ((Object) this) instanceof ExtendedShader || ((Object) this) instanceof FallbackShader;
    }

    /**
     * Returns false when no pipeline is loaded or it is not a ShaderRenderingPipeline, and
     * otherwise returns the pipeline's own answer.
     */
    @Unique
    private static boolean oculus_shader_bypass$shouldOverrideShaders() {
        WorldRenderingPipeline pipeline = Iris.getPipelineManager().getPipelineNullable();
        if (!(pipeline instanceof ShaderRenderingPipeline shaderRenderingPipeline)) {
            return false;
        }
        return shaderRenderingPipeline.shouldOverrideShaders();
    }
}
