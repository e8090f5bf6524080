/*
 * Supplies SnapshotRepositoryImpl instances: get() obtains a NavigationSnapshotStore from its
 * provider and passes it through the static provide into the repository constructor, so every call
 * yields a new repository.
 */
package app.data.repository;

import app.device.NavigationSnapshotStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapDataFactory implements Factory<SnapshotRepositoryImpl> {
    private final Provider<NavigationSnapshotStore> sourceProvider;

    public MapDataFactory(Provider<NavigationSnapshotStore> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static MapDataFactory create(Provider<NavigationSnapshotStore> sourceProvider) {
        return new MapDataFactory(sourceProvider);
    }

    public static SnapshotRepositoryImpl provide(NavigationSnapshotStore source) {
        return new SnapshotRepositoryImpl(source);
    }

    @Override
    public SnapshotRepositoryImpl get() {
        return provide(sourceProvider.get());
    }
}
