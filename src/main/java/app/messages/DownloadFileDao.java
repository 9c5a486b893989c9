package app.messages;

/**
 * Access to the table of saved downloads.
 */
public interface DownloadFileDao {
}
