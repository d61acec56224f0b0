/*
 * Keeps static settings and printers. init replaces both, and log formats each message once before
 * passing the same text to every printer.
 */
package logging;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the logging settings and printers given at start, and hands every log line to each printer.
 */
public final class LogManager {

    private static LogConfig config;
    /**
     * Empty until init, so lines logged earlier go nowhere.
     */
    private static List<LogPrinter> printers = List.of();

    private LogManager() {
    }

    public static void init(LogConfig logConfig, LogPrinter... logPrinters) {
        config = logConfig;
        printers = Arrays.asList(logPrinters);
    }

    public static void log(int priority, String tag, Object message) {
        // Strings, and any message logged before a config exists, go through String.valueOf, so
        // null prints as "null".
        String text = message instanceof String || config == null
                ? String.valueOf(message) : config.jsonSerializer().toJson(message);
        for (LogPrinter printer : printers) {
            printer.print(priority, tag, text);
        }
    }
}
