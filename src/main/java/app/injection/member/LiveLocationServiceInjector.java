/*
 * Static member-injection helpers for LiveLocationService: each method writes one dependency
 * straight into a field of the given service, and because the service sits in another package
 * those fields must be public. Method and parameter names differ from the target field names, so
 * the assignment is what shows which field receives each value.
 */
package app.injection.member;

import app.store2.NavigationStatus;

import app.store2.StateHolder;

import app.core.NavigationDataSource;

import app.component.AppAccessors;

import livelocation.LiveLocationActions;

import location.jamming.JammingAwareLocationEngineProvider;

import ir.obredex.infrastructure.service.LiveLocationService;

public final class LiveLocationServiceInjector {
    /**
     * Stores the NavigationDataSource in analyticsManager; a second call overwrites the earlier
     * value, and no null check is made.
     */
    public static void injectCoordinator(LiveLocationService instance, NavigationDataSource coordinator) {
        instance.analyticsManager = coordinator;
    }

    public static void injectLocationListener(LiveLocationService instance, JammingAwareLocationEngineProvider locationListener) {
        instance.baladLocationEngineProvider = locationListener;
    }

    public static void injectLocationStore(LiveLocationService instance, NavigationStatus locationStore) {
        instance.connectivityStateStore = locationStore;
    }

    public static void injectTracker(LiveLocationService instance, AppAccessors tracker) {
        instance.flux = tracker;
    }

    public static void injectSettings(LiveLocationService instance, LiveLocationActions settings) {
        instance.liveLocationActor = settings;
    }

    public static void injectAnalytics(LiveLocationService instance, StateHolder analytics) {
        instance.liveLocationStore = analytics;
    }
}
