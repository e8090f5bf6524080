package reporting;

import io.sentry.Sentry;

/**
 * Logs a caught exception to Sentry, and to logcat; without a configured DSN, Sentry drops it.
 */
public final class ExceptionReporter {

    private static final ExceptionReporter INSTANCE = new ExceptionReporter();

    private ExceptionReporter() {
    }

    public static ExceptionReporter getInstance() {
        return INSTANCE;
    }

    public void logException(Throwable throwable) {
        android.util.Log.e("ExceptionReporter", String.valueOf(throwable.getMessage()), throwable);
        Sentry.captureException(throwable);
    }
}
