// Stand-in for Minecraft's Program: a GL shader object, known by its id.
package com.mojang.blaze3d.shaders;

public class Program {
    private final int f_85537_;

    public Program(int id) {
        this.f_85537_ = id;
    }
}
