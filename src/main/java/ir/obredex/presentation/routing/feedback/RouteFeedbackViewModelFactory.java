/*
 * Dagger factory that builds RouteFeedbackViewModel from four providers. get asks every provider
 * for a value on each call and passes the values, in constructor order, to newInstance, which
 * calls the constructor. create is the static way to obtain the factory itself.
 */
package ir.obredex.presentation.routing.feedback;

import app.component.AppAccessors;

import config.AppConfigActor;

import feedback.RouteFeedbackPresenter;

import app.mapui.LocalizedText;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteFeedbackViewModelFactory implements Factory<RouteFeedbackViewModel> {
    private final Provider<LocalizedText> localizedTextProvider;

    private final Provider<AppAccessors> routeRepositoryProvider;

    private final Provider<RouteFeedbackPresenter> feedbackRepositoryProvider;

    private final Provider<AppConfigActor> navigatorProvider;

    /**
     * The providers are only stored here, so no dependency is fetched until get runs.
     */
    public RouteFeedbackViewModelFactory(Provider<LocalizedText> localizedTextProvider,
                                         Provider<AppAccessors> routeRepositoryProvider,
                                         Provider<RouteFeedbackPresenter> feedbackRepositoryProvider,
                                         Provider<AppConfigActor> navigatorProvider) {
        this.localizedTextProvider = localizedTextProvider;
        this.routeRepositoryProvider = routeRepositoryProvider;
        this.feedbackRepositoryProvider = feedbackRepositoryProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static RouteFeedbackViewModelFactory create(Provider<LocalizedText> localizedTextProvider,
                                                       Provider<AppAccessors> routeRepositoryProvider,
                                                       Provider<RouteFeedbackPresenter> feedbackRepositoryProvider,
                                                       Provider<AppConfigActor> navigatorProvider) {
        return new RouteFeedbackViewModelFactory(localizedTextProvider, routeRepositoryProvider, feedbackRepositoryProvider, navigatorProvider);
    }

    /**
     * Builds the view model straight from ready values and skips the providers. It can call the
     * constructor, which is not public, because it is in the same package.
     */
    public static RouteFeedbackViewModel newInstance(LocalizedText localizedText,
                                                     AppAccessors routeRepository,
                                                     RouteFeedbackPresenter feedbackRepository,
                                                     AppConfigActor navigator) {
        return new RouteFeedbackViewModel(localizedText, routeRepository, feedbackRepository, navigator);
    }

    @Override
    public RouteFeedbackViewModel get() {
        // Each call fetches from every provider and returns a new view model, so whether two view
        // models share dependencies depends on how each provider is scoped.
        return newInstance(localizedTextProvider.get(), routeRepositoryProvider.get(), feedbackRepositoryProvider.get(), navigatorProvider.get());
    }
}
