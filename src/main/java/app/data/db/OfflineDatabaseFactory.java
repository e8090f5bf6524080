/*
 * Dagger factory for OfflineDatabase. get reads a Context and a ServiceUrls from its two providers
 * and passes them to provideOfflineDatabase, which constructs a new instance on every call.
 */
package app.data.db;

import android.content.Context;

import app.maps.ServiceUrls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineDatabaseFactory implements Factory<OfflineDatabase> {
    private final Provider<Context> contextProvider;
    private final Provider<ServiceUrls> styleUrlsProvider;

    public OfflineDatabaseFactory(Provider<Context> contextProvider, Provider<ServiceUrls> styleUrlsProvider) {
        this.contextProvider = contextProvider;
        this.styleUrlsProvider = styleUrlsProvider;
    }

    /**
     * Only stores the providers; nothing is read from them until get.
     */
    public static OfflineDatabaseFactory create(Provider<Context> contextProvider, Provider<ServiceUrls> styleUrlsProvider) {
        return new OfflineDatabaseFactory(contextProvider, styleUrlsProvider);
    }

    public static OfflineDatabase provideOfflineDatabase(Context context, ServiceUrls serviceUrls) {
        return new OfflineDatabase(context, serviceUrls);
    }

    @Override // javax.inject.Provider
    public OfflineDatabase get() {
        return provideOfflineDatabase(this.contextProvider.get(), this.styleUrlsProvider.get());
    }
}
