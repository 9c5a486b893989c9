// Stand-in for the xlog logging library (com.elvishew:xlog, not served here): names the log file.
package com.elvishew.xlog.printer.file.naming;

public interface FileNameGenerator {
    boolean isFileNameChangeable();

    String generateFileName(int logLevel, long timestamp);
}
