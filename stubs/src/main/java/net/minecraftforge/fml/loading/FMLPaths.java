// Stand-in for Forge's FMLPaths: the config folder inside the game folder.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    private static Path gameDir = Path.of("").toAbsolutePath();

    /** Sets the game folder, as FML does at launch. */
    public static void loadAbsolutePaths(Path gameDir) {
        FMLPaths.gameDir = gameDir.toAbsolutePath();
    }

    /** The config folder, made when missing. */
    public Path get() {
        try {
            return Files.createDirectories(gameDir.resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
