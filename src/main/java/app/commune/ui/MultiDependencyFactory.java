/*
 * Dagger factory that builds a CommuneMessageViewModel from thirteen injected dependencies. It
 * keeps one Provider per dependency, and get() pulls a value from each provider and hands the
 * values in a fixed order to createInstance, which calls the view model constructor. The static
 * create method wraps a set of providers in a new factory. createInstance can also be called
 * directly with ready values, bypassing the providers.
 */
package app.commune.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.component.AppAccessors;

import app.store2.LocationSnapshot;

import app.store2.NavigationStatus;

import app.core.NavigationDataSource;

import app.core.DebugConfig;

import app.mapui.LocalizedText;

import app.commune.StateOwner;

import commune.action.CommuneActor;

import app.navigation.AppNavigationActionCreator;

import action.poi.PoiActor;

import app.deeplink3.DeepLinkParser;

import deeplink.DeepLinkHandler;

import app.dispatch.DispatcherProvider;

public final class MultiDependencyFactory implements Factory<CommuneMessageViewModel> {
    /**
     * Providers are held unresolved; no dependency is fetched until get() runs.
     */
    private final Provider<AppAccessors> firstProvider;

    /**
     * Field names give only each dependency's position in the constructor call, not its role; the
     * Provider type parameter identifies which dependency it is.
     */
    private final Provider<CommuneActor> secondProvider;

    private final Provider<StateOwner> thirdProvider;

    private final Provider<LocalizedText> fourthProvider;

    private final Provider<AppNavigationActionCreator> fifthProvider;

    private final Provider<NavigationDataSource> sixthProvider;

    private final Provider<PoiActor> seventhProvider;

    private final Provider<LocationSnapshot> eighthProvider;

    private final Provider<DeepLinkParser> ninthProvider;

    private final Provider<DeepLinkHandler> tenthProvider;

    private final Provider<DebugConfig> eleventhProvider;

    private final Provider<DispatcherProvider> twelfthProvider;

    private final Provider<NavigationStatus> thirteenthProvider;

    /**
     * Only stores the thirteen providers and makes no null checks, so a null provider fails later,
     * with a NullPointerException when get() calls it.
     */
    public MultiDependencyFactory(Provider<AppAccessors> firstProvider,
            Provider<CommuneActor> secondProvider,
            Provider<StateOwner> thirdProvider,
            Provider<LocalizedText> fourthProvider,
            Provider<AppNavigationActionCreator> fifthProvider,
            Provider<NavigationDataSource> sixthProvider,
            Provider<PoiActor> seventhProvider, Provider<LocationSnapshot> eighthProvider,
            Provider<DeepLinkParser> ninthProvider,
            Provider<DeepLinkHandler> tenthProvider, Provider<DebugConfig> eleventhProvider,
            Provider<DispatcherProvider> twelfthProvider,
            Provider<NavigationStatus> thirteenthProvider) {

        this.firstProvider = firstProvider;

        this.secondProvider = secondProvider;

        this.thirdProvider = thirdProvider;

        this.fourthProvider = fourthProvider;

        this.fifthProvider = fifthProvider;

        this.sixthProvider = sixthProvider;

        this.seventhProvider = seventhProvider;

        this.eighthProvider = eighthProvider;

        this.ninthProvider = ninthProvider;

        this.tenthProvider = tenthProvider;

        this.eleventhProvider = eleventhProvider;

        this.twelfthProvider = twelfthProvider;

        this.thirteenthProvider = thirteenthProvider;

    }

    /**
     * Static wiring entry point equivalent to the constructor; it returns a new factory on each
     * call.
     */
    public static MultiDependencyFactory create(Provider<AppAccessors> firstProvider,
            Provider<CommuneActor> secondProvider,
            Provider<StateOwner> thirdProvider,
            Provider<LocalizedText> fourthProvider,
            Provider<AppNavigationActionCreator> fifthProvider,
            Provider<NavigationDataSource> sixthProvider,
            Provider<PoiActor> seventhProvider, Provider<LocationSnapshot> eighthProvider,
            Provider<DeepLinkParser> ninthProvider,
            Provider<DeepLinkHandler> tenthProvider, Provider<DebugConfig> eleventhProvider,
            Provider<DispatcherProvider> twelfthProvider,
            Provider<NavigationStatus> thirteenthProvider) {

        return new MultiDependencyFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider, twelfthProvider, thirteenthProvider);
    }

    /**
     * Passes the thirteen values positionally to CommuneMessageViewModel's constructor,
     * AppAccessors first and NavigationStatus last; each call returns a new view model.
     */
    public static CommuneMessageViewModel createInstance(AppAccessors firstProvider,
            CommuneActor secondProvider,
            StateOwner thirdProvider,
            LocalizedText fourthProvider,
            AppNavigationActionCreator fifthProvider,
            NavigationDataSource sixthProvider,
            PoiActor seventhProvider,
            LocationSnapshot eighthProvider, DeepLinkParser ninthProvider,
            DeepLinkHandler tenthProvider, DebugConfig eleventhProvider,
            DispatcherProvider twelfthProvider, NavigationStatus thirteenthProvider) {

        return new CommuneMessageViewModel(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider, twelfthProvider, thirteenthProvider);
    }

    @Override
    public CommuneMessageViewModel get() {

        // Java evaluates arguments left to right, so providers are queried in declaration order,
        // first to thirteenth; if one throws, the later providers are not called and no view model
        // is built. Every call yields a new CommuneMessageViewModel.
        return createInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(),
                fourthProvider.get(), fifthProvider.get(), sixthProvider.get(),
                seventhProvider.get(), eighthProvider.get(), ninthProvider.get(),
                tenthProvider.get(), eleventhProvider.get(), twelfthProvider.get(),
                thirteenthProvider.get());
    }
}
