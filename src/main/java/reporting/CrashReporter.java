package reporting;

import io.sentry.Sentry;

/**
 * Reports a caught failure to Sentry; without a configured DSN, Sentry drops it.
 */
public final class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        Sentry.captureException(throwable);
    }
}
