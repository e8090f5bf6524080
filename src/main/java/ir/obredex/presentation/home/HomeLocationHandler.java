/*
 * Turns signals from HomeViewModel into on-screen reactions for an AppCompatActivity: an alert
 * list, bottom-sheet dialogs, system settings screens and Google Play Services location checks.
 * The constructor binds the alert RecyclerView and subscribes nine LiveData streams, each routed
 * to one private handler, for as long as the activity's lifecycle allows. Callers drive the flow
 * through handleLocationPermission and handleLocationSettings, whose flag pair picks either a
 * dialog or a direct action. Dialog buttons call back into these two methods with both flags
 * false, so the second pass goes straight to the permission request or the settings check.
 * Outcomes are reported to the LocationViewModel, and screens opened for result come back to the
 * activity's onActivityResult under the request codes used here.
 */
package ir.obredex.presentation.home;

import kotlin.Unit;

import decoration.DividerItemDecoration;

import app.common.ui.CacheKey;
import app.common.ui.LocationPermissionHelper;
import app.common.ui.LocationPermissionState;
import app.common.ui.LocationViewModel;

import app.core.NavigationDataSource;

import app.dialog.SheetDialog;

import app.main.AppUtils;

import app.update.UpdateAppBottomSheetDialogFragment;
import app.update.UpdateAppModel;

import logging.Logger;

import ir.obredex.R;
import ir.obredex.presentation.routing.RoutingViewModel;

import permission.PermissionHandler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import java.util.List;

public class HomeLocationHandler {
    private final AppCompatActivity activity;
    private final HomeViewModel viewModel;
    /**
     * Receives the outcome of each permission decision: location available, unavailable,
     * approximate permission kept, or denied.
     */
    private final LocationViewModel callbacks;
    private RoutingViewModel routingViewModel;
    private NavigationDataSource navigationDataSource;
    private final PermissionHandler permissionHandler;
    private RecyclerView recyclerView;
    private AlertsAdapter adapter;

    public HomeLocationHandler(
            final AppCompatActivity activity,
            final HomeViewModel viewModel,
            final LocationViewModel callbacks,
            RoutingViewModel routingViewModel,
            final View view,
            NavigationDataSource navigationDataSource,
            PermissionHandler permissionHandler) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.callbacks = callbacks;
        this.routingViewModel = routingViewModel;
        this.navigationDataSource = navigationDataSource;
        this.permissionHandler = permissionHandler;

        // findViewById returns null if the layout lacks rvViewAlert, and the next calls would then
        // throw.
        recyclerView = view.findViewById(R.id.rvViewAlert);
        adapter = new AlertsAdapter(viewModel);
        recyclerView.setAdapter(adapter);
        // No item animator, so replacing the alert list swaps rows at once instead of running
        // change animations.
        recyclerView.setItemAnimator(null);
        // Divider in gray_3, with 0.5 dp converted to pixels for the view's density.
        recyclerView.addItemDecoration(
                new DividerItemDecoration(
                        ContextCompat.getColor(view.getContext(), R.color.gray_3),
                        AppUtils.dpToPx(view.getContext(), 0.5f),
                        0,
                        0));

        // Observers are tied to the activity's lifecycle: they get values only while it is at
        // least started and are removed when it is destroyed. Several handlers ignore their
        // Boolean and react to any emission.
        viewModel.alertsLiveData.observe(activity, this::updateAlerts);
        viewModel.locationDisabledAlert.observe(activity, this::onAdvancedModeChanged);
        viewModel.noInternetAlert.observe(activity, this::openSystemSettings);
        viewModel.locationPermissionAlert.observe(activity, this::onLocationEnabledChanged);
        viewModel.vpnAlert.observe(activity, this::openVpnSettings);
        viewModel.locationPrompt.observe(activity, this::requestLocationIfEnabled);
        viewModel.lowAccuracyAlert.observe(activity, this::showLocationSourceDialog);
        viewModel.alertDismissed.observe(activity, this::onGpsToggled);
        viewModel.updateEvent.observe(activity, this::showAlertInfo);
    }

    /**
     * Handles a failed settings check from requestLocationSettings. A ResolvableApiException
     * carries a system dialog that lets the user change the setting in place, and its answer
     * returns to the activity under requestCode. Any other failure is logged and the location
     * source settings screen opens under code 435, whatever requestCode was.
     */
    private void onLocationSettingsFailed(int requestCode, Exception e) {
        // A finishing activity cannot host the resolution dialog or a new settings screen, so
        // nothing is started.
        if (activity.isFinishing()) {
            return;
        }
        if (e instanceof ResolvableApiException) {
            ResolvableApiException apiException = (ResolvableApiException) e;
            try {
                apiException.startResolutionForResult(activity, requestCode);
            } catch (IntentSender.SendIntentException sendIntentException) {
                sendIntentException.printStackTrace();
                Logger.e(sendIntentException);
            }
        } else {
            Logger.e(e);
            openLocationSourceSettings(435);
        }
    }

    private static void onLocationSettingsSuccess(LocationSettingsResponse response) {
    }

    /**
     * Dismisses the sheet, then opens this app's details page in system settings for result under
     * code 41. The page is named by a package URI. Returns null as the Unit value the dialog's
     * Kotlin callback type expects.
     */
    private Unit openAppSettings(SheetDialog sheetDialog) {
        sheetDialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        this.activity.startActivityForResult(intent, 41);
        return null;
    }

    /**
     * Negative-button action shared by two dialogs. It re-reads the current permission state and
     * reports approximate access kept if that is what the user holds, otherwise a denial.
     */
    private Unit selectLocationAccuracy(SheetDialog sheetDialog) {
        sheetDialog.dismiss();

        if (LocationPermissionHelper.getPermissionState(this.activity)
                == LocationPermissionState.APPROXIMATE) {
            callbacks.onApproximatePermissionKept();
        } else {
            callbacks.onPermissionDenied();
        }

        return null;
    }

    /**
     * Offers the system location source settings. The screen starts without a result code, and a
     * failed launch is ignored, so the dismissed dialog is then the only effect.
     */
    private void showLocationSourceDialog(Boolean it) {
        SheetDialog.create(activity)
                .setTitleText(activity.getString(R.string.location_services_title))
                .setMessageText(activity.getString(R.string.location_services_message))
                .setPositiveButtonRes(
                        R.string.action_settings,
                        sheetDialog -> {
                            sheetDialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            try {
                                activity.startActivity(intent);
                            } catch (Exception ignore) {
                            }
                            return null;
                        })
                .show();
    }

    /**
     * The observed value becomes wantsToEnableGps, with navigateToLocationSettings false. True
     * shows showLocationPermissionDialog; false goes straight to the settings check.
     */
    private void onAdvancedModeChanged(Boolean shouldRetry) {
        handleLocationSettings(shouldRetry, false);
    }

    /**
     * Same mapping into handleLocationPermission: true shows an accuracy or denied dialog, false
     * requests the permissions.
     */
    private void onLocationEnabledChanged(Boolean shouldRetry) {
        handleLocationPermission(shouldRetry, false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK launches the VPN settings screen in its own task. If no activity
     * handles the action, the error is only logged.
     */
    private void openVpnSettings(Boolean it) {
        Intent intent = new Intent("android.net.vpn.SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(e);
        }
    }

    /**
     * Runs the high-accuracy settings check. Success needs no action, and failures go to
     * onLocationSettingsFailed with the caller's requestCode. Listeners are bound to the activity,
     * so Play Services drops them when it stops and a late result is not delivered.
     */
    private void requestLocationSettings(final int requestCode) {
        final Task<LocationSettingsResponse> locationSettingsResponseTask =
                createLocationSettingsTask();
        locationSettingsResponseTask.addOnFailureListener(
                activity, e -> HomeLocationHandler.this.onLocationSettingsFailed(requestCode, e));
        locationSettingsResponseTask.addOnSuccessListener(activity, HomeLocationHandler::onLocationSettingsSuccess);
    }

    private void updateAlerts(List<CacheKey> alerts) {
        adapter.setAlerts(alerts);
    }

    /**
     * Shows the update bottom sheet for the emitted model on the activity's fragment manager.
     */
    private void showAlertInfo(UpdateAppModel item) {
        UpdateAppBottomSheetDialogFragment.FACTORY
                .create(item)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Asks the user to allow location. The positive button calls handleLocationSettings with both
     * flags false, which skips this dialog and starts the settings check, so the dialog cannot
     * reopen itself. The negative button reports location unavailable.
     */
    private void showLocationPermissionDialog() {
        SheetDialog.create(activity)
                .setTitleResId(R.string.title_activity_maps)
                .setMessageResId(R.string.location_permission_required)
                .setPositiveButtonRes(
                        R.string.location_permission_rationale,
                        dialog -> {
                            dialog.dismiss();
                            handleLocationSettings(false, false);
                            return null;
                        })
                .setNegativeButton(
                        dialog -> {
                            dialog.dismiss();
                            callbacks.onLocationUnavailable();
                            return null;
                        })
                .show();
    }

    /**
     * Same as showLocationPermissionDialog, except that cancelling first starts the pending route
     * in RoutingViewModel and then reports location unavailable.
     */
    private void showLocationPermissionDialogWithSettings() {
        SheetDialog.create(activity)
                .setTitleResId(R.string.title_activity_maps)
                .setMessageResId(R.string.location_permission_required)
                .setPositiveButtonRes(
                        R.string.location_permission_rationale,
                        dialog -> {
                            dialog.dismiss();
                            handleLocationSettings(false, false);
                            return null;
                        })
                .setNegativeButtonRes(
                        R.string.cancel,
                        dialog -> {
                            dialog.dismiss();
                            routingViewModel.startPendingRoute();
                            callbacks.onLocationUnavailable();
                            return null;
                        })
                .show();
    }

    /**
     * Explains approximate location. Accepting calls handleLocationPermission(false, false), which
     * requests the permissions directly; declining goes to selectLocationAccuracy.
     */
    private void showAccuracyDialog() {
        SheetDialog.create(activity)
                .setTitleResId(R.string.approx_location_permission_title)
                .setMessageResId(R.string.approx_location_permission_msg)
                .setPositiveButtonRes(
                        R.string.approx_location_permission_ok,
                        dialog -> {
                            dialog.dismiss();
                            handleLocationPermission(false, false);
                            return null;
                        })
                .setNegativeButton(this::selectLocationAccuracy)
                .show();
    }

    /**
     * Variant of showAccuracyDialog whose cancel button starts the pending route before it applies
     * the same approximate-or-denied check as selectLocationAccuracy.
     */
    private void showAccuracyDialogWithSettings() {
        SheetDialog.create(activity)
                .setTitleResId(R.string.approx_location_permission_title)
                .setMessageResId(R.string.approx_location_permission_msg)
                .setPositiveButtonRes(
                        R.string.approx_location_permission_ok,
                        dialog -> {
                            dialog.dismiss();
                            handleLocationPermission(false, false);
                            return null;
                        })
                .setNegativeButtonRes(
                        R.string.cancel,
                        dialog -> {
                            dialog.dismiss();
                            routingViewModel.startPendingRoute();
                            if (LocationPermissionHelper.getPermissionState(activity)
                                    == LocationPermissionState.APPROXIMATE) {
                                callbacks.onApproximatePermissionKept();
                            } else {
                                callbacks.onPermissionDenied();
                            }
                            return null;
                        })
                .show();
    }

    /**
     * Shown when no rationale is due. The positive button opens the app's settings page, where
     * permissions can be changed by hand; the negative one reports approximate or denied.
     */
    private void showPermissionDeniedDialog() {
        SheetDialog.create(activity)
                .setTitleResId(R.string.approx_location_permission_title)
                .setMessageResId(R.string.location_permission_required)
                .setPositiveButtonRes(R.string.location_permission_go_settings, this::openAppSettings)
                .setNegativeButton(this::selectLocationAccuracy)
                .show();
    }

    /**
     * Any emission starts a location check: through the Play Services settings API under code 436
     * when it is available, otherwise through the plain settings screen under code 437.
     */
    private void onGpsToggled(Boolean it) {
        if (isGooglePlayServicesAvailable()) {
            requestLocationSettings(436);
        } else {
            openLocationSourceSettings(437);
        }
    }

    /**
     * Opens the system location screen for result, and returning from it reaches the activity with
     * requestCode. A missing settings activity is logged, not thrown.
     */
    private void openLocationSourceSettings(int requestCode) {
        try {
            activity.startActivityForResult(
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
        } catch (ActivityNotFoundException e) {
            Logger.e(e);
        }
    }

    /**
     * Opens the top-level system settings screen, not for result; a missing handler is only
     * logged.
     */
    private void openSystemSettings(Boolean it) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(e);
        }
    }

    /**
     * Runs the same high-accuracy check as requestLocationSettings, but offers no resolution
     * dialog and only toggles alert visibility: hidden on failure, shown on success. A false value
     * does nothing, and since the Boolean is unboxed it must not be null.
     */
    private void requestLocationIfEnabled(Boolean isLocationEnabled) {
        if (isLocationEnabled == false) return;
        final Task<LocationSettingsResponse> locationSettingsResponseTask =
                createLocationSettingsTask();
        locationSettingsResponseTask.addOnFailureListener(activity, this::onLocationSettingsDenied);
        locationSettingsResponseTask.addOnSuccessListener(activity, this::onLocationSettingsGranted);
    }

    /**
     * Builds a check of whether the current device settings satisfy one high-accuracy location
     * request. The returned Task completes asynchronously, so callers attach listeners to it.
     */
    private Task<LocationSettingsResponse> createLocationSettingsTask() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder locationSettingsRequestBuilder =
                new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        SettingsClient settingsClient = LocationServices.getSettingsClient(activity);
        return settingsClient.checkLocationSettings(locationSettingsRequestBuilder.build());
    }

    /**
     * Only ConnectionResult.SUCCESS counts. Any other status, such as missing or outdated Play
     * Services, makes callers fall back to the settings screen.
     */
    private boolean isGooglePlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    /**
     * Skipped when the activity is finishing, so no alert state changes for a screen that is
     * closing.
     */
    private void onLocationSettingsDenied(Exception e) {
        if (activity.isFinishing()) {
            return;
        }
        viewModel.setAlertsVisible(false);
    }

    private void onLocationSettingsGranted(LocationSettingsResponse response) {
        viewModel.setAlertsVisible(true);
    }

    /**
     * Runtime permissions start at API 23, so missing permissions are requested only from there;
     * older versions grant them at install.
     */
    public void initLocationHelper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionHandler.requestMissingPermissions(activity);
        }
    }

    /**
     * Picks the permission step from the flag pair, and both flags must be non-null. (true, true)
     * shows showAccuracyDialogWithSettings. (true, false) on API 23 and up shows
     * showAccuracyDialog when LocationPermissionHelper says a rationale is due, otherwise
     * showPermissionDeniedDialog. (true, false) below API 23, or any false first flag, requests
     * the permissions directly.
     */
    public void handleLocationPermission(
            Boolean wantsToEnableGps, Boolean navigateToLocationSettings) {
        if (wantsToEnableGps) {
            if (navigateToLocationSettings) {
                showAccuracyDialogWithSettings();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (LocationPermissionHelper.shouldShowRationale(activity)) {
                    showAccuracyDialog();
                } else {
                    showPermissionDeniedDialog();
                }
            } else {
                LocationPermissionHelper.requestLocationPermissions(activity);
            }
        } else {
            LocationPermissionHelper.requestLocationPermissions(activity);
        }
    }

    /**
     * A true first flag asks through a dialog, the with-settings one when the second flag is true.
     * A false first flag notifies the navigation data source and then checks settings through Play
     * Services under code 31, or opens the settings screen under code 435 when Play Services is
     * unavailable.
     */
    public void handleLocationSettings(
            Boolean wantsToEnableGps, Boolean navigateToLocationSettings) {
        if (wantsToEnableGps) {
            if (navigateToLocationSettings) {
                showLocationPermissionDialogWithSettings();
            } else {
                showLocationPermissionDialog();
            }
        } else {
            navigationDataSource.onEnableLocationRequested();
            if (isGooglePlayServicesAvailable()) {
                requestLocationSettings(31);
            } else {
                openLocationSourceSettings(435);
            }
        }
    }

    /**
     * Reports location available only when the helper finds no location permission missing; any
     * missing one reports unavailable.
     */
    public void updateLocationState() {
        if (!LocationPermissionHelper.isAnyPermissionMissing(this.activity)) {
            callbacks.onLocationAvailable();
        } else {
            callbacks.onLocationUnavailable();
        }
    }
}
