/*
 * Writes a small zip into the app's files directory: a folder entry web/, then web/app.js holding
 * run(). It checks that FileUtils.unzipFile reports success and that the file reads back at the
 * same nested path under the output folder.
 */
package whatsapp.scan.whatscan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    /** The downloaded asset archive unpacks with its folders: a folder entry and a file inside it. */
    @Test
    public void unzipKeepsTheArchiveFolders() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File zip = new File(dir, "assets.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A name ending in "/" marks a directory entry in the zip format, with no data of its
            // own.
            out.putNextEntry(new ZipEntry("web/"));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("web/app.js"));
            out.write("run()".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        // Not created by the test; unzipFile is handed only its path.
        File output = new File(dir, "unpacked");

        assertTrue(FileUtils.unzipFile(zip.getAbsolutePath(), output.getAbsolutePath()));
        assertEquals("run()", new String(Files.readAllBytes(new File(output, "web/app.js").toPath()), StandardCharsets.UTF_8));
    }
}
