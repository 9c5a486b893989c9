package components;

import java.io.File;

import resources.ResourceContext;

/** Writes a source (a stream) to a file; true when it was written. */
public interface ComponentAdapter {
    boolean copyStreamToFile(Object source, File file, ResourceContext options);
}
