/*
 * Builds a ReportImageViewModel from five providers: AppAccessors, LocalizedText, PoiDetailsState,
 * PoiImageActions and NavigationDataSource, in that order. The constructor and create only store
 * them. Each get() asks every provider once, passes the values to newInstance and returns a new
 * view model, since nothing is cached.
 */
package app.di3;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.component.AppAccessors;
import app.core.NavigationDataSource;
import app.mapui.LocalizedText;
import app.poi.image.PoiImageActions;
import app.store2.PoiDetailsState;

public final class ScreenViewModelFactory implements Factory<ReportImageViewModel> {

    private final Provider<AppAccessors> sessionProvider;

    private final Provider<LocalizedText> clockProvider;

    private final Provider<PoiDetailsState> settingsProvider;

    private final Provider<PoiImageActions> analyticsProvider;

    private final Provider<NavigationDataSource> dispatcherProvider;

    /**
     * The five generic types all differ, so a misordered argument list fails to compile.
     */
    public ScreenViewModelFactory(Provider<AppAccessors> paramProvider, Provider<LocalizedText> paramProvider1, Provider<PoiDetailsState> paramProvider2, Provider<PoiImageActions> paramProvider3, Provider<NavigationDataSource> paramProvider4) {
        sessionProvider = paramProvider;
        clockProvider = paramProvider1;
        settingsProvider = paramProvider2;
        analyticsProvider = paramProvider3;
        dispatcherProvider = paramProvider4;
    }

    public static ScreenViewModelFactory create(Provider<AppAccessors> paramProvider, Provider<LocalizedText> paramProvider1, Provider<PoiDetailsState> paramProvider2, Provider<PoiImageActions> paramProvider3, Provider<NavigationDataSource> paramProvider4) {
        return new ScreenViewModelFactory(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4);
    }

    /**
     * Can be called without providers, and hands the five values straight to the
     * ReportImageViewModel constructor with no checks.
     */
    public static ReportImageViewModel newInstance(AppAccessors paramAppAccessors, LocalizedText paramLocalizedText, PoiDetailsState paramImageStore, PoiImageActions paramPoiImageActions, NavigationDataSource paramNavigationDataSource) {
        return new ReportImageViewModel(paramAppAccessors, paramLocalizedText, paramImageStore, paramPoiImageActions, paramNavigationDataSource);
    }

    /**
     * A provider that throws stops the call before later providers are asked and before any view
     * model exists.
     */
    @Override
    public ReportImageViewModel get() {
        return newInstance(sessionProvider.get(), clockProvider.get(), settingsProvider.get(), analyticsProvider.get(), dispatcherProvider.get());
    }
}
