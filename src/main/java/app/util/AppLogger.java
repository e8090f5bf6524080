package app.util;

import android.util.Log;


import app.core.DebugConfig;
import app.core.NavigationPerformanceMonitor;

import java.util.Locale;

/**
 * The app's error and message reporter. Messages and throwables go to logcat and to the
 * {@link LogSink} that the application hands to {@link #init}; before init they reach logcat only.
 * The sink, the performance monitor and the debug config are shared, so every instance (the
 * injected ones and {@link #getInstance()}) reports to the same place.
 */
public class AppLogger implements ActionLogger {

    private static final String TAG = "AppLogger";

    /**
     * Receives every message and throwable the logger reports, for example a crash reporter.
     */
    public interface LogSink {
        void logMessage(String message);

        void logThrowable(Throwable throwable);
    }

    public static final AppLogger instance = new AppLogger();

    private static volatile LogSink sink;
    private static volatile NavigationPerformanceMonitor performanceMonitor;
    private static volatile DebugConfig debugConfig;

    /**
     * Called once from the application's onCreate. Reports made earlier were written to logcat
     * only.
     */
    public static void init(LogSink logSink, NavigationPerformanceMonitor monitor, DebugConfig config) {
        sink = logSink;
        performanceMonitor = monitor;
        debugConfig = config;
    }

    public static AppLogger getInstance() {
        return instance;
    }

    public static AppLogger instance() {
        return instance;
    }

    public static AppLogger get() {
        return instance;
    }

    /**
     * Null until {@link #init} has run.
     */
    public NavigationPerformanceMonitor getPerformanceMonitor() {
        return performanceMonitor;
    }

    // Debug lines are printed only when the build's config turns logging on.
    private static boolean isDebugEnabled() {
        DebugConfig config = debugConfig;
        return config != null && config.isLoggingEnabled();
    }

    static String format(String message, Object... args) {
        if (message == null) return "null";
        if (args == null || args.length == 0) return message;
        try {
            return String.format(Locale.US, message, args);
        } catch (java.util.IllegalFormatException e) {
            return message;
        }
    }

    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
        LogSink logSink = sink;
        if (logSink != null) logSink.logMessage(String.valueOf(message));
    }

    public void log(Throwable throwable) {
        logException(throwable);
    }

    public void logException(Throwable throwable) {
        if (throwable == null) return;
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
        LogSink logSink = sink;
        if (logSink != null) logSink.logThrowable(throwable);
    }

    public void logError(Throwable throwable) {
        logException(throwable);
    }

    /**
     * The message is reported as a throwable, so it is sent like any other error.
     */
    public void logError(String message) {
        logException(new IllegalStateException(message));
    }

    public void logThrowable(Throwable throwable) {
        logException(throwable);
    }

    public void report(Throwable throwable) {
        logException(throwable);
    }

    public void reportException(Throwable throwable) {
        logException(throwable);
    }

    public void logE(Throwable throwable) {
        logException(throwable);
    }

    /**
     * Logs a throwable that is worth knowing about but is not an error: it goes to logcat and the
     * sink's message trail, not to the sink's error reports.
     */
    public void i(Throwable throwable) {
        if (throwable == null) return;
        Log.i(TAG, String.valueOf(throwable.getMessage()), throwable);
        LogSink logSink = sink;
        if (logSink != null) logSink.logMessage(throwable.toString());
    }

    @Override
    public void d(String message) {
        if (isDebugEnabled()) Log.d(TAG, String.valueOf(message));
    }

    public void logDebug(String message, Object... args) {
        if (isDebugEnabled()) Log.d(TAG, format(message, args));
    }

    public void warn(String message) {
        Log.w(TAG, String.valueOf(message));
        LogSink logSink = sink;
        if (logSink != null) logSink.logMessage(String.valueOf(message));
    }

    public void logWarning(String message) {
        warn(message);
    }

    /** A warning that carries its throwable: logged like {@link #i(Throwable)}. */
    public void logWarning(Throwable throwable) {
        i(throwable);
    }

    public void e(String message, Object... args) {
        error(message, args);
    }

    public void error(String message, Object... args) {
        String text = format(message, args);
        Log.e(TAG, text);
        LogSink logSink = sink;
        if (logSink != null) logSink.logMessage(text);
    }
}
