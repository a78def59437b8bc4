// Stand-in for Minecraft's VertexFormat: passed through.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
}
