// Stand-in for Oculus's ShaderPackOptions: passed through.
package net.irisshaders.iris.shaderpack.option;

public class ShaderPackOptions {
}
