/*
 * Dagger factory that builds an IndoorViewModel from three providers. The constructor and create
 * only store the providers. Each call to get pulls a fresh value from every provider and passes
 * them to newInstance, so each call builds a new view model.
 */
package indoor.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Application;

import app.component.AppAccessors;

import indoor.IndoorPresenter;

public final class IndoorViewModelFactory implements
        Factory<IndoorViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<AppAccessors> mapServiceProvider;
    private final Provider<IndoorPresenter> mapHelperProvider;

    public IndoorViewModelFactory(Provider<Application> applicationProvider,
                                  Provider<AppAccessors> mapServiceProvider,
                                  Provider<IndoorPresenter> mapHelperProvider) {
        this.applicationProvider = applicationProvider;
        this.mapServiceProvider = mapServiceProvider;
        this.mapHelperProvider = mapHelperProvider;
    }

    public static IndoorViewModelFactory create(Provider<Application> applicationProvider,
                                                 Provider<AppAccessors> mapServiceProvider,
                                                 Provider<IndoorPresenter> mapHelperProvider) {
        return new IndoorViewModelFactory(applicationProvider, mapServiceProvider,
                mapHelperProvider);
    }

    /**
     * Public, while IndoorViewModel's constructor is package-private, so code outside indoor.map
     * can still build a view model through this method.
     */
    public static IndoorViewModel newInstance(Application application,
                                                AppAccessors mapService, IndoorPresenter mapHelper) {
        return new IndoorViewModel(application, mapService, mapHelper);
    }

    @Override
    public IndoorViewModel get() {
        // The argument order matters: the AppAccessors value becomes the view model's store
        // repository and the IndoorPresenter becomes its map interactor.
        return newInstance(applicationProvider.get(), mapServiceProvider.get(),
                mapHelperProvider.get());
    }
}
