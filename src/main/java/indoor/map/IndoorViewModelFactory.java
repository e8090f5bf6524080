package indoor.map;

import C2.e_2;

import Ma.a_2;

import android.app.Application;

import app.component.AppAccessors;

import indoor.IndoorPresenter;

/**
 * Builds a new IndoorViewModel on each get(); nothing is cached between calls.
 */
public final class IndoorViewModelFactory implements
        e_2<IndoorViewModel> {
    private final a_2<Application> applicationProvider;
    private final a_2<AppAccessors> mapServiceProvider;
    private final a_2<IndoorPresenter> mapHelperProvider;

    public IndoorViewModelFactory(a_2<Application> applicationProvider,
                                  a_2<AppAccessors> mapServiceProvider,
                                  a_2<IndoorPresenter> mapHelperProvider) {
        this.applicationProvider = applicationProvider;
        this.mapServiceProvider = mapServiceProvider;
        this.mapHelperProvider = mapHelperProvider;
    }

    public static IndoorViewModelFactory create(a_2<Application> applicationProvider,
                                                 a_2<AppAccessors> mapServiceProvider,
                                                 a_2<IndoorPresenter> mapHelperProvider) {
        return new IndoorViewModelFactory(applicationProvider, mapServiceProvider,
                mapHelperProvider);
    }

    /**
     * Static, so callers holding plain instances can build one without providers.
     */
    public static IndoorViewModel newInstance(Application application,
                                                AppAccessors mapService, IndoorPresenter mapHelper) {
        return new IndoorViewModel(application, mapService, mapHelper);
    }

    @Override
    public IndoorViewModel get() {
        // Each provider is read anew per call, so every instance gets whatever the providers hand
        // out at that moment.
        return newInstance(applicationProvider.get(), mapServiceProvider.get(),
                mapHelperProvider.get());
    }
}
