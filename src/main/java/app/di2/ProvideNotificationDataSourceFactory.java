/*
 * Adapts RoomDatabaseModule's NotificationDataSource method to Dagger's Factory interface; get()
 * resolves the AppDatabase first and passes it through the static provide.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.data.db.NotificationDataSource;
import ir.obredex.data.source.db.AppDatabase;

/**
 * Supplies NotificationDataSource through RoomDatabaseModule.provideNotificationDataSource, using the
 * shared AppDatabase.
 */
public final class ProvideNotificationDataSourceFactory implements Factory<NotificationDataSource> {
    private final RoomDatabaseModule module;
    private final Provider<AppDatabase> provider;

    public ProvideNotificationDataSourceFactory(RoomDatabaseModule module, Provider<AppDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideNotificationDataSourceFactory create(RoomDatabaseModule module, Provider<AppDatabase> provider) {
        return new ProvideNotificationDataSourceFactory(module, provider);
    }

    public static NotificationDataSource provide(RoomDatabaseModule module, AppDatabase database) {
        // checkNotNull throws a NullPointerException when the module returns null, so a missing
        // data source surfaces at injection.
        return Preconditions.checkNotNull(module.provideNotificationDataSource(database));
    }

    @Override
    public NotificationDataSource get() {
        // Nothing is stored between calls; each one asks the AppDatabase provider again.
        return provide(module, provider.get());
    }
}
