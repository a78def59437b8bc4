// Stand-in for Oculus's GLDebug: keeps the labels instead of handing them to GL.
package net.irisshaders.iris.gl;

import java.util.ArrayList;
import java.util.List;

public class GLDebug {
    /** Each label as "program ID NAME" or "shader ID NAME". */
    public static final List<String> LABELS = new ArrayList<>();

    public static void nameObject(int type, int id, String name) {
        // 0x82E2 is GL_PROGRAM, 0x82E1 GL_SHADER
        LABELS.add((type == 0x82E2 ? "program " : type == 0x82E1 ? "shader " : type + " ") + id + " " + name);
    }
}
