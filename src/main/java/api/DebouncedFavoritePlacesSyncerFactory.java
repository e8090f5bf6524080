/*
 * Supplies DebouncedFavoritePlacesSyncer instances to the injection graph. The factory holds no
 * state, so one shared instance of it is enough. Every get() still builds a separate syncer, each
 * with its own subject and debounce timer.
 */
package api;

public final class DebouncedFavoritePlacesSyncerFactory implements dagger.internal.Factory<DebouncedFavoritePlacesSyncer> {
    public DebouncedFavoritePlacesSyncerFactory() {
    }

    public static DebouncedFavoritePlacesSyncerFactory create() {
        // The holder class is initialised lazily and thread-safely by the JVM on first access.
        return DebouncedFavoritePlacesSyncerFactory.InstanceHolder.INSTANCE;
    }

    public static DebouncedFavoritePlacesSyncer newInstance() {
        return new DebouncedFavoritePlacesSyncer();
    }

    @Override
    public DebouncedFavoritePlacesSyncer get() {
        // Debouncing only merges calls made on the same syncer, so separate instances debounce
        // independently.
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final DebouncedFavoritePlacesSyncerFactory INSTANCE = new DebouncedFavoritePlacesSyncerFactory();

        private InstanceHolder() {
        }
    }
}
