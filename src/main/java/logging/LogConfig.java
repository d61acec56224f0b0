/*
 * Supplies the JsonSerializer that LogManager applies to every message that is not a String.
 */
package logging;

/**
 * Logging settings: how an object is turned into text before it is printed.
 */
public abstract class LogConfig {

    public interface JsonSerializer {
        String toJson(Object object);
    }

    public abstract JsonSerializer jsonSerializer();
}
