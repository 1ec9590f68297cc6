/*
 * remove points Robolectric's external storage at the parent of Const.AppPATH. It then deletes the
 * folder tree, deepest paths first, and returns the folder, which no longer exists afterwards.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.utils.Const;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Const.AppPATH is fixed when the class loads, so every test of one run shares that folder: this
 * points external storage at it again and removes what earlier tests left there.
 */
public final class AppFolder {
    private AppFolder() {}

    public static File remove() throws IOException {
        File folder = new File(Const.AppPATH);
        ShadowEnvironment.setExternalStorageDirectory(folder.getParentFile().toPath());
        if (folder.exists()) {
            try (Stream<Path> paths = Files.walk(folder.toPath())) {
                // Reverse order puts children before their parents, so each directory is already
                // empty when it is deleted.
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        return folder;
    }
}
