/*
 * Factory for DownloadProgressTracker in which only the factory itself is a single shared
 * instance. Each get() returns a new tracker.
 */
package api;

public final class DefaultSingletonFactory implements dagger.internal.Factory<DownloadProgressTracker> {
    public DefaultSingletonFactory() {
    }

    public static DefaultSingletonFactory create() {
        // Lazy, thread-safe holder initialisation gives every caller the same factory object.
        return DefaultSingletonFactory.InstanceHolder.INSTANCE;
    }

    public static DownloadProgressTracker newInstance() {
        return new DownloadProgressTracker();
    }

    @Override
    public DownloadProgressTracker get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final DefaultSingletonFactory INSTANCE = new DefaultSingletonFactory();

        private InstanceHolder() {
        }
    }
}
