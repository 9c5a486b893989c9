// Stand-in for the xlog logging library (com.elvishew:xlog, not served here): a log file larger than the given
// size is moved aside before the next line.
package com.elvishew.xlog.printer.file.backup;

import java.io.File;

public class FileSizeBackupStrategy {
    private final long maxSize;

    public FileSizeBackupStrategy(long maxSize) {
        this.maxSize = maxSize;
    }

    public boolean shouldBackup(File file) {
        return file.length() > maxSize;
    }
}
