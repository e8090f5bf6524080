/*
 * Dagger-android injector for OfflineMapDownloadService; its nested Builder is the factory that
 * produces the injector.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ir.obredex.infrastructure.service.OfflineMapDownloadService;

public interface OfflineMapDownloadServiceInjector extends AndroidInjector<OfflineMapDownloadService> {
    interface Builder extends AndroidInjector.Factory<OfflineMapDownloadService> {
    }

}
