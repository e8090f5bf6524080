/*
 * Runs the turn-by-turn navigation screen. It checks for precise location permission, hands view
 * models and collaborators to the navigation view, and starts guidance in onStateChanged when the
 * routing source holds a route. Progress callbacks feed location logging and a remaining-distance
 * percentage for the notification. Store events, view-model LiveData and bottom-row adapter clicks
 * open stop lists, report panels, alternative routes and settings screens. A map long-press, or a
 * location from EvriTraViewModel, starts an add-stop flow that showAddStopDialog, a 7-second
 * countdown and the dismiss handler share through the stopPending, lastLatLng and
 * pendingStopSource fields.
 */
package ir.weldazo;

import navigation.NavigationEventActions;

import app.navigation.progress.RouteProgressListener;
import mapevents.RouteOptionsCallback;
import app.navigation.progress.RouteProgress;

import app.main.TripAction;
import app.main.AppExit;
import app.main.AppUtils;
import app.main.FileExportTask;

import kotlin.Unit;

import app.di.navigation.NavigationMusicViewModel;

import app.store2.RoutingResultSource;
import app.store2.RouteSourceProvider;
import app.store2.AppConfigProvider;
import app.store2.RestrictionSettingsProvider;
import app.store2.StoreChangeEvent;
import app.store2.LocationSnapshot;

import app.di.injection.NavigationPicInPicViewModel;
import app.di.injection.PictureInPictureController;

import app.core.NavigationDataSource;
import app.core.NavigationHistoryStore;
import app.core.RouteRepository;
import app.core.StoreListener;

import app.navigation.reroute.NavigationRerouteViewModel;

import app.theme.UiText;

import files.FileStore;

import kotlin.jvm.functions.Function1;

import app.host.BaseActivity;
import app.host.BaseFragment2;

import app.dialog.SheetDialog;

import app.stop.list.StopsFragment;

import lanrato.panel.LanraToPanelFragment;

import alternativeroute.AlternativeRouteFragment;

import app.navigation.notification.NavigationNotificationHolder;

import navigation.bottomrow.NavigationBottomRowAdapter;

import item.NavigationBottomRowItem;

import warning.WarningMessage;
import warning.MessageType;
import warning.WarningQueue;

import app.maps.NetworkMonitor;
import app.maps.GnssStatusMonitor;
import app.maps.ServiceUrls;

import app.location.log.LocationLogger;

import app.factory.LocationPublisher;

import app.action.navigation.NavigationRouteActor;
import app.action.navigation.NavigationStateActor;
import app.action.navigation.NavigationMusicActor;
import app.action.navigation.ScreenStateActor;

import navigation.report.LanraToActor;

import app.eventlog.AppLifeCycleProvider;

import app.util.AppLogger;
import app.util.CommonExtensionsKt;

import app.appstate.AppStateStore;

import app.component.AppAccessors;

import app.injection.NavigationParkingViewModel;

import app.common.ui.LocationPermissionState;
import app.common.ui.LocationPermissionHelper;

import app.support.SplashNavigator;

import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;

import logging.Logger;

import helpers.StatusBarColorProvider;
import helpers.LocationReplayer;

import navmap.NavigationMapManager;
import navmap.NavigationMapViewModel;

import callbacks.NavigationCallbacks;

import ir.obredex.navigation.core.navigation.NavigationRouteRequest;

import ir.obredex.navigation.ui.NavigationViewOptions;
import ir.obredex.navigation.ui.NavigationViewModel;
import ir.obredex.navigation.ui.NavigationStateCallback;
import ir.obredex.navigation.ui.NavigationUtils;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.WayId;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.domain.entity.config.VoiceInstructionType;
import ir.obredex.domain.entity.exception.OfflineRoutingImpossible;
import ir.obredex.domain.entity.stop.AddStopEventSource;
import ir.obredex.infrastructure.performancemetrics.PerformanceMonitor;
import ir.obredex.navigation.ui.NavigationView;
import ir.obredex.navigation.ui.picinpic.NavigationPicInPicView;
import ir.obredex.navigation.ui.story.EvriTraViewModel;
import ir.obredex.navigation.ui.report.LanraToViewModel;
import ir.obredex.presentation.settings.screen.SettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.OkHttpClient;

public class NavigationActivity extends BaseActivity implements NavigationCallbacks, RouteOptionsCallback, NavigationStateCallback, RouteProgressListener, StoreListener, StatusBarColorProvider, HasAndroidInjector {
    /**
     * Set to the default status-bar color in onCreate, then replaced with the theme's color by
     * setupFullscreen on SDK levels below VANILLA_ICE_CREAM; getStatusBarColor returns it.
     */
    private int statusBarColor;
    private static final String STOP_LIST_FRAGMENT_TAG = "StopListFragment";
    private static final String ALTERNATIVE_ROUTE_FRAGMENT_TAG = "AlternativeRouteFragment";
    private static final String NAVIGATION_REPORT_PANEL_FRAGMENT = "LanraToPanelFragment";
    /**
     * Tick interval of the add-stop countdown in milliseconds; each tick redraws the timeout bar,
     * so a full 7000 ms countdown gives about 7000 / 30 = 233 updates.
     */
    private static final int STOP_MESSAGE_ANIMATE_DURATION = 30;
    /**
     * Length of the add-stop countdown in milliseconds and also the max of the sheet's timeout
     * bar, so the bar's value is the elapsed time in milliseconds.
     */
    private static final int STOP_TIMEOUT = 7000;
    /**
     * Request id of the route from the latest onProgressUpdate; exitNavigation passes it to
     * shareRoute, so it is still null if navigation is left before any progress arrives.
     */
    private String requestUuid;
    /**
     * Bound by ButterKnife.bind in onCreate; the map-visible LiveData and onStateChanged switch
     * its visibility.
     */
    @BindView(R2.id.loading)
    ProgressBar loading;
    /**
     * Registers this activity as a listener in onCreate and removes it in onDestroy;
     * onStoreChanged receives events while it is registered.
     */
    AppAccessors appLifecycleManager;
    @BindView(R2.id.navigationView)
    NavigationView navigationView;
    @BindView(R2.id.navigationPicInPicView)
    NavigationPicInPicView navigationPicInPicView;
    @BindView(R2.id.rootFrame)
    FrameLayout rootFrame;
    private NavigationParkingViewModel parkingViewModel;
    private EvriTraViewModel storyViewModel;
    ViewModelProvider.Factory viewModelFactory;
    private NavigationPicInPicViewModel pictureInPictureViewModel;
    private NavigationSettingsViewModel navigationViewModel;
    private NavigationViewModel navigationUiViewModel;
    private NavigationMusicViewModel musicViewModel;
    private NavigationMapViewModel navigationMapViewModel;
    private LanraToViewModel reportViewModel;
    /**
     * Holds the leg index from the latest onProgressUpdate; showAddStopDialog enables the confirm
     * button whenever it is non-zero.
     */
    private int routeProgress = 0;
    /**
     * Route distance in meters, taken by the first startNavigation call and kept across later
     * calls, so the notification percentage stays measured against the first route. Zero means not
     * yet known, and onProgressUpdate skips the percentage while it is zero.
     */
    private Double initialDistance = 0.0;
    /**
     * True from showAddStopDialog until the sheet's dismiss handler runs; while it is set,
     * startAddingStop refuses new stops and onStart reopens the sheet.
     */
    private boolean stopPending = false;
    /**
     * Last route passed to startNavigation; configureNavigation reads its tags.
     */
    private DirectionsRoute route;
    private Location lastLocation;
    /**
     * Position of the temporary stop marker; both add-stop buttons read it through getStopLatLng.
     */
    private LatLng lastLatLng = null;
    /**
     * The add-stop sheet, built on first use and reused afterwards. The view fields below are
     * looked up from it by initDialogViews, so they stay null until the first stop flow starts.
     */
    private SheetDialog loadingDialog = null;
    private ProgressBar stopProgressBar;
    private ProgressBar dialogProgressBar;
    private TextView dialogMessageText;
    private TextView dialogTitleText;
    private Button confirmButton;
    /**
     * Countdown of the open add-stop sheet; showAddStopDialog replaces it on each call, and
     * finishStopSelection and onStop cancel it.
     */
    private CountDownTimer timeoutTimer = null;
    private Button cancelButton;
    private SheetDialog stopDialog = null;
    private SheetDialog exitDialog = null;
    private SheetDialog removeStopDialog = null;
    /**
     * Set only when configureNavigation finds a voice file; onVoiceConfigChanged later swaps its
     * file store without rebuilding the navigation options.
     */
    private FileExportTask voicePlayer;
    private NavigationRerouteViewModel rerouteQuestionViewModel;
    private NavigationMapManager mapManager;
    /**
     * Adapters for the bottom-row grids. primary and secondary take the two lists from
     * menuItemsLive, combined takes both. onCreate creates them before setupListeners attaches
     * click handlers.
     */
    private NavigationBottomRowAdapter primaryItems, secondaryItems, combinedItems;
    AppStateStore mapboxHelper;
    /**
     * Source of the current add-stop attempt; its title goes with each add-stop analytics event.
     */
    private AddStopEventSource pendingStopSource;
    LocationPublisher locationTracker;
    NetworkMonitor startupHelper;
    AppLifeCycleProvider tripLogger;
    AppLogger diagnosticsLogger;
    ScreenStateActor pauseResumeHandler;
    ServiceUrls routeOptionsProvider;
    RoutingResultSource routingDataSource;
    AppConfigProvider voiceConfigStore;
    NavigationDataSource navigationDataSource;
    WarningQueue warningMessageManager;
    LocationLogger navigationEventTracker;
    GnssStatusMonitor lifecycleHooks;
    RouteRepository settingsStore;
    RouteSourceProvider routeMapper;
    NavigationRouteActor navigationNotifier;
    NavigationMusicActor navigationSession;
    NavigationStateActor metricsManager;
    LanraToActor routeRecorder;
    NavigationHistoryStore preferencesStore;
    OkHttpClient httpClient;
    NavigationEventActions sessionLogger;
    DispatchingAndroidInjector<Object> androidInjector;
    PerformanceMonitor performanceMonitor;
    RestrictionSettingsProvider featureFlags;
    LocationSnapshot tripStatusProvider;
    private PictureInPictureController pictureInPictureController;

    /**
     * Returns the dispatching injector, so fragments hosted here can be injected through
     * HasAndroidInjector.
     */
    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    private void onExitAppClicked(View view) {
        exitApp();
    }

    private void onExitNavigationClicked(View view) {
        exitNavigation();
    }

    /**
     * Kotlin function objects given to the navigation view in initNavigationView. Each one
     * forwards the sheet's toggle to navigationViewModel and returns Unit.INSTANCE, as the Kotlin
     * function type requires.
     */
    public Function1<Boolean, Unit> onMuteChanged = this::setMuteFromSheet;

    public Function1<Boolean, Unit> onAlertOnlyChanged = this::setAlertOnlyFromSheet;

    private Unit setMuteFromSheet(Boolean isMute) {
        navigationViewModel.onVoiceMuteChanged(isMute);
        return Unit.INSTANCE;
    }

    /**
     * The alert-only toggle goes to onSimulateChanged on the view model.
     */
    private Unit setAlertOnlyFromSheet(Boolean isAlertOnly) {
        navigationViewModel.onSimulateChanged(isAlertOnly);
        return Unit.INSTANCE;
    }

    /**
     * Handles a failed location-settings check. A ResolvableApiException lets Play Services show
     * its own dialog, and the outcome comes back under requestCode. Any other failure is logged
     * and the system location settings open under request code 435. A finishing activity starts
     * neither.
     */
    private void handleLocationResolution(int requestCode, Exception e) {
        if (isFinishing()) {
            return;
        }

        if (e instanceof ResolvableApiException) {
            ResolvableApiException resolvable = (ResolvableApiException) e;
            try {
                resolvable.startResolutionForResult(NavigationActivity.this, requestCode);
            } catch (IntentSender.SendIntentException sendException) {
                sendException.printStackTrace();
                Logger.error(sendException);
            }
        } else {
            Logger.error(e);
            openLocationSettings(435);
        }
    }

    /**
     * Set as the add-stop sheet's dismiss listener, so closing the sheet by a button, by the
     * timeout or by dismissAllDialogs leads here.
     */
    private void onStopDialogDismissed(DialogInterface dialog) {
        finishStopSelection(pendingStopSource);
    }

    /**
     * Resets the add-stop state. It reports the dismissal with the source's title, stops the
     * countdown, and clears stopPending so startAddingStop accepts a new stop. It then hides the
     * overview and passes the temporary marker id to setMapStyleUrl.
     */
    private void finishStopSelection(AddStopEventSource pendingStopSource) {
        navigationDataSource.reportStopDismissed(pendingStopSource.getTitle());

        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }

        stopPending = false;
        navigationView.setOverviewVisible2(false);
        navigationView.setMapStyleUrl("temp_stop_id");
    }

    /**
     * Leaves the whole app. The PiP controller is told not to restart, and the route is ended with
     * a flag for whether this is a configuration change. finishAffinity then closes the activities
     * of this affinity in the task, and AppExit.exitApp runs last.
     */
    private void exitApp() {
        pictureInPictureController.suppressRestart();
        navigationUiViewModel.onRouteEnded(isChangingConfigurations());
        navigationDataSource.reportExitApp();
        finishAffinity();
        clearVoiceCache();
    }

    /**
     * Ends only the navigation. It stops the service, shares the route under the last request id,
     * reports the exit, and then either finishes or restarts toward MainActivity through
     * finishIfNotMainActivity.
     */
    private void exitNavigation() {
        navigationUiViewModel.onRouteEnded(false);
        navigationSession.stopService();
        navigationViewModel.shareRoute(requestUuid);
        navigationDataSource.reportExitNavigation();
        finishIfNotMainActivity();
    }

    /**
     * finishAndRestartTask decides the outcome; this activity calls finish itself only when that
     * call returns false.
     */
    private void finishIfNotMainActivity() {
        if (!pictureInPictureController.finishAndRestartTask(MainActivity.class)) {
            finish();
        }
    }

    /**
     * Handles the stop-list store event. Only action 3 opens a StopsFragment, created with true.
     * The fragment goes on the back stack under STOP_LIST_FRAGMENT_TAG, so onBackPressed can find
     * it by that name. Other actions are ignored.
     */
    private void showStopListFragment(int routeAction) {
        if (routeAction == 3) {
            StopsFragment stopsFragment = StopsFragment.newInstance(true);
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_fast,
                            R.anim.fade_in_fast, R.anim.fade_out_fast)
                    .add(R.id.nav_host_fragment, stopsFragment, STOP_LIST_FRAGMENT_TAG)
                    .addToBackStack(STOP_LIST_FRAGMENT_TAG)
                    .commit();
        }
    }

    /**
     * Handles the report-panel store event for action 5. If a fragment with the panel tag already
     * exists, it is shown again rather than added a second time; the newly built fragment is then
     * left unused. The show path adds no back-stack entry.
     */
    private void showReportPanel(int routeAction) {
        if (routeAction == 5) {
            LanraToPanelFragment fragment = new LanraToPanelFragment();
            Fragment addedFragment = getSupportFragmentManager().findFragmentByTag(NAVIGATION_REPORT_PANEL_FRAGMENT);
            if (addedFragment == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_fast,
                                R.anim.fade_in_fast, R.anim.fade_out_fast)
                        .add(R.id.reportChild, fragment, NAVIGATION_REPORT_PANEL_FRAGMENT)
                        .addToBackStack(NAVIGATION_REPORT_PANEL_FRAGMENT)
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_fast,
                                R.anim.fade_in_fast, R.anim.fade_out_fast)
                        .show(addedFragment)
                        .commit();
            }


        }
    }

    /**
     * Converts the view model's LatLngEntity into a map LatLng and starts the add-stop flow with
     * the story-action source.
     */
    private void onEvriTraAction(LatLngEntity latLng) {
        LatLng latLng1 = new LatLng(latLng.getLatitude(), latLng.getLongitude());
        startAddingStop(latLng1, AddStopEventSource.NAVIGATION_STORY_ACTION_CLICK);
    }

    /**
     * Pushes an ERROR-type message with a 3000 ms lifetime onto the warning queue. It is used for
     * view-model messages and for add-stop buttons that refuse to act.
     */
    private void showErrorMessage(String message) {
        WarningMessage.TimedMessage warningMessage = new WarningMessage.TimedMessage(new UiText.Raw(message),
                MessageType.ERROR, 3000L);
        warningMessageManager.push(warningMessage);
    }

    /**
     * Fed through distinctUntilChanged(gpsHintLive), so it only sees changes. false closes a
     * showing sheet. true while a sheet is already showing does nothing, so only one is on screen
     * at a time. Otherwise each true builds a new sheet.
     */
    private void showLocationSettingsDialog(boolean show) {
        if (stopDialog != null && stopDialog.isShowing()) {
            if (!show) {
                stopDialog.dismiss();
            }
            return;
        }
        if (!show) {
            return;
        }

        stopDialog = SheetDialog.create(this)
                .setTitleRes(R.string.stop_dialog_title)
                .setMessageRes(R.string.stop_dialog_message)
                .setPositiveButton(R.string.stop_dialog_ok, new Function1<SheetDialog, Unit>() {
                    // The button first tries the Play Services settings check under request code
                    // 31. When Play Services is not available, it opens the system settings screen
                    // under request code 435.
                    @Override
                    public Unit invoke(SheetDialog sheetDialog) {
                        sheetDialog.dismiss();
                        if (isPlayServicesAvailable(NavigationActivity.this)) {
                            requestLocationSettingsStatic(NavigationActivity.this, 31);
                        } else {
                            openLocationSettingsStatic(NavigationActivity.this, 435);
                        }
                        return null;
                    }
                });
        stopDialog.show();
    }

    /**
     * Reacts to hasStopRouteLive. true disables confirm, shows the loading title and refreshes the
     * view's route data; false enables confirm again. The loadingDialog checks are needed because
     * these views exist only after the first add-stop sheet is built.
     */
    private void setStopButtonsEnabled(boolean hasStopRoute) {
        if (hasStopRoute) {
            if (loadingDialog != null) {
                confirmButton.setEnabled(false);
                dialogTitleText.setText(getResources().getString(R.string.dialog_title_loading));
            }
            navigationView.refreshRouteData();
        } else {
            if (loadingDialog != null) {
                confirmButton.setEnabled(true);
                dialogTitleText.setText(getResources().getString(R.string.dialog_title_ready));
            }
        }
    }

    /**
     * The flag is not read. Any change of stopSelectedLive restarts guidance with the routing
     * source's current route, but only once the navigation map exists.
     */
    private void refreshRoute(boolean isStopSelected) {
        if (navigationView.getNavigationMap() != null) {
            updateRouteCamera(routingDataSource.getDirectionsRoute());
        }
    }

    private void updateRouteCamera(DirectionsRoute directionsRoute) {
        startNavigation(directionsRoute);
    }

    /**
     * Puts a distance text into the showing add-stop sheet, hides the spinner that
     * showAddStopDialog turned on and restores the ready title.
     */
    private void setStopMessage(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            setProgressVisible(false);
            dialogMessageText.setText(message);
            dialogTitleText.setText(getResources().getString(R.string.dialog_title_ready));
        }
    }

    /**
     * Only failures are handled; a check that succeeds triggers nothing further here.
     */
    private void requestLocationSettings(final int requestCode) {
        buildLocationSettingsTask()
                .addOnFailureListener(this, exception -> handleLocationResolution(requestCode, exception));
    }

    /**
     * Builds three new 8-column grid managers. Through createSpanSizeLookup, icon items take 8 / 4
     * = 2 columns, so four fit in a row, and every other item takes all 8. Runs after each list
     * update and each configuration change.
     */
    private void updateGridLayouts() {
        int gridColumns = 8;

        GridLayoutManager primaryLayoutManager = new GridLayoutManager(this, gridColumns);
        GridLayoutManager secondaryLayoutManager = new GridLayoutManager(this, gridColumns);
        GridLayoutManager combinedLayoutManager = new GridLayoutManager(this, gridColumns);

        primaryLayoutManager.setSpanSizeLookup(createSpanSizeLookup(primaryItems, gridColumns));
        secondaryLayoutManager.setSpanSizeLookup(createSpanSizeLookup(secondaryItems, gridColumns));
        combinedLayoutManager.setSpanSizeLookup(createSpanSizeLookup(combinedItems, gridColumns));

        navigationView.setSummaryLayoutManagers(primaryLayoutManager, secondaryLayoutManager, combinedLayoutManager);
    }

    /**
     * On Lollipop and later, the XOR flips the light-status-bar bit, so it ends opposite to
     * whatever the decor view had before. Below VANILLA_ICE_CREAM, the status bar takes the color
     * of the theme attribute appStatusBarColor and statusBarColor is updated to match. On newer
     * levels the default set in onCreate stays.
     */
    private void setupFullscreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            flags ^= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.appStatusBarColor, typedValue, true);
                statusBarColor = getResources().getColor(typedValue.resourceId);
                window.setStatusBarColor(statusBarColor);
            }
        }
    }

    /**
     * Switches the add-stop sheet between the spinner and its text. INVISIBLE keeps the title and
     * message in the layout while the spinner shows. Does nothing when the sheet is not showing.
     */
    private void setProgressVisible(boolean show) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (show) {
                stopProgressBar.setVisibility(View.VISIBLE);
                dialogTitleText.setVisibility(View.INVISIBLE);
                dialogMessageText.setVisibility(View.INVISIBLE);
            } else {
                stopProgressBar.setVisibility(View.GONE);
                dialogTitleText.setVisibility(View.VISIBLE);
                dialogMessageText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Package-level forwarders to private members, called from the anonymous dialog callbacks and
     * from ReachedStopTimer; each does no work of its own.
     */
    static void showErrorStatic(NavigationActivity navigationActivity,
                                String string2) {
        navigationActivity.showErrorMessage(string2);
    }

    /**
     * Returns the add-stop sheet held in loadingDialog, not the location-settings sheet held in
     * stopDialog.
     */
    static SheetDialog getStopDialog(NavigationActivity navigationActivity) {
        return navigationActivity.loadingDialog;
    }

    static void exitAppStatic(NavigationActivity navigationActivity) {
        navigationActivity.exitApp();
    }

    /**
     * Returns the countdown bar whose max is STOP_TIMEOUT.
     */
    static ProgressBar getStatusProgressBar(NavigationActivity navigationActivity) {
        return navigationActivity.dialogProgressBar;
    }

    static NavigationSettingsViewModel getNavigationViewModel(NavigationActivity navigationActivity) {
        return navigationActivity.navigationViewModel;
    }


    static AddStopEventSource getStopSource(NavigationActivity navigationActivity) {
        return navigationActivity.pendingStopSource;
    }

    static LatLng getStopLatLng(NavigationActivity navigationActivity) {
        return navigationActivity.lastLatLng;
    }

    static void exitNavigationStatic(NavigationActivity navigationActivity) {
        navigationActivity.exitNavigation();
    }


    static boolean isPlayServicesAvailable(NavigationActivity navigationActivity) {
        return navigationActivity.checkPlayServices();
    }

    /**
     * Gives the navigation view a route source built from the stored routing data. A null entity
     * is turned into a NullPointerException and, like OfflineRoutingImpossible, is only logged, so
     * the view's previous route source stays in place. Runs in onCreate and on store event 250.
     */
    private void loadOfflineRoutes() {
        try {
            RoutingDataEntity routingDataEntity = routingDataSource.getRoutingData();
            if (routingDataEntity == null) {
                throw new NullPointerException("routing data entity is null");
            }
            navigationView.setRouteSource(routeMapper.toRouteSource(routingDataEntity));
        } catch (OfflineRoutingImpossible e) {
            Logger.error(e);
        } catch (NullPointerException e) {
            Logger.error(e);
        }
    }

    /**
     * Builds a new remove-stop sheet on every click. Confirming reports it, dismisses the sheet,
     * sends REMOVE_STOP with no location and then calls onRouteCancelled on the view.
     */
    private void showRemoveStopDialog() {
        removeStopDialog = SheetDialog.createCancelable(this,
                NavigationUtils.isDialogCancelable(this))
                .setTitleRes(R.string.remove_stop_title)
                .setMessageRes(R.string.remove_stop_message)
                .setNeutralButtonText(R.string.remove_stop_neutral)
                .setPositiveButton(R.string.remove_stop_confirm, new Function1<SheetDialog, Unit>() {
                    @Override
                    public Unit invoke(SheetDialog sheetDialog) {
                        navigationDataSource.reportRemoveStopConfirmed();
                        sheetDialog.dismiss();
                        getNavigationViewModel(NavigationActivity.this).onTripAction(null, TripAction.REMOVE_STOP);
                        navigationView.onRouteCancelled();
                        return null;
                    }
                });
        removeStopDialog.show();
    }

    static void requestLocationSettingsStatic(NavigationActivity navigationActivity, int requestCode) {
        navigationActivity.requestLocationSettings(requestCode);
    }

    private void setLoading(Boolean isLoading) {
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);

    }

    /**
     * In PiP, only the compact view shows. The full layout is hidden, every showing sheet is
     * dismissed and the spinner is made INVISIBLE. Leaving PiP restores the layout but does not
     * bring back the dismissed sheets.
     */
    private void setPictureInPictureMode(Boolean isPictureInPictureEnabled) {
        if (isPictureInPictureEnabled) {
            rootFrame.setVisibility(View.GONE);
            navigationPicInPicView.setVisibility(View.VISIBLE);
            dismissAllDialogs();
            loading.setVisibility(View.INVISIBLE);
        } else {
            rootFrame.setVisibility(View.VISIBLE);
            navigationPicInPicView.setVisibility(View.GONE);
        }
    }


    static void openLocationSettingsStatic(NavigationActivity navigationActivity, int requestCode) {
        navigationActivity.openLocationSettings(requestCode);
    }

    /**
     * Receives the two lists from menuItemsLive. The combined adapter lists the secondary items
     * first, then the primary ones; for example, 2 secondary and 3 primary give 5 items, with the
     * secondary pair at positions 0 and 1. The grids are rebuilt afterwards.
     */
    private void updateStopLists(kotlin.Pair<List<NavigationBottomRowItem>, List<NavigationBottomRowItem>> pair) {
        List<NavigationBottomRowItem> primary = pair.getFirst();
        List<NavigationBottomRowItem> secondary = pair.getSecond();

        primaryItems.replaceItems(primary);
        secondaryItems.replaceItems(secondary);

        List<NavigationBottomRowItem> combined = new ArrayList<>(primary.size() + secondary.size());
        combined.addAll(secondary);
        combined.addAll(primary);

        combinedItems.replaceItems(combined);

        updateGridLayouts();
    }

    /**
     * While the add-stop sheet is showing, writes the pair into the message format and hides the
     * spinner. The pair's second element fills the first placeholder and its first element fills
     * the second.
     */
    private void updateDistanceText(Pair<String, String> stringStringDair) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            dialogMessageText.setText(String.format("زمان رسیدن: %s | فاصله: %s", stringStringDair.second, stringStringDair.first));
            setProgressVisible(false);
        }
    }

    /**
     * Notification holder for the navigation request; its tap intent comes from
     * createPendingIntent.
     */
    private NavigationNotificationHolder createRouteRequest() {
        return new NavigationNotificationHolder(getApplicationContext(), createPendingIntent());
    }

    /**
     * Builds navigation options for one route and hands them to the view. this.route is set before
     * configureNavigation because that method reads the route's tags. Route-image saving is wired
     * only when the restriction map holds Boolean true under KEY_IS_SNAPSHOTS_ENABLED; a missing
     * or false value leaves it off. initialDistance is filled only while it is still 0.0.
     */
    private void startNavigation(DirectionsRoute route) {
        NavigationRouteRequest.Builder navRouteBuilder = NavigationRouteRequest.builder();
        navRouteBuilder.setHttpClient(httpClient);
        NavigationViewOptions.NavigationViewOptionsBuilder navOptionsBuilder = NavigationViewOptions.createDefaultBuilder();
        this.route = route;
        navOptionsBuilder.setAlternativeRoutes(this);
        Boolean snapshotsEnabled = (Boolean) featureFlags.getRestrictionParams().get("KEY_IS_SNAPSHOTS_ENABLED");
        if (snapshotsEnabled != null && snapshotsEnabled) {
            navOptionsBuilder.setRouteProgressState(navigationViewModel::saveRouteImage);
        }
        navOptionsBuilder.setMapViewState(navigationNotifier);
        navOptionsBuilder.setRoute(this.route);
        if (initialDistance == 0.0) {
            initialDistance = this.route.distance();
        }
        configureNavigation(navOptionsBuilder, navRouteBuilder);
        navOptionsBuilder.setNavigationOptions(navRouteBuilder.build());
        navigationView.setNavigationOptions(navOptionsBuilder.build());
    }

    /**
     * Request code 0, with FLAG_UPDATE_CURRENT passed through the extension helper, so every tap
     * on the ongoing notification reopens this activity.
     */
    private PendingIntent createPendingIntent() {
        return PendingIntent.getActivity(
                this,
                0,
                new Intent(this, NavigationActivity.class),
                CommonExtensionsKt.immutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        );
    }

    /**
     * LiveData delivers only while this activity is at least started, so values set during
     * onCreate reach these handlers after onStart.
     */
    private void observeViewModels() {
        navigationViewModel.getMapVisibleLive().observe(this, this::setLoading);
        navigationViewModel.getVoiceConfigLive().observe(this, this::onVoiceConfigChanged);
        navigationViewModel.getRecreateLive().observe(this, this::recreateActivity);
        navigationViewModel.stopSelectedLive.observe(this, this::refreshRoute);
        navigationViewModel.menuItemsLive.observe(this, this::updateStopLists);
        this.storyViewModel.getLatLng().observe(this, this::onEvriTraAction);
    }

    /**
     * Icon items get spanCount / 4 columns and all other items the full row. The adapter's list is
     * read at call time, by position.
     */
    private GridLayoutManager.SpanSizeLookup createSpanSizeLookup(
            NavigationBottomRowAdapter adapter, int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                NavigationBottomRowItem item = adapter.getItems().get(position);
                return item instanceof NavigationBottomRowItem.IconItem ?
                        spanCount / 4 :
                        spanCount;
            }
        };
    }

    /**
     * Links ignored voice types and mute to the view. onStateChanged registers them, which only
     * happens after the map exists.
     */
    private void observeStopSets() {
        navigationViewModel.getIgnoredAlertTypesLive().observe(this, this::applyIgnoredVoiceTypes);
        navigationViewModel.getVoiceMutedLive().observe(this, this::setMuted);
    }

    /**
     * Closes whichever of the four sheets exist and are showing; null entries are skipped.
     */
    private void dismissAllDialogs() {
        for (SheetDialog stopDialog : Arrays.asList(
                this.stopDialog,
                this.exitDialog,
                loadingDialog,
                removeStopDialog
        )) {
            if (stopDialog != null && stopDialog.isShowing()) {
                stopDialog.dismiss();
            }
        }
    }

    /**
     * An ActivityNotFoundException, thrown when no app handles the settings intent, is logged and
     * not rethrown.
     */
    private void openLocationSettings(int requestCode) {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ce) {
            Logger.error(ce);
        }
    }

    /**
     * Only calls AppExit.exitApp; exitApp runs it after finishAffinity.
     */
    private void clearVoiceCache() {
        AppExit.exitApp();
    }

    /**
     * Alert-only mode is derived from the same set, so the two view settings always agree.
     */
    private void applyIgnoredVoiceTypes(Set<String> ignoredTypes) {
        navigationView.setIgnoredVoiceInstructionTypes(ignoredTypes);
        navigationView.setAlertOnly(VoiceInstructionType.isAlertOnly(ignoredTypes));
    }

    /**
     * Fills both builders from an intent extra, the stored voice config, view-model settings and
     * routing data. A location log named in the intent extra becomes the camera listener through
     * LocationReplayer. Voice guidance is installed only for a config with a file path, and
     * following is turned on for the MACHINE voice type. Route simulation needs both a legacy
     * tablet and the view-model flag.
     */
    private void configureNavigation(
            NavigationViewOptions.NavigationViewOptionsBuilder navOptionsBuilder,
            NavigationRouteRequest.Builder navRouteBuilder
    ) {
        String locationLogToReplay = getIntent().getStringExtra("INTENT_EXTRA_LOCATION_LOG_TO_REPLAY");
        if (locationLogToReplay != null) {
            navOptionsBuilder.setCameraListener(
                    LocationReplayer.loadLocationLog(this, locationLogToReplay));
        }

        VoiceConfigEntity selectedVoiceConfig = voiceConfigStore.getVoiceConfig();
        Logger.debug("selectedVoiceConfig: %s", selectedVoiceConfig);
        if (selectedVoiceConfig != null && selectedVoiceConfig.getFilePath() != null) {
            FileExportTask voicePlayer = new FileExportTask(new FileStore(
                    selectedVoiceConfig.getFilePath()));
            this.voicePlayer = voicePlayer;
            navOptionsBuilder.setRouteEngine(voicePlayer);
            navOptionsBuilder.setFollowingEnabled(selectedVoiceConfig.getType() == VoiceConfigEntity.VoiceType.MACHINE);
        }

        navOptionsBuilder
                .setSimulateRoute(AppUtils.isLegacyTablet() && navigationViewModel.getSimulateRoute())
                .setUseDefaultTheme(true)
                .setAlternativeRoutes(this)
                .setRouteRefreshOptions(this)
                .setCameraConfig(navigationViewModel)
                .setRouteOptionsCallback(this);

        // Extra routing options come from the primary routing data, else from the secondary data,
        // else from an empty map. The type of the route's first tag is then added under the key
        // "tag".
        Map<String, String> additionalOptions = null;
        if (routingDataSource.getRoutingData() != null) {
            additionalOptions = routingDataSource.getRoutingData().getAdditionalOptions();
        } else if (routingDataSource.getRoutingDataSecondary() != null) {
            additionalOptions = routingDataSource.getRoutingDataSecondary().getAdditionalOptions();
        }
        if (additionalOptions == null) {
            additionalOptions = new HashMap<>();
        }
        if (route != null && route.tags() != null && !route.tags().isEmpty()) {
            additionalOptions.put("tag", route.tags().get(0).getType());
        }

        navRouteBuilder
                .setBaseUrl(routeOptionsProvider.getDirectionUrl())
                .setNotification(createRouteRequest())
                .setLegacyTablet(AppUtils.isLegacyTablet())
                .setAdditionalOptions(additionalOptions)
                .setRerouteEnabled(true)
                .setBaseUrl(routeOptionsProvider.getDirectionUrl());
    }

    /**
     * The emitted code is ignored; any emission rebuilds the activity.
     */
    private void recreateActivity(Integer code) {
        recreate();
    }

    /**
     * Used when location permission is missing. On tablet-size screens the task is removed as
     * well, and in every case the app restarts through SplashNavigator.
     */
    private void finishAndCleanup() {
        if (AppUtils.isTabletScreen(this)) {
            finishAndRemoveTask();
        }
        SplashNavigator.restartApp(this);
    }

    private void setMuted(Boolean muted) {
        navigationView.setIsMuted(muted);
    }

    /**
     * Builds a settings check for one location request with priority 100; the returned Task
     * reports whether the device settings satisfy it.
     */
    private Task<LocationSettingsResponse> buildLocationSettingsTask() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(100);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(this);
        return client.checkLocationSettings(builder.build());
    }

    /**
     * Acts only after configureNavigation has created a voice player; a config that arrives
     * earlier is dropped, and the next configureNavigation reads the store again. MACHINE voices
     * switch the view into alert-only mode.
     */
    private void onVoiceConfigChanged(VoiceConfigEntity config) {
        if (config != null && voicePlayer != null) {
            voicePlayer.setFileStore(new FileStore(config.getFilePath()));
            boolean isAlertOnly = config.getType() == VoiceConfigEntity.VoiceType.MACHINE;
            navigationView.setAlertOnlyMode(isAlertOnly);
        }
    }

    private void observeVolume() {
        navigationViewModel.getVolumeLive().observe(this, this::setVolumeLevel);
    }

    private void setVolumeLevel(Integer volume) {
        navigationView.setVolume(volume);
    }

    /**
     * Starts the add-stop flow unless a stop is already pending or alternative routes exist. It
     * places the temporary marker, remembers the point, opens the sheet and moves the camera
     * there. Returns false when the flow started and true when it was refused; the long-click
     * listener hands this value back to the map.
     */
    private boolean startAddingStop(LatLng latLng, AddStopEventSource source) {
        if (!stopPending && !navigationView.hasAlternativeRoutes()) {
            navigationView.showMarker(latLng, "temp_stop_id");
            lastLatLng = latLng;
            showAddStopDialog(source);
            navigationView.getNavigationMap().getMapboxMap().animateCamera(CameraUpdateFactory.newLatLng(lastLatLng));
            return false;
        }
        return true;
    }

    private boolean onMapLongClick(LatLng point) {
        return startAddingStop(point, AddStopEventSource.MAP_LONG_CLICK);
    }

    /**
     * Called from onStateChanged after the map exists; each call adds one more listener.
     */
    private void registerMapLongClick() {
        navigationView.getNavigationMap().getMapboxMap().addOnMapLongClickListener(this::onMapLongClick);
    }

    /**
     * Drives the add-stop sheet's timeout bar. When it finishes, it dismisses the sheet if the
     * sheet is still showing and reports a timeout; the dismiss listener then clears the pending
     * stop.
     */
    private class ReachedStopTimer extends CountDownTimer {
        ReachedStopTimer(long totalTime, long animateTime) {
            super(totalTime, animateTime);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The bar's maximum is STOP_TIMEOUT, set in initDialogViews, and millisUntilFinished is the time
            // still left, so this is the time elapsed. For example, 4000 ms left gives 7000 - 4000
            // = 3000.
            getStatusProgressBar(NavigationActivity.this).setProgress(STOP_TIMEOUT - (int) millisUntilFinished);
        }

        @Override
        public void onFinish() {
            if (getStopDialog(NavigationActivity.this).isShowing()) {
                navigationDataSource.reportStopTimeout(getStopSource(NavigationActivity.this).getTitle());
                getStopDialog(NavigationActivity.this).dismiss();
            }
        }
    }

    /**
     * Runs its lookups once. cancelButton being set shows that the views were already fetched from
     * the reused sheet.
     */
    private void initDialogViews() {
        if (cancelButton != null) {
            return;
        }
        cancelButton = loadingDialog.findViewById(R.id.dismiss_button);
        confirmButton = loadingDialog.findViewById(R.id.confirm_button);
        stopProgressBar = loadingDialog.findViewById(R.id.progress_stop_dialog);
        dialogProgressBar = loadingDialog.findViewById(R.id.alert_dialog_progress_bar);
        dialogProgressBar.setMax(STOP_TIMEOUT);
        dialogMessageText = loadingDialog.findViewById(R.id.dialog_message);
        dialogTitleText = loadingDialog.findViewById(R.id.dialog_title);
        dialogTitleText.setText(getResources().getString(R.string.dialog_title_ready));
    }

    /**
     * Opens or reopens the add-stop sheet. The sheet and its two button handlers are built only on
     * the first call. Every call marks the stop pending, shows the overview and marker, turns the
     * spinner on until distance text arrives, and starts a new STOP_TIMEOUT countdown.
     */
    private void showAddStopDialog(AddStopEventSource source) {
        stopPending = true;
        pendingStopSource = source;
        if (loadingDialog == null) {
            loadingDialog = SheetDialog
                    .createCancelable(this,
                            NavigationUtils.isDialogCancelable(NavigationActivity.this))
                    .setLayout(R.layout.dialog_navigation_content)
                    .setNegativeButton(R.string.dialog_add_stop_new_trip, new Function1<SheetDialog, Unit>() {
                        // New-trip button. While the camera is animating or the session's route is
                        // complete, it only shows an error. Otherwise it sends NEW_TRIP with the
                        // marker position, reports it, and dismisses the sheet, which clears the
                        // pending stop.
                        @Override
                        public Unit invoke(SheetDialog sheetDialog) {
                            if (navigationView.isCameraInAnimation() || (navigationView.getNavigationSession() != null &&
                                    navigationView.getNavigationSession().isRouteComplete())) {
                                showErrorStatic(NavigationActivity.this, NavigationActivity.this.getString(R.string.add_stop_unavailable_error));
                            } else {
                                getNavigationViewModel(NavigationActivity.this)
                                        .onTripAction(new LatLngEntity(getStopLatLng(NavigationActivity.this).getLatitude(),
                                                        getStopLatLng(NavigationActivity.this).getLongitude()),
                                                TripAction.NEW_TRIP);
                                navigationDataSource.reportNewTripStop(getStopSource(NavigationActivity.this).getTitle());
                                sheetDialog.dismiss();
                            }
                            return null;
                        }
                    })
                    .setPositiveButton(R.string.dialog_confirm, new Function1<SheetDialog, Unit>() {
                        // Confirm button. It is blocked under the same two conditions as the
                        // new-trip button. Otherwise it adds the marker position as a stop with a
                        // null second argument, reports it and dismisses the sheet.
                        @Override
                        public Unit invoke(SheetDialog sheetDialog) {
                            if (navigationView.isCameraInAnimation() || (navigationView.getNavigationSession() != null &&
                                    navigationView.getNavigationSession().isRouteComplete())) {
                                showErrorStatic(NavigationActivity.this, NavigationActivity.this.getString(R.string.add_stop_unavailable_error));
                            } else {
                                getNavigationViewModel(NavigationActivity.this).addStop(
                                        new LatLngEntity(getStopLatLng(NavigationActivity.this).getLatitude(),
                                                getStopLatLng(NavigationActivity.this).getLongitude()),
                                        null);
                                navigationDataSource.reportAddStopToRoute(getStopSource(NavigationActivity.this).getTitle());
                                sheetDialog.dismiss();
                            }
                            return null;
                        }
                    });
            loadingDialog.setOnDismissListener(this::onStopDialogDismissed);
        }
        initDialogViews();

        navigationView.setOverviewVisible2(true);

        navigationViewModel.updateMarker(new LatLngEntity(lastLatLng.getLatitude(), lastLatLng.getLongitude()));

        loadingDialog.show();

        navigationDataSource.reportStopDialogShown(pendingStopSource.getTitle());

        setProgressVisible(true);

        // A non-zero leg index enables confirm here, even if hasStopRouteLive had disabled it.
        if (routeProgress != 0 && !confirmButton.isEnabled()) {
            confirmButton.setEnabled(true);
        }

        // 7000 ms in total with a tick every 30 ms; the reference to any earlier timer is
        // overwritten.
        timeoutTimer = new ReachedStopTimer(STOP_TIMEOUT, STOP_MESSAGE_ANIMATE_DURATION);
        timeoutTimer.start();
    }

    /**
     * The uuid from selectedStopLive is not used; StopsFragment opens with its default arguments
     * under the stop-list tag.
     */
    void showStopList(String uuid) {
        StopsFragment stopsFragment = StopsFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_fast,
                        R.anim.fade_in_fast, R.anim.fade_out_fast)
                .add(R.id.nav_host_fragment, stopsFragment, STOP_LIST_FRAGMENT_TAG)
                .addToBackStack(STOP_LIST_FRAGMENT_TAG)
                .commit();
    }

    /**
     * Reports the opening, then adds the fragment on the back stack under its tag, so back removes
     * it through onBackPressed.
     */
    void showAlternativeRoutes() {
        navigationDataSource.reportAlternativeRoutesOpened();
        AlternativeRouteFragment alternativeRouteFragment = new AlternativeRouteFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_fast,
                        R.anim.fade_in_fast, R.anim.fade_out_fast)
                .add(R.id.nav_host_fragment, alternativeRouteFragment, ALTERNATIVE_ROUTE_FRAGMENT_TAG)
                .addToBackStack(ALTERNATIVE_ROUTE_FRAGMENT_TAG)
                .commit();
    }

    /**
     * Each handler object is shared by the adapters that hold that item kind. Icon clicks are
     * wired in secondary and combined, counted-item clicks in primary and combined, and stop
     * deletes in secondary and combined. The adapters must exist before this runs.
     */
    private void setupListeners() {
        Function1<NavigationBottomRowItem.IconItem, Unit> bundleClick = this::onStopSelected;

        secondaryItems.setOnBundleClickListener(bundleClick);
        combinedItems.setOnBundleClickListener(bundleClick);

        Function1<NavigationBottomRowItem.CountedItem, Unit> settingClick = this::onSettingsItemClicked;

        primaryItems.setOnSingleClickListener(settingClick);
        combinedItems.setOnSingleClickListener(settingClick);

        Function1<NavigationBottomRowItem.CheckableItem, Unit> deleteStopClick = this::onRemoveStopClicked;

        secondaryItems.setOnStopDeleteListener(deleteStopClick);
        combinedItems.setOnStopDeleteListener(deleteStopClick);
        navigationView.setSummaryAdapters(primaryItems, secondaryItems, combinedItems);

        navigationView.setBottomSheetOnExitAppClickListener(this::onExitAppClicked);
        navigationView.setBottomSheetOnExitNavigationClickListener(this::onExitNavigationClicked);
    }

    /**
     * Looks the view up directly because ButterKnife.bind runs later in onCreate. It passes the
     * starting camera, the day and night style URLs and the view models that the view's panels
     * use.
     */
    private void initNavigationView(Bundle savedInstanceState) {
        navigationView = findViewById(R.id.navigationView);
        navigationView.onCreateNavigation(savedInstanceState);
        navigationView.initializeNavigation(
                navigationUiViewModel,
                this,
                navigationViewModel.buildCameraPosition(),
                routeOptionsProvider.getNavigationDayJsonUrl(),
                routeOptionsProvider.getNavigationNightJsonUrl());
        navigationView.applyLocationStyle(
                navigationViewModel.getMarkerValue(),
                navigationViewModel.getDefaultIconRes());
        navigationView.setAnalyticsManager(navigationDataSource);
        navigationView.setWarningMessageManager(warningMessageManager);
        navigationView.setOnMuteChanged(onMuteChanged);
        navigationView.setOnAlertOnlyChanged(onAlertOnlyChanged);
        navigationView.setNavigationMusicViewModel(musicViewModel);
        navigationView.setEvriTraViewModel(storyViewModel);
        navigationView.setNavigationParkingViewModel(parkingViewModel);
        navigationView.setLanraToViewModel(reportViewModel);
        navigationView.setNavigationRerouteQuestionViewModel(rerouteQuestionViewModel);
    }

    /**
     * Uses navigationPicInPicView and navigationUiViewModel, so it runs after ButterKnife.bind and
     * initViewModels. onPause and onResume call the controller without a null check.
     */
    private void initPictureInPicture() {
        pictureInPictureViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(NavigationPicInPicViewModel.class);
        pictureInPictureController = new PictureInPictureController(this, navigationDataSource, pictureInPictureViewModel, diagnosticsLogger);
        navigationPicInPicView.initialize(this, navigationUiViewModel);
        pictureInPictureViewModel.getPipActive().observe(this, this::setPictureInPictureMode);

    }

    /**
     * Every model comes from the same factory, scoped to this activity, so each survives
     * configuration changes and recreate(). This must run before anything observes the models.
     */
    private void initViewModels() {
        navigationViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(NavigationSettingsViewModel.class);
        navigationUiViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(NavigationViewModel.class);
        musicViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(NavigationMusicViewModel.class);
        storyViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(EvriTraViewModel.class);
        navigationMapViewModel = ViewModelProviders.of(this, viewModelFactory).get(
                NavigationMapViewModel.class);
        parkingViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(NavigationParkingViewModel.class);
        reportViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(LanraToViewModel.class);
        rerouteQuestionViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(NavigationRerouteViewModel.class);
    }

    /**
     * Only SUCCESS counts; every other status, such as one needing an update, is treated as
     * unavailable.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int status = apiAvailability.isGooglePlayServicesAvailable(this);
        return status == ConnectionResult.SUCCESS;
    }

    /**
     * Opens the stop list for the clicked item and then calls onRouteCancelled on the view.
     */
    private Unit onStopSelected(NavigationBottomRowItem.IconItem item) {
        navigationViewModel.openStopList(item.getId(), item.getTitle());
        navigationView.onRouteCancelled();
        return Unit.INSTANCE;
    }

    /**
     * Dispatches on the item id: alternative routes, or one of three settings screens. An unknown
     * id only triggers the onRouteCancelled call, which runs after every click.
     */
    private Unit onSettingsItemClicked(NavigationBottomRowItem.CountedItem item) {
        if (item.getId().equals("ID_ALTERNATIVE_ROUTE")) {
            showAlternativeRoutes();
        } else if (item.getId().equals("ID_SETTINGS_VOICE")) {
            startActivity(SettingsActivity.createIntent(
                    this, R.navigation.settings_voice_assistant));
        } else if (item.getId().equals("ID_SETTINGS_MARKER")) {
            startActivity(SettingsActivity.createIntent(
                    this, R.navigation.settings_marker));
        } else if (item.getId().equals("ID_SETTINGS_RESTRICTIONS")) {
            startActivity(SettingsActivity.createIntent(
                    this, R.navigation.settings_restrictions));
        }
        navigationView.onRouteCancelled();
        return Unit.INSTANCE;
    }

    private Unit onRemoveStopClicked(NavigationBottomRowItem.CheckableItem item) {
        showRemoveStopDialog();
        return Unit.INSTANCE;
    }

    /**
     * Returns the view's camera-animation state.
     */
    public boolean isNavigationShown() {
        return navigationView.isCameraInAnimation();
    }

    /**
     * Without a route in the routing source, the screen leaves through finishIfNotMainActivity.
     * Otherwise tilt gestures are turned off and rotate gestures on, the spinner hides, guidance
     * starts, and volume, long-click, the map manager, voice observers and performance monitoring
     * are set up. requireNonNull throws if the view has no map yet.
     */
    @Override
    public void onStateChanged(boolean fullNavigation) {
        DirectionsRoute currentRoute = routingDataSource.getDirectionsRoute();
        if (currentRoute == null) {
            finishIfNotMainActivity();
        } else {
            MapboxMap mapboxMap = Objects.requireNonNull(navigationView.getNavigationMap()).getMapboxMap();
            mapboxMap.getUiSettings().setTiltGesturesEnabled(false);
            mapboxMap.getUiSettings().setRotateGesturesEnabled(true);
            loading.setVisibility(View.INVISIBLE);
            startNavigation(currentRoute);
            observeVolume();
            registerMapLongClick();
            mapManager = new NavigationMapManager(
                    getApplicationContext(),
                    mapboxMap,
                    navigationMapViewModel);
            observeStopSets();
            performanceMonitor.startMonitoring(this, mapboxMap);
        }
    }

    /**
     * The snapped location is always published. With both progress and a sensor fix, a detailed
     * row is logged and the view model receives the sensor location. That row holds the request
     * id, route text and label, step and leg index, way id and direction (null when progress has
     * no way id) and GNSS statuses. Otherwise only the snapped location and GNSS statuses are
     * logged.
     */
    @Override
    public void onProgressChanged(Location sensorLocation, Location lastSnappedLocation, RouteProgress progress) {
        locationTracker.publishLocation(lastSnappedLocation);
        if (progress != null && sensorLocation != null) {
            WayId wayId1 = progress.getWayId();
            Long wayId = wayId1 != null ? wayId1.getWayId() : null;
            Integer wayIdDirection = wayId1 != null ? wayId1.getDirection() : null;
            String currentRequestUuid = progress.getRoute().routeOptions().requestUuid();
            navigationEventTracker.logLocationDetailed(sensorLocation,
                    lastSnappedLocation,
                    currentRequestUuid,
                    routingDataSource.getRouteText(),
                    routingDataSource.getRouteLabel(),
                    progress.getLegProgress().getStepIndex(),
                    wayId,
                    wayIdDirection,
                    progress.getLegIndex(),
                    tripStatusProvider.getGnssStatuses()
            );
            navigationViewModel.onLocationChanged(sensorLocation);
        } else {
            navigationEventTracker.logLocation(lastSnappedLocation, tripStatusProvider.getGnssStatuses());
        }
    }

    @Override
    public void onRouteCleared() {
    }

    /**
     * Teardown order: end-of-navigation events, report reset, service stop, progress sync and
     * session-log end, then finishing.
     */
    @Override
    public void onNavigationFinished() {
        metricsManager.sendNavigationEndEvents();
        routeRecorder.reset();
        navigationSession.stopService();
        navigationNotifier.syncRouteProgress();
        sessionLogger.endNavigation();
        finishIfNotMainActivity();
        finish();
    }

    /**
     * Runs the same back handling as the system button, then reports whether the map had loaded.
     */
    @Override
    public void onBackRequested() {
        onBackPressed();
        navigationDataSource.reportNavigationBack(navigationView.isMapLoaded());
    }

    /**
     * Caches location, request id and leg index for other handlers, then sends the notification
     * the share of the trip still left. Example: initialDistance 10000 with 2500 traveled gives
     * 100 - 25 = 75. With 12000 traveled it gives -20, which is clamped to 0. Nothing is sent
     * while initialDistance is 0.
     */
    @Override
    public void onProgressUpdate(Location location, RouteProgress routeProgress) {
        lastLocation = location;
        navigationViewModel.lastBearing = routeProgress.getRemainingDuration();
        requestUuid = routeProgress.getRoute().routeOptions().requestUuid();
        this.routeProgress = routeProgress.getLegIndex();
        if (initialDistance != 0) {
            int progress = 100 - (int) ((routeProgress.getDistanceTraveled() / initialDistance * 100));
            if (progress < 0) progress = 0;
            navigationNotifier.recordLocation(progress, routeProgress.getRemainingDuration());
        }
    }

    /**
     * Dispatches on store id: 7900 goes to the stop list and 6100 to the report panel, each also
     * filtered by the event type. 250 reloads offline routes. Other ids are ignored.
     */
    @Override
    public void onStoreChanged(StoreChangeEvent storeChangeEvent) {
        int category = storeChangeEvent.getType();
        switch (storeChangeEvent.getStoreId()) {
            case 7900:
                showStopListFragment(category);
                break;
            case 6100:
                showReportPanel(category);
                break;
            case 250:
                loadOfflineRoutes();
                break;
        }
    }


    /**
     * Fragments are added with a tag equal to their back-stack name, so the top entry's name finds
     * the visible fragment. A BaseFragment2 may consume back itself; otherwise the entry is
     * popped. With an empty back stack, a blocking overlay swallows back. Otherwise a new exit
     * sheet offers leaving the app or only the navigation.
     */
    @Override
    public void onBackPressed() {

        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();

        if (backStackEntryCount > 0) {
            String lastFragmentName = getSupportFragmentManager()
                    .getBackStackEntryAt(backStackEntryCount - 1).getName();
            Fragment currentFragment = getSupportFragmentManager()
                    .findFragmentByTag(lastFragmentName);
            if (!(currentFragment instanceof BaseFragment2) ||
                    !((BaseFragment2) currentFragment).onBackPressed()) {
                getSupportFragmentManager().popBackStackImmediate();
            }
            return;
        }

        if (navigationView.isOverlayBlocking()) {
            return;
        }

        exitDialog = SheetDialog
                .createCancelable(this, NavigationUtils.isDialogCancelable(NavigationActivity.this))
                .setTitleRes(R.string.exit_navigation_dialog_title)
                .setMessageRes(R.string.exit_navigation_dialog_message)
                .setNegativeButton(R.string.exit_navigation_exit_app, new Function1<SheetDialog, Unit>() {
                    @Override
                    public Unit invoke(SheetDialog sheetDialog) {
                        sheetDialog.dismiss();
                        exitAppStatic(NavigationActivity.this);
                        return null;
                    }
                })
                .setPositiveButton(R.string.exit_navigation_exit, new Function1<SheetDialog, Unit>() {
                    @Override
                    public Unit invoke(SheetDialog sheetDialog) {
                        sheetDialog.dismiss();
                        exitNavigationStatic(NavigationActivity.this);
                        return null;
                    }
                });
        exitDialog.show();
    }

    /**
     * Rebuilds the bottom-row grids after the configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateGridLayouts();
    }

    /**
     * Map library setup and injection run before super.onCreate, so injected fields exist when
     * restored fragments are created there. Only a PRECISE permission state builds the screen. Any
     * other state reports the missing permission and restarts the app, leaving views and the PiP
     * controller unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.initMapbox(this);
        AndroidInjection.inject(this);
        AppCompatDelegate.setDefaultNightMode(0);
        super.onCreate(savedInstanceState);

        LocationPermissionState permissionState = LocationPermissionHelper.getPermissionState(this);
        boolean hasBundledInstance = savedInstanceState != null;
        diagnosticsLogger.d("OnCreateNavigationActivity | ProcessID: " + android.os.Process.myPid() +
                " | HasSavedInstanceState: " + hasBundledInstance +
                " | LocationPermission: " + permissionState);
        if (permissionState == LocationPermissionState.PRECISE) {
            startupHelper.register();
            appLifecycleManager.addListener(this);

            // These flags let the screen show over the lock screen, dismiss the keyguard, keep the
            // display on and turn it on.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            this.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_default);

            setContentView(R.layout.activity_navigation);
            setupFullscreen();
            // Order matters: the view models exist before the observers and the navigation view
            // use them, and ButterKnife.bind must come before initPictureInPicture, which uses
            // bound views.
            initViewModels();
            observeViewModels();
            initNavigationView(savedInstanceState);
            ButterKnife.bind(this);
            initPictureInPicture();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            loadOfflineRoutes();
            navigationViewModel.selectedStopLive.observe(this, this::showStopList);
            navigationViewModel.distanceDurationLive.observe(this, this::updateDistanceText);
            navigationViewModel.hasStopRouteLive.observe(this, this::setStopButtonsEnabled);
            navigationViewModel.distanceTextLive.observe(this, this::setStopMessage);
            navigationViewModel.messageLive.observe(this, this::showErrorMessage);
            // distinctUntilChanged keeps repeated equal hints from reopening or dismissing the
            // location sheet.
            Transformations.distinctUntilChanged(navigationViewModel.gpsHintLive).observe(this, this::showLocationSettingsDialog);

            navigationViewModel.resetMap();

            // The adapters are created before setupListeners, which dereferences them.
            // menuItemsLive delivers to updateStopLists only after onStart, so the adapters exist
            // by then.
            primaryItems = new NavigationBottomRowAdapter();
            secondaryItems = new NavigationBottomRowAdapter();
            combinedItems = new NavigationBottomRowAdapter();

            setupListeners();

            lifecycleHooks.start();
        } else {
            // The first flag tells whether only approximate location was granted; the second
            // whether a saved state existed.
            navigationDataSource.reportLocationPermissionMissing(
                    permissionState == LocationPermissionState.APPROXIMATE,
                    hasBundledInstance
            );
            diagnosticsLogger.logException(new Throwable("Location permission is missing, relaunching app."));
            finishAndCleanup();
        }
    }

    /**
     * navigationView is null-checked because the missing-permission path never sets the content
     * view; the timer reference is only dropped here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeoutTimer != null) {
            timeoutTimer = null;
        }
        Logger.info("Totally annihilated NavigationActivity");

        appLifecycleManager.removeListener(this);

        if (navigationView != null) {
            navigationView.onDestroyNavigation();
        }

        lifecycleHooks.stop();

        diagnosticsLogger.d("NavigationActivityOnDestroy");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        navigationView.onLowMemoryNotified();
    }

    /**
     * Mirrors onResume: the PiP restart is cancelled, and the navigation view and the screen-state
     * actor are told about the pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        pictureInPictureController.cancelRestart();
        navigationView.onPauseNavigation();
        pauseResumeHandler.onScreenOff();
    }

    /**
     * Passes the new PiP state to the controller, whose view model drives setPictureInPictureMode.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        pictureInPictureController.setPipEnabled(isInPictureInPictureMode);
    }

    /**
     * Only the first grant result is checked; a grant under request code 7308 resumes music
     * playback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 7308) {
                navigationView.resumeMusicPlayback();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        navigationView.restoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        pictureInPictureController.enableRestart();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        navigationView.onResumeNavigation();
        pauseResumeHandler.onScreenOn();
    }

    /**
     * The view writes its state before super, into the same bundle that onRestoreInstanceState
     * later hands back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        navigationView.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * A sheet that was still pending when the activity stopped is reopened with the lifecycle
     * source, which also starts a new countdown.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (stopPending) {
            showAddStopDialog(AddStopEventSource.ACTIVITY_LIFECYCLE_ON_START);
        }
        navigationView.onStartNavigation();
    }

    /**
     * The countdown is cancelled so it cannot fire while the activity is stopped; onStart starts a
     * new one if the stop is still pending.
     */
    @Override
    protected void onStop() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        super.onStop();
        navigationView.onStopNavigation();
    }

    /**
     * The controller is null when onCreate took the missing-permission path.
     */
    @Override
    protected void onUserLeaveHint() {
        if (pictureInPictureController != null) {
            pictureInPictureController.enterPipIfAllowed();
        }
    }

    @Override
    public int getStatusBarColor() {
        return statusBarColor;
    }

}
