// Stand-in for Oculus's ProgramSet: what a loaded pack hands its pipeline.
package net.irisshaders.iris.shaderpack.programs;

import com.google.common.collect.ContiguousSet;
import com.google.common.collect.DiscreteDomain;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Range;

import net.irisshaders.iris.shaderpack.properties.PackDirectives;
import net.irisshaders.iris.shaderpack.properties.ShaderProperties;
import net.irisshaders.iris.shadows.ShadowRenderTargets;

public class ProgramSet {
    private final PackDirectives packDirectives;
    public final ImmutableSet<Integer> flippedAfterPrepare;
    public final ImmutableSet<Integer> flippedAfterTranslucent;
    /** Null when the pack has no shadow targets. */
    public final ShadowRenderTargets shadowRenderTargets;

    public ProgramSet(ShaderProperties properties, ImmutableSet<Integer> flippedAfterPrepare,
                      ImmutableSet<Integer> flippedAfterTranslucent, boolean hasShadowTargets) {
        // colortex0 to colortex15
        this.packDirectives = new PackDirectives(ContiguousSet.create(Range.closed(0, 15), DiscreteDomain.integers()), properties);
        this.flippedAfterPrepare = flippedAfterPrepare;
        this.flippedAfterTranslucent = flippedAfterTranslucent;
        this.shadowRenderTargets = hasShadowTargets ? new ShadowRenderTargets() : null;
    }

    public PackDirectives getPackDirectives() {
        return this.packDirectives;
    }
}
