// Stand-in for Oculus's ShaderProperties: made from the pack's raw properties.
package net.irisshaders.iris.shaderpack.properties;

import net.irisshaders.iris.helpers.StringPair;
import net.irisshaders.iris.shaderpack.option.ShaderPackOptions;

public class ShaderProperties {
    public ShaderProperties(String name, ShaderPackOptions options, Iterable<StringPair> properties) {
    }
}
