package logging;


import app.util.AppLogger;

/**
 * Static logging calls for code that holds no logger instance. Every call goes through
 * {@link AppLogger#getInstance()}, so it reaches logcat and the sink the application installed.
 * Formatted calls take String.format patterns, e.g. debug("state: %s", state).
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String message) {
        AppLogger.getInstance().log(message);
    }

    public static void log(String message, Object... args) {
        AppLogger.getInstance().log(String.format(message, args));
    }

    public static void log(Throwable throwable) {
        AppLogger.getInstance().logException(throwable);
    }

    public static void d(String message, Object... args) {
        AppLogger.getInstance().logDebug(message, args);
    }

    public static void debug(String message, Object... args) {
        AppLogger.getInstance().logDebug(message, args);
    }

    public static void info(String message) {
        AppLogger.getInstance().log(message);
    }

    /**
     * A throwable logged at info level goes to the message trail, not to the error reports.
     */
    public static void i(Throwable throwable, String message) {
        AppLogger.getInstance().log(message);
        AppLogger.getInstance().i(throwable);
    }

    public static void warn(String message) {
        AppLogger.getInstance().warn(message);
    }

    public static void error(String message) {
        AppLogger.getInstance().error(message);
    }

    public static void error(Throwable throwable) {
        AppLogger.getInstance().logException(throwable);
    }

    public static void error(Throwable throwable, String message) {
        AppLogger.getInstance().error(message);
        AppLogger.getInstance().logException(throwable);
    }

    public static void e(Throwable throwable) {
        AppLogger.getInstance().logException(throwable);
    }

    public static void e(Throwable throwable, String message) {
        error(throwable, message);
    }

    public static void logError(Throwable throwable) {
        AppLogger.getInstance().logException(throwable);
    }

    public static void logError(Throwable throwable, String message) {
        error(throwable, message);
    }
}
