// Stand-in for Minecraft's InputConstants: the keys that the host holds down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    /** The key codes held down now; the host presses and releases them. */
    public static final Set<Integer> KEYS_DOWN = new HashSet<>();

    public static boolean m_84830_(long window, int key) {
        return KEYS_DOWN.contains(key);
    }
}
