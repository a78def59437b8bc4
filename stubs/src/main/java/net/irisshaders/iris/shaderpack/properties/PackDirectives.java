// Stand-in for Oculus's PackDirectives: made from the pack's properties.
package net.irisshaders.iris.shaderpack.properties;

import java.util.Set;

public class PackDirectives {
    public PackDirectives(Set<Integer> supportedRenderTargets, ShaderProperties properties) {
    }
}
