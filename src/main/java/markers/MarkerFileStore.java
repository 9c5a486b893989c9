/*
 * Resolves marker file names to File objects inside one fixed directory without touching the disk.
 */
package markers;

import java.io.File;

/**
 * Folder of marker files.
 */
public class MarkerFileStore {
    public final File dir;

    public MarkerFileStore(File dir) {
        this.dir = dir;
    }

    public File getFile(String name) {
        return new File(dir, name);
    }
}
