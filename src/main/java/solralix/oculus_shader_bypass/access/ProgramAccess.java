/*
 * Exposes a program's OpenGL object id so shader objects can get debug labels.
 */
package solralix.oculus_shader_bypass.access;

public interface ProgramAccess {
    int oculus_shader_bypass$getId();
}
