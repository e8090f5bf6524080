/*
 * Android view model that runs the device location engine and turns its fixes and store events
 * into signals for the UI. The constructor registers it as a store listener, builds the engine,
 * and starts two Firebase token fetches: one updates the token for logged-in users, and the other
 * registers or saves a token entity keyed by the public device id. Fixes reach reportLocation
 * through a weakly held callback. That method may send an app-open record, flags the first fix,
 * then publishes and logs the location. requestLocationWithTimeout posts false if no fix has come
 * 6000 ms later, and onCleared undoes the registration, subscriptions and updates.
 */
package app.common.ui;

import app.analytics.DeviceInfo;
import app.component.AppAccessors;
import app.core.StoreListener;
import app.factory.LocationPublisher;
import app.location.log.LocationLogger;
import app.maps.GnssStatusMonitor;
import app.store2.LocationSnapshot;
import app.store2.MapFeedbackState;
import app.store2.StoreChangeEvent;
import app.store2.UserAccountStore;
import app.support.SingleLiveEvent;
import location.LocationTracker;
import config.AppConfigActor;
import location.jamming.JammingAwareLocationEngineProvider;
import permission.PermissionHandler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import schedulers.AndroidSchedulers;
import logging.Logger;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.lifecycle.AndroidViewModel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback;
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest;
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult;

import ir.obredex.domain.entity.config.FcmTokenEntity;
import ir.obredex.domain.entity.config.OpenAppEntity;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class LocationViewModel extends AndroidViewModel implements StoreListener {
    /**
     * Set by the first reported fix and never cleared in this class; the 6000 ms timeout reads it
     * to decide whether to signal a miss.
     */
    boolean hasLocation;
    /**
     * One callback instance serves both last-location and periodic requests, so
     * removeLocationUpdates in pauseLocationUpdates and onCleared unregisters the same object that
     * was registered.
     */
    private final LocationEngineCallback<LocationEngineResult> locationCallback = new WeakLocationCallback(this);
    /**
     * Gets true when the store event with id 2150 carries type 4 or 6.
     */
    public SingleLiveEvent<Boolean> settingsResolvedLive = new SingleLiveEvent<>();
    /**
     * Gets the one-off last location fetched by requestSingleLocation, which may be null.
     */
    public SingleLiveEvent<Location> lastLocationLive = new SingleLiveEvent<>();
    /**
     * Gets true on the first reported fix, and false when a timeout ends with no fix yet.
     */
    public SingleLiveEvent<Boolean> locationTimeoutLive = new SingleLiveEvent<>();
    /**
     * Holds the timeout timer and the app-open request subscriptions so that onCleared cancels any
     * still pending.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final AppAccessors eventBus;
    private final LocationTracker locationTracker;
    private final LocationPublisher locationRepository;
    private final AppConfigActor remoteRepository;
    private final LocationSnapshot settingsRepository;
    private final UserAccountStore featureFlags;
    private final MapFeedbackState userRepository;
    private final PermissionHandler permissionHandler;
    private LocationLogger locationReporter;
    private final DeviceInfo deviceIdProvider;
    private final GnssStatusMonitor locationUpdater;
    private final FirebaseMessaging tokenSyncMessaging;
    private final FirebaseMessaging tokenRegisterMessaging;
    private LocationEngine locationEngine;

    public LocationViewModel(Application application, AppAccessors appAccessors, LocationTracker locationTracker, LocationPublisher
                             locationRepository, AppConfigActor remoteRepository, LocationSnapshot settingsRepository, UserAccountStore
                             featureFlags, MapFeedbackState userRepository, PermissionHandler permissionInfoProvider, LocationLogger
                             locationReporter, DeviceInfo deviceIdProvider, GnssStatusMonitor locationUpdater, FirebaseMessaging
                             tokenSyncMessaging, FirebaseMessaging tokenRegisterMessaging, JammingAwareLocationEngineProvider
                             locationEngineFactory) {
        super(application);

        this.eventBus = appAccessors;
        this.locationTracker = locationTracker;
        this.locationRepository = locationRepository;
        this.remoteRepository = remoteRepository;
        this.settingsRepository = settingsRepository;
        this.featureFlags = featureFlags;
        this.userRepository = userRepository;
        this.permissionHandler = permissionInfoProvider;
        this.locationReporter = locationReporter;
        this.deviceIdProvider = deviceIdProvider;
        this.locationUpdater = locationUpdater;
        this.tokenSyncMessaging = tokenSyncMessaging;
        this.tokenRegisterMessaging = tokenRegisterMessaging;

        // The listener is registered from construction on, so onStoreChanged can fire at once;
        // onCleared must remove it to end the pairing.
        appAccessors.addListener(this);

        // The engine only exists here; no updates flow until checkProviders or
        // resumeLocationUpdates calls startLocationUpdates.
        locationEngine = locationEngineFactory.createLocationEngine(application);

        // Both token fetches are asynchronous Task calls whose results arrive later through the
        // handlers below.
        subscribeTokenRegister();
        subscribeTokenSync();
    }

    /**
     * Updates every 3000 ms, never closer than 1000 ms apart, batched for at most 3000 ms, and
     * only after moving at least 10 metres. PRIORITY_HIGH_ACCURACY is passed through as given.
     */
    private LocationEngineRequest createLocationRequest() {
        return new LocationEngineRequest.Builder(3000L)
                .setFastestInterval(1000L)
                .setMaxWaitTime(3000L)
                .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                .setDisplacement(10.0F)
                .build();
    }

    /**
     * Discards the timer's tick and yields true, so a success only marks that the delay has
     * passed.
     */
    private static SingleSource<Boolean> trueAfterTimeout(Long timeout) {
        return Single.just(true);
    }

    /**
     * Register token for sync
     *
     * @param tokenTask Success or error of getting the Firebase token.
     */
    private void handleTokenForSync(Task tokenTask) {
        // Only logged-in users get their token pushed; a failed task or a null result is dropped
        // with no log.
        if (featureFlags.isLoggedIn()) {
            // Check if getting the token succeeded
            if (tokenTask.isSuccessful()) {
                // Getting the token from the callback result.
                if (tokenTask.getResult() != null) {
                    // The raw Task returns Object, so the result is cast to the token string.
                    remoteRepository.updateFcmToken((String) tokenTask.getResult());
                }
            }
        }
    }

    /**
     * Register token for service
     *
     * @param tokenTask Success or error of getting the Firebase token.
     */
    private void handleTokenForRegistration(Task tokenTask) {
        // Check if getting the token succeeded and it has a result
        if (tokenTask.isSuccessful() && tokenTask.getResult() != null) {
            String token = (String) tokenTask.getResult();
            // Pairs the public unique device id, marked with the PUBLIC id type, with the fresh
            // token.
            FcmTokenEntity newToken = new FcmTokenEntity(deviceIdProvider.getPublicUniqueId(), FcmTokenEntity.DeviceIdType.PUBLIC, token);

            // An already registered token is saved again with the new value; otherwise the first
            // registration is made.
            if (remoteRepository.isFcmTokenRegistered()) {
                saveFcmToken(newToken);
            } else {
                registerFcmToken(newToken);
            }
        } else {
            // Also reached when the task succeeded with a null result, in which case the logged
            // exception is null.
            Logger.i(tokenTask.getException(), "getInstanceId failed");
        }
    }

    /**
     * Types 4 and 6 mark the settings as resolved and start the fix timeout; any other type is
     * ignored.
     */
    private void onSettingsResult(int resultCode) {
        switch (resultCode) {
            case 4:
            case 6:
                settingsResolvedLive.setValue(true);
                // Runs after the resolved flag is posted, so observers see the resolution before
                // any timeout signal.
                requestLocationWithTimeout();
                break;
            default:
                break;
        }
    }

    private void onResultCode9000(int resultCode) {
        switch (resultCode) {
            case 2:
                // Type 2 fetches the last location only while the feedback state reports feedback.
                if (userRepository.hasFeedback()) requestSingleLocation();
                break;
            default:
                break;
        }
    }

    private void reportLocation(Location location) {
        // Read on every fix, but only used in the app-open record.
        String androidId =
                Settings.Secure.getString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);

        // Send data on app open
        if (eventBus.getCache().getLocation2() == null) {

            // Sent for each fix for which the cache's getLocation2 is still null. Non-ASCII
            // characters in the build strings become "-" (for example "Café" becomes "Caf-"), and
            // a null brand, model or CPU ABI becomes empty. The request is kept in disposables.
            disposables.add(remoteRepository.sendOpenApp(new OpenAppEntity(location.getLongitude(),
                    location.getLatitude(), "A", Build.MANUFACTURER.replaceAll("[^\\p{ASCII}]", "-"),
                    Build.BRAND != null ? Build.BRAND.replaceAll("[^\\p{ASCII}]", "-") : "",
                    Build.MODEL != null ? Build.MODEL.replaceAll("[^\\p{ASCII}]", "-") : "",
                    Build.CPU_ABI != null ? Build.CPU_ABI.replaceAll("[^\\p{ASCII}]", "-") : "",
                    String.valueOf(Build.VERSION.SDK_INT), "4.78.1",
                    String.valueOf(7060), "com.example.navigator", androidId,
                    getApplication().getResources().getBoolean(R.bool.is_tablet), permissionHandler.isNotificationGranted(getApplication()))));
        }
        // We should notify others that we have received the first location
        if (!hasLocation) {
            // The flag is set before posting true, so a timeout that ends later sees it and posts
            // nothing.
            hasLocation = true;
            locationTimeoutLive.setValue(true);
        }
        // Notify that location has changed.
        locationRepository.publishLocation(location);
        locationReporter.logLocation(location, settingsRepository.getGnssStatuses());
    }

    private void onResultCode2300(int resultCode) {
        // Type 8 for store id 2300 fetches the sync token again, which pushes it once more if the
        // user is logged in.
        if (resultCode == 8) {
            subscribeTokenSync();
        }
    }

    private void startLocationUpdates() {
        // A cached fix, if the engine has one, comes through the same callback before the periodic
        // updates start. A null fix is dropped there.
        locationEngine.getLastLocation(locationCallback);
        // Each call requests updates again with the same callback object, so repeated calls from
        // checkProviders and resumeLocationUpdates share one registration target.
        locationEngine.requestLocationUpdates(createLocationRequest(), locationCallback, null);
    }

    // Saves the new token.
    private void saveFcmToken(FcmTokenEntity newToken) {
        remoteRepository.saveFcmToken(newToken);
    }

    private void subscribeTokenSync() {
        // Uses the sync messaging instance; the register path below uses a separately injected
        // instance.
        tokenSyncMessaging.getToken()
                .addOnCompleteListener(this::handleTokenForSync);
    }

    private void subscribeTokenRegister() {
        tokenRegisterMessaging.getToken()
                .addOnCompleteListener(this::handleTokenForRegistration);
    }

    // Registers the new token.
    private void registerFcmToken(FcmTokenEntity newToken) {
        remoteRepository.registerFcmToken(newToken);
    }

    private void requestSingleLocation() {
        // This anonymous callback is separate from locationCallback and is never registered for
        // updates; failures are ignored.
        locationEngine.getLastLocation(new LocationEngineCallback<LocationEngineResult>() {
            @Override
            public void onSuccess(LocationEngineResult result) {
                lastLocationLive.setValue(result.getLastLocation());
            }

            @Override
            public void onFailure(Exception exception) {
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // This undoes the registration from the constructor; the pending timer and the app-open
        // request are cancelled next, and then updates stop.
        eventBus.removeListener(this);
        disposables.dispose();
        // Must pass the same callback instance that startLocationUpdates registered.
        locationEngine.removeLocationUpdates(locationCallback);
    }

    public LocationEngine getLocationEngine() {
        return locationEngine;
    }

    /**
     * Passes true, true to the tracker, and stopLocationService passes false, false.
     */
    public void startLocationService() {
        locationTracker.setLocationServiceRunning(true, true);
    }

    public void requestLocationWithTimeout() {
        // When the store's GPS state reports location as off, no timer starts and no timeout
        // signal is ever posted.
        if (!eventBus.getData().getGpsState().isLocationEnabled()) return;

        // The timer ticks on the io scheduler and is observed on the main thread, so the setValue
        // in onSuccess runs on the main thread. Each call starts its own timer.
        Single.timer(6000L, TimeUnit.MILLISECONDS)
                .flatMap(LocationViewModel::trueAfterTimeout)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThreadScheduler())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription lets onCleared cancel a timer that is still
                        // pending.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Boolean value) {
                        // If the first fix came at 4000 ms, true was posted then and nothing
                        // happens here; if no fix came by 6000 ms, false is posted.
                        if (!hasLocation) locationTimeoutLive.setValue(false);
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
    }

    public void stopLocationService() {
        locationTracker.setLocationServiceRunning(false, false);
    }

    public void enableBackgroundLocation() {
        locationTracker.setBackgroundLocationEnabled(true);
    }

    public void disableBackgroundLocation() {
        locationTracker.setBackgroundLocationEnabled(false);
    }

    public void checkProviders() {
        LocationManager lm = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);

        boolean gpsEnabled = false;
        boolean networkEnabled = false;
        // Each provider is queried in its own try, so a failure leaves that flag false and the
        // other provider is still checked.
        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        locationTracker.onProvidersChecked(gpsEnabled, networkEnabled);
        // Unlike resumeLocationUpdates, this starts engine updates whatever the provider results
        // or the navigation state.
        startLocationUpdates();
    }

    /**
     * Location permission is held: the store learns it with the providers' state, and updates
     * resume.
     */
    public void onLocationAvailable() {
        LocationManager lm = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        locationTracker.onPermissionGranted(lm.isProviderEnabled(LocationManager.GPS_PROVIDER),
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        // Updates restart only if the store reports that navigation is in progress.
        resumeLocationUpdates();
    }

    public void onLocationUnavailable() {
        // Reports denial with false, like onPermissionDenied; only onApproximatePermissionKept
        // passes true.
        locationTracker.onPermissionDenied(false);
    }

    public void onPermissionDenied() {
        locationTracker.onPermissionDenied(false);
    }

    /**
     * Only the approximate permission is held, and the user keeps it.
     */
    public void onApproximatePermissionKept() {
        locationTracker.onPermissionDenied(true);
    }

    /**
     * The user left the location settings off: the store gets the providers' state as it is.
     */
    public void onLocationSettingsDenied() {
        LocationManager lm = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        locationTracker.onProvidersChecked(lm.isProviderEnabled(LocationManager.GPS_PROVIDER),
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public void resumeLocationUpdates() {
        // Outside navigation neither the engine nor the GNSS monitor is started.
        if (eventBus.getData().isNavigating()) {
            startLocationUpdates();
            locationUpdater.start();
        }
    }

    public void pauseLocationUpdates() {
        // Stops both the engine updates and the GNSS monitor unconditionally.
        locationEngine.removeLocationUpdates(locationCallback);
        locationUpdater.stop();
    }

    @Override
    public void onStoreChanged(StoreChangeEvent event) {
        // The store id picks a handler and the event type picks the action; unlisted ids are
        // ignored.
        switch (event.getStoreId()) {
            case 2150:
                onSettingsResult(event.getType());
                break;
            case 2300:
                onResultCode2300(event.getType());
                break;
            case 9000:
                onResultCode9000(event.getType());
                break;
            default:
                break;
        }
    }

    // Holds the view model weakly so the engine callback does not leak it.
    static class WeakLocationCallback implements LocationEngineCallback<LocationEngineResult> {
        /**
         * The engine holds this callback, so the weak reference still lets the view model be
         * collected; later callbacks then return early.
         */
        private final WeakReference<LocationViewModel> viewModelRef;

        WeakLocationCallback(LocationViewModel viewModel) {
            viewModelRef = new WeakReference<>(viewModel);
        }

        @Override
        public void onSuccess(LocationEngineResult result) {
            LocationViewModel viewModel = viewModelRef.get();
            Location location = result.getLastLocation();

            // A missing view model or a null fix is dropped silently.
            if (viewModel == null || location == null) {
                return;
            }

            dispatchLocation(viewModel, location);
        }

        @Override
        public void onFailure(Exception exception) {
            // Failures are only logged; no signal reaches the UI.
            Logger.e(exception);
        }
    }

    /**
     * Every fix from the engine callback passes through here into reportLocation.
     */
    static void dispatchLocation(LocationViewModel viewModel, Location location) {
        viewModel.reportLocation(location);
    }
}
