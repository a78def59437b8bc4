// Stand-in for Oculus's ShadowRenderer: whether the shadow pass is running.
package net.irisshaders.iris.shadows;

public class ShadowRenderer {
    public static boolean ACTIVE;
}
