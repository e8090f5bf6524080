package app.commune.ui;

import C2.e_2;

import Ma.a_2;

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

/**
 * Builds a new CommuneMessageViewModel on every get(). Nothing is cached, so each call also asks
 * all thirteen providers again.
 */
public final class MultiDependencyFactory implements e_2<CommuneMessageViewModel> {
    private final a_2<AppAccessors> firstProvider;

    private final a_2<CommuneActor> secondProvider;

    private final a_2<StateOwner> thirdProvider;

    private final a_2<LocalizedText> fourthProvider;

    private final a_2<AppNavigationActionCreator> fifthProvider;

    private final a_2<NavigationDataSource> sixthProvider;

    private final a_2<PoiActor> seventhProvider;

    private final a_2<LocationSnapshot> eighthProvider;

    private final a_2<DeepLinkParser> ninthProvider;

    private final a_2<DeepLinkHandler> tenthProvider;

    private final a_2<DebugConfig> eleventhProvider;

    private final a_2<DispatcherProvider> twelfthProvider;

    private final a_2<NavigationStatus> thirteenthProvider;

    /**
     * Providers are only stored here; none is called until get(), so construction never touches
     * the dependencies themselves.
     */
    public MultiDependencyFactory(a_2<AppAccessors> firstProvider,
            a_2<CommuneActor> secondProvider,
            a_2<StateOwner> thirdProvider,
            a_2<LocalizedText> fourthProvider,
            a_2<AppNavigationActionCreator> fifthProvider,
            a_2<NavigationDataSource> sixthProvider,
            a_2<PoiActor> seventhProvider, a_2<LocationSnapshot> eighthProvider,
            a_2<DeepLinkParser> ninthProvider,
            a_2<DeepLinkHandler> tenthProvider, a_2<DebugConfig> eleventhProvider,
            a_2<DispatcherProvider> twelfthProvider,
            a_2<NavigationStatus> thirteenthProvider) {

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
     * Equivalent to the constructor; returns a new factory each call.
     */
    public static MultiDependencyFactory create(a_2<AppAccessors> firstProvider,
            a_2<CommuneActor> secondProvider,
            a_2<StateOwner> thirdProvider,
            a_2<LocalizedText> fourthProvider,
            a_2<AppNavigationActionCreator> fifthProvider,
            a_2<NavigationDataSource> sixthProvider,
            a_2<PoiActor> seventhProvider, a_2<LocationSnapshot> eighthProvider,
            a_2<DeepLinkParser> ninthProvider,
            a_2<DeepLinkHandler> tenthProvider, a_2<DebugConfig> eleventhProvider,
            a_2<DispatcherProvider> twelfthProvider,
            a_2<NavigationStatus> thirteenthProvider) {

        return new MultiDependencyFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider, twelfthProvider, thirteenthProvider);
    }

    /**
     * Despite the names, these parameters are resolved objects, not providers. Their order must
     * match CommuneMessageViewModel's constructor.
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

        // All thirteen types are distinct, so two arguments in swapped positions fail to compile
        // instead of being silently miswired.
        return new CommuneMessageViewModel(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider, twelfthProvider, thirteenthProvider);
    }

    @Override
    public CommuneMessageViewModel get() {

        // Providers are called in order, first through thirteenth. If one throws, the later ones
        // are not called and no view model is built.
        return createInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(),
                fourthProvider.get(), fifthProvider.get(), sixthProvider.get(),
                seventhProvider.get(), eighthProvider.get(), ninthProvider.get(),
                tenthProvider.get(), eleventhProvider.get(), twelfthProvider.get(),
                thirteenthProvider.get());
    }
}
