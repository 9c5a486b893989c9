/*
 * Plain holder of a file's type, name, MIME type, size and path.
 */
package app.media.model;

public class FileInfo {
    public int type;
    public String name;
    public String mimeType;
    public long size;
    public String path;
}
