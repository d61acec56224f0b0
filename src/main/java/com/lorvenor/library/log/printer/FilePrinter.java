/*
 * One shared printer, made by the first getInstance call, writes timestamped lines. print is
 * synchronized, so lines from several threads never interleave.
 */
package com.lorvenor.library.log.printer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.LogPrinter;

/**
 * Appends log lines to one file a day (yyyy-MM-dd.log) under the given folder. Files older than
 * the retention time (milliseconds; 0 keeps every file) are deleted when the printer is created.
 */
public class FilePrinter implements LogPrinter {

    /**
     * Set once; later getInstance calls ignore their path and retention arguments.
     */
    private static FilePrinter instance;
    private final File dir;

    private FilePrinter(String logPath, long retentionTime) {
        dir = new File(logPath);
        // listFiles gives null when the folder is missing or unreadable, and then nothing is
        // deleted.
        File[] files = dir.listFiles((d, name) -> name.endsWith(".log"));
        if (retentionTime > 0 && files != null) {
            long now = System.currentTimeMillis();
            for (File file : files) {
                // Age counts from the last write. With a retention of 604800000 ms (seven days), a
                // file last written eight days ago is deleted.
                if (now - file.lastModified() > retentionTime) file.delete();
            }
        }
    }

    public static synchronized FilePrinter getInstance(String logPath, long retentionTime) {
        if (instance == null) instance = new FilePrinter(logPath, retentionTime);
        return instance;
    }

    @Override
    public synchronized void print(int priority, String tag, String message) {
        Date now = new Date();
        // The name comes from each line's own time, so lines written after midnight go to a new
        // file.
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
                    + " " + priority + "/" + tag + ": " + message + "\n");
        } catch (IOException e) {
            // A failed write is printed to stderr and that line is lost.
            e.printStackTrace();
        }
    }
}
