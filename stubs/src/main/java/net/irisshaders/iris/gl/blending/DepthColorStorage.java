// Stand-in for Oculus's DepthColorStorage: the lock on depth and colour writes.
package net.irisshaders.iris.gl.blending;

public class DepthColorStorage {
    private static boolean locked;

    public static void disableDepthColor() {
        locked = true;
    }

    public static void unlockDepthColor() {
        locked = false;
    }

    public static boolean isLocked() {
        return locked;
    }
}
