// Stand-in for Oculus's ProgramSet: what a loaded pack hands its pipeline.
package net.irisshaders.iris.shaderpack.programs;

import java.util.Set;

import com.google.common.collect.ImmutableSet;

import net.irisshaders.iris.shaderpack.properties.PackDirectives;
import net.irisshaders.iris.shaderpack.properties.ShaderProperties;
import net.irisshaders.iris.shadows.ShadowRenderTargets;

public class ProgramSet {
    private final PackDirectives packDirectives;
    public final ImmutableSet<Integer> flippedAfterPrepare;
    public final ImmutableSet<Integer> flippedAfterTranslucent;
    /** Null when the pack has no shadow targets. */
    public final ShadowRenderTargets shadowRenderTargets;

    /**
     * Takes parsed properties and ready-made flip sets, unlike Oculus's ProgramSet, which reads
     * the pack's program sources itself.
     */
    public ProgramSet(ShaderProperties properties, ImmutableSet<Integer> flippedAfterPrepare,
                      ImmutableSet<Integer> flippedAfterTranslucent, boolean hasShadowTargets) {
        this.packDirectives = new PackDirectives(Set.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15), properties);
        this.flippedAfterPrepare = flippedAfterPrepare;
        this.flippedAfterTranslucent = flippedAfterTranslucent;
        this.shadowRenderTargets = hasShadowTargets ? new ShadowRenderTargets() : null;
    }

    public PackDirectives getPackDirectives() {
        return this.packDirectives;
    }
}
