/*
 * Turns UI events of the add/edit missing place flow into StoreAction objects sent through the
 * dispatch method inherited from BaseActor, each typed by one of the string constants below. Most
 * methods dispatch at once, with their argument or a null payload. The two location-picked
 * handlers first read the session token from UserAccountRepository on the io scheduler and check
 * it on the main thread. They then pack the device id, server URL with version code, build type,
 * header-formatted token and coordinates into an AddEditMissingPlaceInitializerObject and dispatch
 * it as the payload.
 */
package action.poi;

import android.text.TextUtils;

import app.analytics.DeviceInfo;
import app.core.DebugConfig;
import app.core.StoreDispatcher;
import app.core.UserAccountRepository;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import app.action.BaseActor;
import action.StoreAction;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.SessionToken;
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity;
import ir.obredex.domain.entity.poi.addmissingplace.AddEditMissingPlaceInitializerObject;

import java.util.Locale;

public class AddEditMissingPlaceActionCreator extends BaseActor {
    /**
     * Source of the SessionToken read by both location-picked handlers; the token decides whether
     * they dispatch and supplies the access token placed in the payload.
     */
    private final UserAccountRepository sessionRepository;
    /**
     * Read only through getPublicUniqueId, which becomes the device id in each initializer object.
     */
    private final DeviceInfo settings;
    /**
     * Supplies the server URL, version code and build type that the three private helpers below
     * read.
     */
    private final DebugConfig appInfo;

    /**
     * Action type strings: each value equals its constant name, and every one of the nine is the
     * type of a StoreAction dispatched by some method of this class.
     */
    public static final String ACTION_ADD_EDIT_MISSING_PLACE_DEEP_LINK_RECEIVED =
        "ACTION_ADD_EDIT_MISSING_PLACE_DEEP_LINK_RECEIVED";
    public static final String ACTION_CONSUME_ADD_EDIT_MISSING_PLACE_DEEP_LINK =
        "ACTION_CONSUME_ADD_EDIT_MISSING_PLACE_DEEP_LINK";
    public static final String ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_UPDATE =
        "ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_UPDATE";
    public static final String ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE =
        "ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE";
    public static final String ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_NO_CONTRIBUTE_MORE =
        "ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_NO_CONTRIBUTE_MORE";
    public static final String ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE =
        "ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE";
    public static final String ACTION_ADD_MISSING_PLACE_START_PICK_LOCATION_FOR_UPDATE =
        "ACTION_ADD_MISSING_PLACE_START_PICK_LOCATION_FOR_UPDATE";
    public static final String ACTION_ADD_MISSING_PLACE_START_PICK_LOCATION_FOR_INITIALIZE =
        "ACTION_ADD_MISSING_PLACE_START_PICK_LOCATION_FOR_INITIALIZE";
    public static final String ACTION_WEB_VIEW_OPERATION_COMPLETED = "ACTION_WEB_VIEW_OPERATION_COMPLETED";

    public AddEditMissingPlaceActionCreator(
        StoreDispatcher dispatcher,
        UserAccountRepository sessionRepository,
        DeviceInfo settings,
        DebugConfig appInfo
    ) {
        // The dispatcher goes to BaseActor, whose dispatch call ends every public method here,
        // directly or after the token lookup.
        super(dispatcher);
        this.sessionRepository = sessionRepository;
        this.settings = settings;
        this.appInfo = appInfo;
    }

    /**
     * Returns the server URL from DebugConfig; formatAppNameWithVersion puts it before the slash.
     */
    private String getAppName() {
        return appInfo.getServerUrl();
    }

    /**
     * Joins server URL and version code with a slash, so "host" and 42 give "host/42"; Locale.US
     * keeps the number in ASCII digits whatever the device locale is.
     */
    private String formatAppNameWithVersion() {
        return String.format(Locale.US, "%s/%d", getAppName(), appInfo.getVersionCode());
    }

    /**
     * Returns the build type, which goes into the user agent slot of the initializer object.
     */
    private String getUserAgentValue() {
        return appInfo.getBuildType();
    }

    /**
     * The type string alone carries the request; the payload is null.
     */
    public void consumeDeepLink() {
        dispatch(new StoreAction<Void>(ACTION_CONSUME_ADD_EDIT_MISSING_PLACE_DEEP_LINK, null));
    }

    /**
     * Forwards the deep link entity unchanged as the payload, with no session check.
     */
    public void onDeepLinkReceived(OpenBaladDeepLinkEntity.OpenAddEditMissingPlace deepLinkEntity) {
        dispatch(new StoreAction<OpenBaladDeepLinkEntity.OpenAddEditMissingPlace>(ACTION_ADD_EDIT_MISSING_PLACE_DEEP_LINK_RECEIVED, deepLinkEntity));
    }

    /**
     * Asynchronous: the method returns before the token arrives, and the dispatch happens later on
     * the main thread, or not at all if the gate below fails.
     */
    public void onAddLocationPicked(LatLngEntity location, boolean contributeMore) {
        sessionRepository
            .getSessionToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new SingleObserver<SessionToken>() {
                    // The Disposable is dropped, so this subscription cannot be cancelled from
                    // here and runs until the Single emits.
                    @Override
                    public void onSubscribe(Disposable d) {
                        // do nothing
                    }

                    @Override
                    public void onSuccess(SessionToken sessionToken) {
                        // Logged in only when both the access token and the token type are
                        // non-empty; TextUtils.isEmpty treats null and "" alike.
                        boolean isLoggedIn =
                            !(
                                TextUtils.isEmpty(sessionToken.getAccessToken()) ||
                                TextUtils.isEmpty(sessionToken.getTokenType())
                            );
                        // Example: an empty access token with contributeMore true passes the gate,
                        // while the same token with contributeMore false stops here.
                        boolean loginOrContributionCompatible = isLoggedIn || contributeMore;
                        // Continues only when logged in or contributeMore is true. Otherwise it
                        // reports an error and no action is dispatched.
                        if (!loginOrContributionCompatible) {
                            // The exception goes to this observer's own onError below, whose body
                            // is empty, so this class neither shows nor logs it.
                            onError(new IllegalStateException(
                                "Login required to add missing place, force user to log in"
                            ));
                            return;
                        }
                        String deviceId = settings.getPublicUniqueId();
                        String appNameWithVersion = formatAppNameWithVersion();
                        String userAgentValue = getUserAgentValue();
                        // When the gate passed only because of contributeMore, this comes from a
                        // token whose access token or token type is empty.
                        String accessToken = sessionToken.getHeaderFormattedAccessToken();
                        double longitude = location.getLongitude();
                        double latitude = location.getLatitude();
                        // true marks the add flow; the poi id and display name slots get null
                        // because no existing place is involved.
                        boolean isForInitialize = true;
                        AddEditMissingPlaceInitializerObject placeInitializerObject =
                            new AddEditMissingPlaceInitializerObject(
                                deviceId,
                                appNameWithVersion,
                                userAgentValue,
                                accessToken,
                                isForInitialize,
                                longitude,
                                latitude,
                                null,
                                null
                            );
                        // This method always uses the initialize action type; updates of a picked
                        // location go through onLocationPickedForUpdate instead.
                        dispatch(
                            new StoreAction<AddEditMissingPlaceInitializerObject>(
                                ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE,
                                placeInitializerObject
                            )
                        );
                    }

                    // Receives both failures of the token Single and the login-gate exception, and
                    // ignores them.
                    @Override
                    public void onError(Throwable e) {}
                }
            );
    }

    /**
     * Edit flow, differing from onAddLocationPicked in four ways: the gate reads loginRequired
     * rather than contributeMore, location may be null, the payload carries poi id and display
     * name, and contributeMore picks one of two action types.
     */
    public void onEditLocationPicked(
        String poiId,
        LatLngEntity location,
        String poiDisplayName,
        Boolean contributeMore,
        boolean loginRequired
    ) {
        sessionRepository
            .getSessionToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new SingleObserver<SessionToken>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // do nothing
                    }

                    @Override
                    public void onSuccess(SessionToken sessionToken) {
                        boolean isUserLoggedIn =
                            !(
                                TextUtils.isEmpty(sessionToken.getAccessToken()) ||
                                TextUtils.isEmpty(sessionToken.getTokenType())
                            );
                        // Continues when logged in or when loginRequired is true; a guest with
                        // loginRequired false reaches the onError call below and nothing is
                        // dispatched.
                        boolean loginOrContributionCompatible = isUserLoggedIn || loginRequired;
                        if (!loginOrContributionCompatible) {
                            onError(new IllegalStateException(
                                "Login required to add missing place, force user to log in"
                            ));
                            return;
                        }
                        String deviceId = settings.getPublicUniqueId();
                        String appNameWithVersion = formatAppNameWithVersion();
                        String userAgentValue = getUserAgentValue();
                        String accessToken = sessionToken.getHeaderFormattedAccessToken();
                        // Boxed so that a null location yields null coordinates in the payload
                        // instead of 0.0.
                        Double longitude = null;
                        Double latitude = null;
                        if (location != null) {
                            longitude = location.getLongitude();
                            latitude = location.getLatitude();
                        }
                        // false marks the edit flow, against true in onAddLocationPicked.
                        boolean isForInitialize = false;
                        AddEditMissingPlaceInitializerObject placeInitializerObject =
                            new AddEditMissingPlaceInitializerObject(
                                deviceId,
                                appNameWithVersion,
                                userAgentValue,
                                accessToken,
                                isForInitialize,
                                longitude,
                                latitude,
                                poiId,
                                poiDisplayName
                            );
                        // contributeMore is a Boolean unboxed here, so a null value throws
                        // NullPointerException; true selects the initialize action and false the
                        // no-contribute-more action, both with the same payload.
                        if (contributeMore) {
                            dispatch(
                                new StoreAction<AddEditMissingPlaceInitializerObject>(
                                    ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE,
                                    placeInitializerObject
                                )
                            );
                        } else {
                            dispatch(
                                new StoreAction<AddEditMissingPlaceInitializerObject>(
                                    ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_NO_CONTRIBUTE_MORE,
                                    placeInitializerObject
                                )
                            );
                        }
                    }

                    // Same empty handler as in onAddLocationPicked: token failures and the gate
                    // exception end here unreported.
                    @Override
                    public void onError(Throwable e) {}
                }
            );
    }

    /**
     * Dispatches the picked location right away, with no session lookup, unlike the two handlers
     * above.
     */
    public void onLocationPickedForUpdate(LatLngEntity location) {
        dispatch(
            new StoreAction<LatLngEntity>(
                ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_UPDATE,
                location
            )
        );
    }

    /**
     * Signals completion with a null payload.
     */
    public void onWebViewOperationCompleted() {
        dispatch(new StoreAction<Void>(ACTION_WEB_VIEW_OPERATION_COMPLETED, null));
    }

    /**
     * No location is passed when picking starts for a new place.
     */
    public void startPickLocationForInitialize() {
        dispatch(new StoreAction<Void>(ACTION_ADD_MISSING_PLACE_START_PICK_LOCATION_FOR_INITIALIZE, null));
    }

    /**
     * Passes the given location unchanged as the payload.
     */
    public void startPickLocationForUpdate(LatLngEntity location) {
        dispatch(
            new StoreAction<LatLngEntity>(
                ACTION_ADD_MISSING_PLACE_START_PICK_LOCATION_FOR_UPDATE,
                location
            )
        );
    }
}
