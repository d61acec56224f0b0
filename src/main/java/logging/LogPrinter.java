/*
 * Receives each log line as text already formatted by LogManager.
 */
package logging;

/**
 * One output of the log: the console, a file.
 */
public interface LogPrinter {
    void print(int priority, String tag, String message);
}
