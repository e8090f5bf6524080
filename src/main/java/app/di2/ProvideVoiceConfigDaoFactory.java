/*
 * Adapts RoomDatabaseModule's VoiceConfigDao method to Dagger's Factory interface, resolving the
 * AppDatabase in get() before calling the static provide.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.data.db.VoiceConfigDao;
import ir.obredex.data.source.db.AppDatabase;

/**
 * Supplies VoiceConfigDao through RoomDatabaseModule.provideVoiceConfigDao, using the shared AppDatabase.
 */
public final class ProvideVoiceConfigDaoFactory implements Factory<VoiceConfigDao> {
    private final RoomDatabaseModule module;
    private final Provider<AppDatabase> provider;

    public ProvideVoiceConfigDaoFactory(RoomDatabaseModule module, Provider<AppDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideVoiceConfigDaoFactory create(RoomDatabaseModule module, Provider<AppDatabase> provider) {
        return new ProvideVoiceConfigDaoFactory(module, provider);
    }

    public static VoiceConfigDao provide(RoomDatabaseModule module, AppDatabase database) {
        // A null DAO from the module is turned into a NullPointerException here.
        return Preconditions.checkNotNull(module.provideVoiceConfigDao(database));
    }

    @Override
    public VoiceConfigDao get() {
        // This class keeps no DAO, so each call reaches the database provider and the module
        // again.
        return provide(module, provider.get());
    }
}
