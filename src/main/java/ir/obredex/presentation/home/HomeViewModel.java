/*
 * Turns navigation warning states from the app store into a list of home-screen alerts, one-shot
 * UI events and an app-update event. The constructor registers the model as a store listener, then
 * builds the alerts and runs the update check once. Later store change events with id 2150 rebuild
 * the alerts, and those with id 2100 re-check for an update. Dismiss callbacks from the alert list
 * are mapped to per-warning events, while the action callback passes the warning to the
 * LocationTracker; onCleared removes the listener registration.
 */
package ir.obredex.presentation.home;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import location.LocationTracker;

import app.common.ui.CacheKey;
import app.component.AppAccessors;
import app.core.StoreListener;
import app.host.BaseViewModel;
import app.mapui.LocalizedText;
import app.store2.NavigationWarningType;
import app.store2.StoreChangeEvent;
import app.support.SingleLiveEvent;
import app.update.UpdateAppModel;

import config.AppConfigActor;

import logging.Logger;

import ir.obredex.R;
import ir.obredex.domain.entity.config.UpdateAlertEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeViewModel extends BaseViewModel implements StoreListener, AlertsAdapter.AlertListener {

    MutableLiveData<List<CacheKey>> alertsLiveData = new MutableLiveData<>();
    SingleLiveEvent<Boolean> noInternetAlert = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> locationDisabledAlert = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> locationPermissionAlert = new SingleLiveEvent<>();
    SingleLiveEvent<Boolean> vpnAlert = new SingleLiveEvent<>();
    SingleLiveEvent<Boolean> locationPrompt = new SingleLiveEvent<>();
    SingleLiveEvent<Boolean> alertDismissed = new SingleLiveEvent<>();
    SingleLiveEvent<Boolean> lowAccuracyAlert = new SingleLiveEvent<>();
    SingleLiveEvent<UpdateAppModel> updateEvent = new SingleLiveEvent<>();

    private final LocationTracker alertManager;
    private final AppConfigActor updateChecker;

    HomeViewModel(Application application, AppAccessors navigation, LocalizedText context, LocationTracker alertManager, AppConfigActor updateChecker) {
        super(application, navigation, context);
        this.alertManager = alertManager;
        this.updateChecker = updateChecker;
        navigation.addListener(this);
        refreshAlerts(0);
        checkAppUpdate(0);
    }

    /**
     * Builds a VIEW intent for the entity's URL and restricts it to a package only when the
     * package name is non-empty; that name must not be null.
     */
    private Intent buildUpdateIntent(UpdateAlertEntity entity) {
        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(entity.getIntentUrl()));
        if (!entity.getIntentPackage().isEmpty()) {
            viewIntent.setPackage(entity.getIntentPackage());
        }
        return viewIntent;
    }

    /**
     * Builds one alert per current state, logging and skipping any state that createAlert rejects.
     * When a location-not-enabled, permission or approximate-location state is present, the
     * low-accuracy alert is removed afterwards. For example, the states [LOW_LOCATION_ACCURACY,
     * LOCATION_PERMISSION] yield only the permission alert.
     */
    private List<CacheKey> buildAlerts() {
        List<CacheKey> alerts = new ArrayList<>();
        boolean hasLocationAlert = false;

        for (NavigationWarningType status : accessors.getData().getStates()) {
            if (status == NavigationWarningType.ID_LOCATION_NOT_ENABLED
                    || status == NavigationWarningType.ID_LOCATION_PERMISSION
                    || status == NavigationWarningType.ID_LOCATION_APPROXIMATE) {
                hasLocationAlert = true;
            }
            try {
                alerts.add(createAlert(status));
            } catch (Exception exception) {
                Logger.e(exception);
            }
        }
        if (hasLocationAlert) {
            for (Iterator<CacheKey> iterator = alerts.iterator(); iterator.hasNext(); ) {
                CacheKey alert = iterator.next();
                if (alert.getStatus() == NavigationWarningType.ID_LOW_LOCATION_ACCURACY) {
                    iterator.remove();
                }
            }
        }
        return alerts;
    }

    /**
     * Each entry gets its localized message, its warning state, true and an icon drawable. A state
     * with no case here throws, and buildAlerts catches that.
     */
    private CacheKey createAlert(NavigationWarningType status) {
        switch (status) {
            case ID_INTERNET_NOT_CONNECTED:
                return new CacheKey(resources.getString(R.string.internetAlert), status, true, R.drawable.ic_alert_internet);
            case ID_LOW_LOCATION_ACCURACY:
                return new CacheKey(resources.getString(R.string.lowAccuracyAlert), status, true, R.drawable.ic_warning_24px);
            case ID_LOCATION_PERMISSION:
                return new CacheKey(resources.getString(R.string.locationPermissionAlert), status, true, R.drawable.ic_warning_24px);
            case ID_LOCATION_APPROXIMATE:
                return new CacheKey(resources.getString(R.string.locationPermissionAccuracyAlert), status, true, R.drawable.ic_alert_internet);
            case ID_LOCATION_NOT_ENABLED:
                return new CacheKey(resources.getString(R.string.locationDisabledAlert), status, true, R.drawable.ic_my_location_gray_24dp);
            case ID_VPN_IS_CONNECTED:
                return new CacheKey(resources.getString(R.string.vpnAlert), status, true, R.drawable.ic_alert_internet);
            case ID_TRAFFIC_LOCATION_DISABLED:
                return new CacheKey(resources.getString(R.string.alert_traffic_disabled), status, true, R.drawable.ic_traffic_on);
            case ID_TRAFFIC_NOT_AVAILABLE:
                return new CacheKey(resources.getString(R.string.alert_traffic_unavailable), status, true, R.drawable.ic_my_location_gray_24dp);
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * consume is called only when the update stream exists. A force update takes priority over an
     * optional one, and an entity with neither flag posts nothing.
     */
    private void checkAppUpdate(int payload) {
        if (accessors.getStore().getUpdateAlertStream() != null) {
            UpdateAlertEntity updateAlertEntity = accessors.getStore().getUpdateAlertStream().consume();
            if (updateAlertEntity != null) {
                if (updateAlertEntity.isForceUpdate()) {
                    // Uses postValue, which may be called from any thread; the observer receives
                    // the value later on the main thread.
                    updateEvent.postValue(new UpdateAppModel.ForceUpdate(R.string.updateMessage, buildUpdateIntent(updateAlertEntity)));
                } else if (updateAlertEntity.isUpdateAvailable()) {
                    updateEvent.postValue(new UpdateAppModel.OptionalUpdate(R.string.updateMessageOptional, buildUpdateIntent(updateAlertEntity)));
                }
            }
        }
    }

    /**
     * Publishes the alert list, then requests the location prompt when location is enabled but
     * precise location is not.
     */
    private void refreshAlerts(int payload) {
        List<CacheKey> alerts = buildAlerts();
        alertsLiveData.setValue(alerts);

        if (accessors.getData().getGpsState().isLocationEnabled()) {
            if (!accessors.getData().isPreciseLocationEnabled()) {
                locationPrompt.setValue(true);
            }
        }
    }

    /**
     * alertDismissed is compared by reference with Boolean.TRUE, so it is set only while it does
     * not already hold that value, and showing the alerts again does not reset it.
     */
    void setAlertsVisible(boolean visible) {
        alertManager.setVisible(visible);
        if (!visible && alertDismissed.getValue() != Boolean.TRUE) {
            alertDismissed.setValue(true);
        }
    }

    @Override
    public void onStoreChanged(StoreChangeEvent event) {
        // Other store ids are ignored.
        switch (event.getStoreId()) {
            case 2100:
                checkAppUpdate(event.getType());
                break;
            case 2150:
                refreshAlerts(event.getType());
                break;
        }
    }

    @Override
    public void onAlertDismissed(CacheKey alert) {
        // Statuses with no case here, such as the two traffic warnings, do nothing. The
        // low-accuracy event is set only while precise location is off; the other cases set false.
        switch (alert.getStatus()) {
            case ID_INTERNET_NOT_CONNECTED:
                noInternetAlert.setValue(false);
                break;
            case ID_VPN_IS_CONNECTED:
                vpnAlert.setValue(false);
                break;
            case ID_LOCATION_NOT_ENABLED:
                locationDisabledAlert.setValue(false);
                break;
            case ID_LOCATION_PERMISSION:
            case ID_LOCATION_APPROXIMATE:
                locationPermissionAlert.setValue(false);
                break;
            case ID_LOW_LOCATION_ACCURACY:
                if (!accessors.getData().isPreciseLocationEnabled()) {
                    lowAccuracyAlert.setValue(true);
                }
                break;
        }
    }

    @Override
    public void onAlertAction(CacheKey alert) {
        // Hands the alert's warning state to the LocationTracker to dismiss.
        alertManager.dismiss(alert.getStatus());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removes the registration made in the constructor so that the store stops calling back
        // into a cleared model.
        accessors.removeListener(this);
    }
}
