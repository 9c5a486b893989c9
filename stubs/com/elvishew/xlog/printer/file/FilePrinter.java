// Stand-in for the xlog logging library (com.elvishew:xlog, not served here): appends each line to a file in
// the given folder, moving a file that grew too large aside and deleting files that are too old.
package com.elvishew.xlog.printer.file;

import com.elvishew.xlog.flattener.PatternFlattener;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class FilePrinter implements Printer {
    private final Builder builder;

    FilePrinter(Builder builder) {
        this.builder = builder;
    }

    /**
     * Unlike xlog's FilePrinter, which hands lines to a background worker, this stub writes on the
     * caller's thread and scans the folder for old files on every line.
     */
    @Override
    public synchronized void println(int logLevel, String tag, String msg) {
        long now = System.currentTimeMillis();
        File folder = new File(builder.folderPath);
        File[] old = folder.listFiles();
        if (old != null && builder.cleanStrategy != null) {
            for (File file : old) {
                if (builder.cleanStrategy.shouldClean(file)) {
                    file.delete();
                }
            }
        }
        File file = new File(folder, builder.fileNameGenerator.generateFileName(logLevel, now));
        if (builder.backupStrategy != null && builder.backupStrategy.shouldBackup(file)) {
            file.renameTo(new File(folder, file.getName() + ".bak"));
        }
        folder.mkdirs();
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(builder.flattener.flatten(now, logLevel, tag, msg).toString());
            writer.write('\n');
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static class Builder {
        final String folderPath;
        FileNameGenerator fileNameGenerator;
        FileLastModifiedCleanStrategy cleanStrategy;
        FileSizeBackupStrategy backupStrategy;
        PatternFlattener flattener = new PatternFlattener("{d} {l}/{t}: {m}");

        public Builder(String folderPath) {
            this.folderPath = folderPath;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public Builder cleanStrategy(FileLastModifiedCleanStrategy strategy) {
            cleanStrategy = strategy;
            return this;
        }

        public Builder backupStrategy(FileSizeBackupStrategy strategy) {
            backupStrategy = strategy;
            return this;
        }

        public Builder flattener(PatternFlattener patternFlattener) {
            flattener = patternFlattener;
            return this;
        }

        /**
         * Unlike xlog, build fills in no defaults, so a builder without a file name generator
         * fails at the first line printed.
         */
        public FilePrinter build() {
            return new FilePrinter(this);
        }
    }
}
