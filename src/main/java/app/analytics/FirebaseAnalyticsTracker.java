/*
 * Forwards every app event to Firebase Analytics. Each interface method calls log() with its own
 * name as the event and its arguments as name-value pairs, and log() turns the pairs into one
 * Bundle. Booleans, enums, entities and maps all arrive as text, so no event carries structured
 * data. Several overloads share one event name, so one event can carry different parameter sets or
 * types. Apart from the FirebaseAnalytics instance, nothing is stored between calls.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import ir.obredex.domain.entity.CloseViewCauseEntity;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.NavigationHistoryEntity;
import ir.obredex.domain.entity.history.HistoryPlaceEntity;
import ir.obredex.domain.entity.lanrato.ReportBannerEntity;
import ir.obredex.domain.entity.lanrato.StepReportEntity;
import ir.obredex.domain.entity.evritra.EvriTraClosedAnalyticEntity;
import ir.obredex.domain.entity.poi.DynamiteActionEntity;
import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity;
import app.advert.AdvertSubmitSource;
import app.analytics.BundleSource;
import app.analytics.CommuneSource;
import app.analytics.ContentType;
import analytics.ExploreRegion;
import app.analytics.SourceProvider;
import java.util.Map;

/**
 * The app's EventTracker: every event goes to Firebase Analytics under the method's name, with
 * each argument as a parameter named after what its callers pass. Numbers are sent as long or
 * double values, everything else as text; null arguments are left out.
 */
public class FirebaseAnalyticsTracker implements app.core.EventTracker {
    /**
     * This is the class's only dependency, supplied at construction. Every method's event passes
     * through its logEvent.
     */
    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsTracker(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * The varargs are read as a flat list of key, value, key, value. For example, ("id", "42",
     * "index", 3) puts id as the string 42 and index as the long 3. Arguments must come in pairs
     * with a String at each even position. An odd count makes keysAndValues[i + 1] run past the
     * end and throw ArrayIndexOutOfBoundsException, and a non-String key throws
     * ClassCastException.
     */
    private void log(String event, Object... keysAndValues) {
        // A new Bundle is made on each call, so one event's parameters never carry into the next.
        // With no pairs it stays empty, and the event is logged with no parameters.
        Bundle params = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            // Boxed Integer, Long and Short are widened to long, so the int 7 becomes 7L. Byte is
            // not in this list, so a Byte would take the text branch below.
            if (value instanceof Integer || value instanceof Long || value instanceof Short) {
                params.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Float || value instanceof Double) {
                params.putDouble(key, ((Number) value).doubleValue());
            } else if (value != null) {
                params.putString(key, String.valueOf(value));
            }
        }
        // The event name is the string passed as event. If a key is put twice into one Bundle,
        // only the later value is kept.
        firebaseAnalytics.logEvent(event, params);
    }

    @Override
    public void logPoiClicked(String id, String source) {
        // Both arguments are strings. A null in either one drops only that parameter, so the event
        // may arrive with two, one or no parameters.
        log("logPoiClicked", "id", id, "source", source);
    }

    @Override
    public void feedLoadMoreRequested() {
        log("feedLoadMoreRequested");
    }

    @Override
    public void initNavigationData() {
        log("initNavigationData");
    }

    @Override
    public void trackDeepLinkLocationAction(String str) {
        log("trackDeepLinkLocationAction", "str", str);
    }

    @Override
    public void logConversationOpened(String id) {
        log("logConversationOpened", "id", id);
    }

    @Override
    public void liveLocationLinkCancelled() {
        log("liveLocationLinkCancelled");
    }

    @Override
    public void logActionButtonClick() {
        log("logActionButtonClick");
    }

    @Override
    public void logAddReviewShown() {
        log("logAddReviewShown");
    }

    @Override
    public void logPoiSeen(String poiId, int index) {
        // index is a primitive int, boxed to Integer by the varargs call, so it is always present
        // as a long. poiId goes as text.
        log("logPoiSeen", "poiId", poiId, "index", index);
    }

    @Override
    public void logCancelRoute() {
        log("logCancelRoute");
    }

    @Override
    public void logClearSavedPlaces() {
        log("logClearSavedPlaces");
    }

    @Override
    public void logCodeSent() {
        log("logCodeSent");
    }

    @Override
    public void logCommentRatingChanged() {
        log("logCommentRatingChanged");
    }

    @Override
    public void logAddImageClicked(String str, String token, Boolean bool) {
        // bool is a nullable Boolean. A null drops it; otherwise it is sent as the text true or
        // false, not as a number.
        log("logAddImageClicked", "str", str, "token", token, "bool", bool);
    }

    @Override
    public void logContinueClicked() {
        log("logContinueClicked");
    }

    @Override
    public void logContributeTabOpened() {
        log("logContributeTabOpened");
    }

    @Override
    public void ptInfoDetailsOpened(PtPoiInfoEntity ptPoiInfo, String id, LatLngEntity latLng) {
        // Neither ptPoiInfo nor latLng is a number, so each is sent as its toString text. What
        // that text contains depends on those entity classes.
        log("ptInfoDetailsOpened", "ptPoiInfo", ptPoiInfo, "id", id, "latLng", latLng);
    }

    @Override
    public void logContributeTabShown() {
        log("logContributeTabShown");
    }

    @Override
    public void logContributeTutorialOpened() {
        log("logContributeTutorialOpened");
    }

    @Override
    public void trackAction(DynamiteActionEntity actionEntity, Boolean success, String source, String poiLatLng, String slug) {
        // success is a nullable Boolean sent as text, and actionEntity is sent as its toString
        // text. Any of the five values that is null is dropped by itself.
        log("trackAction", "actionEntity", actionEntity, "success", success, "source", source, "poiLatLng", poiLatLng, "slug", slug);
    }

    @Override
    public void logPoiDynamicButtonClicked(String uid, String buttonTitle, String buttonType, String buttonData) {
        log("logPoiDynamicButtonClicked", "uid", uid, "buttonTitle", buttonTitle, "buttonType", buttonType, "buttonData", buttonData);
    }

    @Override
    public void logLatLngSearch(LatLngEntity searchLatLng, String sourceString) {
        log("logLatLngSearch", "searchLatLng", searchLatLng, "sourceString", sourceString);
    }

    @Override
    public void logContributionsOpened() {
        log("logContributionsOpened");
    }

    @Override
    public void logContributionsShown() {
        log("logContributionsShown");
    }

    @Override
    public void logJammingStateChange(String name, String name2, LatLngEntity latLngEntity, LatLngEntity latLngEntity2, LatLngEntity latLngEntity3) {
        // The three LatLngEntity values go as three separate text parameters. A null one is
        // dropped without affecting the others.
        log("logJammingStateChange", "name", name, "name2", name2, "latLngEntity", latLngEntity, "latLngEntity2", latLngEntity2, "latLngEntity3", latLngEntity3);
    }

    @Override
    public void bannerClicked(String str, String toString, String data) {
        log("bannerClicked", "str", str, "toString", toString, "data", data);
    }

    @Override
    public void reportPanelDismissed(boolean z) {
        // A primitive boolean is boxed to Boolean, which matches none of the numeric checks. z is
        // therefore always present, as the text true or false.
        log("reportPanelDismissed", "z", z);
    }

    @Override
    public void imagesOpened(String str) {
        log("imagesOpened", "str", str);
    }

    @Override
    public void setUserLoggedIn(boolean isUserLoggedIn) {
        log("setUserLoggedIn", "isUserLoggedIn", isUserLoggedIn);
    }

    @Override
    public void logSearchClick(String sessionId, String id, String query) {
        log("logSearchClick", "sessionId", sessionId, "id", id, "query", query);
    }

    @Override
    public void adImpression(String adID) {
        log("adImpression", "adID", adID);
    }

    @Override
    public void logPipStart(long pipStartMillis) {
        // pipStartMillis is a primitive long, so it is always present as a long parameter.
        log("logPipStart", "pipStartMillis", pipStartMillis);
    }

    @Override
    public void logDeleteReview() {
        log("logDeleteReview");
    }

    @Override
    public void logAddImageOpened(String str) {
        log("logAddImageOpened", "str", str);
    }

    @Override
    public void logDismissClicked() {
        log("logDismissClicked");
    }

    @Override
    public void logEditProfileClicked() {
        log("logEditProfileClicked");
    }

    @Override
    public void trackBannerShown(ReportBannerEntity banner) {
        log("trackBannerShown", "banner", banner);
    }

    @Override
    public void logEditProfileShown() {
        log("logEditProfileShown");
    }

    @Override
    public void callClicked(String str, String id) {
        log("callClicked", "str", str, "id", id);
    }

    @Override
    public void logContributeMoreTrigger(String contributeMoreType) {
        log("logContributeMoreTrigger", "contributeMoreType", contributeMoreType);
    }

    @Override
    public void logFacilitiesOpened() {
        log("logFacilitiesOpened");
    }

    @Override
    public void logFavoritePageOpened() {
        log("logFavoritePageOpened");
    }

    @Override
    public void logGalleryImageClicked() {
        log("logGalleryImageClicked");
    }

    @Override
    public void logGalleryTagClicked(String poiId, String slug) {
        // The two strings go as text. A null slug leaves only poiId, and a null poiId leaves only
        // slug.
        log("logGalleryTagClicked", "poiId", poiId, "slug", slug);
    }

    @Override
    public void logHomeResume() {
        log("logHomeResume");
    }

    @Override
    public void logImageOpened() {
        log("logImageOpened");
    }

    @Override
    public void logEvent(String message) {
        log("logEvent", "message", message);
    }

    @Override
    public void logExploreFeedOpened(String regionId) {
        log("logExploreFeedOpened", "regionId", regionId);
    }

    @Override
    public void logExploreListingOpened(String title) {
        log("logExploreListingOpened", "title", title);
    }

    @Override
    public void poiDetailsOpened(String str, String id, String name, String category) {
        log("poiDetailsOpened", "str", str, "id", id, "name", name, "category", category);
    }

    @Override
    public void logGeneralProfileOpened(String str) {
        log("logGeneralProfileOpened", "str", str);
    }

    @Override
    public void logMissingPlaceClicked(String type) {
        log("logMissingPlaceClicked", "type", type);
    }

    @Override
    public void trackStoryNotified(String storyId, String notificationTitle, String notificationSubtitle, String notificationDescription, String notificationUri, long notificationDelay) {
        // Five strings and one number: notificationDelay is a primitive long, so it is sent as a
        // long even when every string is null.
        log("trackStoryNotified", "storyId", storyId, "notificationTitle", notificationTitle, "notificationSubtitle", notificationSubtitle, "notificationDescription", notificationDescription, "notificationUri", notificationUri, "notificationDelay", notificationDelay);
    }

    @Override
    public void logLoginScreenShown() {
        log("logLoginScreenShown");
    }

    @Override
    public void trackHistoryItemClick(NavigationHistoryEntity navigation) {
        log("trackHistoryItemClick", "navigation", navigation);
    }

    @Override
    public void logLogout() {
        log("logLogout");
    }

    @Override
    public void logMapClick() {
        log("logMapClick");
    }

    @Override
    public void logMapLongPress() {
        log("logMapLongPress");
    }

    @Override
    public void logNavigationCleared() {
        log("logNavigationCleared");
    }

    @Override
    public void H1(int i, float f2, double d2, double d3, long j) {
        // H1 logs under the name H1. i and j go as long values, while f2, d2 and d3 go as double
        // values. All five are primitives, so none can be dropped.
        log("H1", "i", i, "f2", f2, "d2", d2, "d3", d3, "j", j);
    }

    @Override
    public void logNavigationStopped() {
        log("logNavigationStopped");
    }

    @Override
    public void trackNavigationDetails(long timeTraveled, int routeTraveledPercentage, long j2, long traveledDistance, boolean routeChanged, int size) {
        // All six arguments are primitives, so all six parameters are present. The five numbers
        // are sent as long values, and routeChanged as the text true or false.
        log("trackNavigationDetails", "timeTraveled", timeTraveled, "routeTraveledPercentage", routeTraveledPercentage, "j2", j2, "traveledDistance", traveledDistance, "routeChanged", routeChanged, "size", size);
    }

    @Override
    public void setPipAvailable(boolean z) {
        log("setPipAvailable", "z", z);
    }

    @Override
    public void logPhotoUploadClicked() {
        log("logPhotoUploadClicked");
    }

    @Override
    public void logPoiQuestionDetailOpened() {
        log("logPoiQuestionDetailOpened");
    }

    @Override
    public void logPoiDeepLinkReceived(String str) {
        log("logPoiDeepLinkReceived", "str", str);
    }

    @Override
    public void logPoiQuestionsOpened() {
        log("logPoiQuestionsOpened");
    }

    @Override
    public void sendParkingListShown(int size) {
        log("sendParkingListShown", "size", size);
    }

    @Override
    public void logProfileOpened(String str) {
        log("logProfileOpened", "str", str);
    }

    @Override
    public void logPreviewClicked() {
        log("logPreviewClicked");
    }

    @Override
    public void showMapLocation(String str, SourceProvider Map, LatLngEntity latLngEntity) {
        // The SourceProvider argument is logged under the key Map. Since it is an object rather
        // than a number, its toString text is what gets sent.
        log("showMapLocation", "str", str, "Map", Map, "latLngEntity", latLngEntity);
    }

    @Override
    public void logPublicPlaceCategoryOpened(String id) {
        log("logPublicPlaceCategoryOpened", "id", id);
    }

    @Override
    public void logPublicPlaceCategoriesOpened() {
        log("logPublicPlaceCategoriesOpened");
    }

    @Override
    public void logQuestionAnswered() {
        log("logQuestionAnswered");
    }

    @Override
    public void logRatingChanged() {
        log("logRatingChanged");
    }

    @Override
    public void logVoiceMuted(boolean z) {
        log("logVoiceMuted", "z", z);
    }

    @Override
    public void logReviewThumbsDown(String str, String id) {
        log("logReviewThumbsDown", "str", str, "id", id);
    }

    @Override
    public void onRouteSelectionChanged(String str, int clickedRouteIndex) {
        log("onRouteSelectionChanged", "str", str, "clickedRouteIndex", clickedRouteIndex);
    }

    @Override
    public void J6(String str, String str2, String str3, String str4, String str5, String str6) {
        // J6 sends each of its six strings that is not null, under the keys str through str6.
        log("J6", "str", str, "str2", str2, "str3", str3, "str4", str4, "str5", str5, "str6", str6);
    }

    @Override
    public void logReviewThumbsUp(String str, String id) {
        log("logReviewThumbsUp", "str", str, "id", id);
    }

    @Override
    public void logReportReview() {
        log("logReportReview");
    }

    @Override
    public void logReviewImageClicked(String str) {
        log("logReviewImageClicked", "str", str);
    }

    @Override
    public void liveLocationFabClicked(boolean navigationAllowed, LatLngEntity lastLatLng) {
        log("liveLocationFabClicked", "navigationAllowed", navigationAllowed, "lastLatLng", lastLatLng);
    }

    @Override
    public void trackCamera(String clusterId, int cameraPenaltyTime, int cameraPenaltyLength) {
        // The two penalty ints are sent as long values, and clusterId as text.
        log("trackCamera", "clusterId", clusterId, "cameraPenaltyTime", cameraPenaltyTime, "cameraPenaltyLength", cameraPenaltyLength);
    }

    @Override
    public void logStateCleared(String str) {
        log("logStateCleared", "str", str);
    }

    @Override
    public void logResendClicked() {
        log("logResendClicked");
    }

    @Override
    public void trackSavedPlaceClick(String str, String token, boolean z) {
        log("trackSavedPlaceClick", "str", str, "token", token, "z", z);
    }

    @Override
    public void logReviewsOpened() {
        log("logReviewsOpened");
    }

    @Override
    public void logRouteDetailsClicked() {
        log("logRouteDetailsClicked");
    }

    @Override
    public void logStopListOpened(String stopId) {
        log("logStopListOpened", "stopId", stopId);
    }

    @Override
    public void onNavigationMusicPlayerError(String str) {
        log("onNavigationMusicPlayerError", "str", str);
    }

    @Override
    public void logRouteLoadCancelled() {
        log("logRouteLoadCancelled");
    }

    @Override
    public void onPlaceEdited(String focusField) {
        log("onPlaceEdited", "focusField", focusField);
    }

    @Override
    public void logRouteStarted() {
        log("logRouteStarted");
    }

    @Override
    public void onStoryDismissed(String storyId, String uri) {
        log("onStoryDismissed", "storyId", storyId, "uri", uri);
    }

    @Override
    public void logRouteToPoint() {
        log("logRouteToPoint");
    }

    @Override
    public void onStoryOpened(String storyId, String uri) {
        log("onStoryOpened", "storyId", storyId, "uri", uri);
    }

    @Override
    public void logRouteToSavedPlace() {
        log("logRouteToSavedPlace");
    }

    @Override
    public void logEvriTraClosed(String str, CloseViewCauseEntity closeCause, Boolean manual, EvriTraClosedAnalyticEntity entity) {
        // closeCause and entity go as toString text, and manual as true or false text. A null
        // manual flag is dropped rather than sent as false.
        log("logEvriTraClosed", "str", str, "closeCause", closeCause, "manual", manual, "entity", entity);
    }

    @Override
    public void logRoutesMapClicked() {
        log("logRoutesMapClicked");
    }

    @Override
    public void routeClicked(String str, Boolean isConnected, Boolean isLocationEnabled, String id, String name, String category, String str5, String str6) {
        // Eight parameters in all. The two Boolean flags are sent as text when set and left out
        // when null, and so is each of the six strings.
        log("routeClicked", "str", str, "isConnected", isConnected, "isLocationEnabled", isLocationEnabled, "id", id, "name", name, "category", category, "str5", str5, "str6", str6);
    }

    @Override
    public void logSavedPlacesMapShown() {
        log("logSavedPlacesMapShown");
    }

    @Override
    public void poiListingMoreClicked(String source, String BUTTON) {
        log("poiListingMoreClicked", "source", source, "BUTTON", BUTTON);
    }

    @Override
    public void poiOpened(String deepLinkPoiId, String str2) {
        log("poiOpened", "deepLinkPoiId", deepLinkPoiId, "str2", str2);
    }

    @Override
    public void logSavedPlacesOpened() {
        log("logSavedPlacesOpened");
    }

    @Override
    public void logSettingsClicked() {
        log("logSettingsClicked");
    }

    @Override
    public void logShareClicked() {
        log("logShareClicked");
    }

    @Override
    public void logSignInClicked() {
        log("logSignInClicked");
    }

    @Override
    public void logSignInResult() {
        log("logSignInResult");
    }

    @Override
    public void trackLocation(String provider, double latitude, double longitude, float accuracyMeters, Double altitudeMeters, Float altitudeAccuracyMeters, Float bearingDegrees, Float bearingAccuracyDegrees, Float speedMetersPerSecond, Float speedAccuracyMetersPerSecond, boolean isMock) {
        // latitude, longitude and accuracyMeters are primitives, so they are always sent as
        // doubles, and isMock always as text. The boxed altitude, bearing, speed and accuracy
        // values are dropped when null, so a fix without altitude yields fewer parameters. An
        // accuracy of 3.2f is widened and arrives as 3.200000047683716.
        log("trackLocation", "provider", provider, "latitude", latitude, "longitude", longitude, "accuracyMeters", accuracyMeters, "altitudeMeters", altitudeMeters, "altitudeAccuracyMeters", altitudeAccuracyMeters, "bearingDegrees", bearingDegrees, "bearingAccuracyDegrees", bearingAccuracyDegrees, "speedMetersPerSecond", speedMetersPerSecond, "speedAccuracyMetersPerSecond", speedAccuracyMetersPerSecond, "isMock", isMock);
    }

    @Override
    public void productMenuClicked(String id, String slug) {
        log("productMenuClicked", "id", id, "slug", slug);
    }

    @Override
    public void logDownloadCanceled(String name, int i, int i2) {
        // name goes as text, and the two ints i and i2 as long values that are always present.
        log("logDownloadCanceled", "name", name, "i", i, "i2", i2);
    }

    @Override
    public void logSimulationEnabled() {
        log("logSimulationEnabled");
    }

    @Override
    public void logStartClicked() {
        log("logStartClicked");
    }

    @Override
    public void logStopClicked() {
        log("logStopClicked");
    }

    @Override
    public void trackCommuneConversationDeepLink(String conversationId) {
        log("trackCommuneConversationDeepLink", "conversationId", conversationId);
    }

    @Override
    public void logSubmitAnswerOpened() {
        log("logSubmitAnswerOpened");
    }

    @Override
    public void logSubmitQuestionOpened() {
        log("logSubmitQuestionOpened");
    }

    @Override
    public void logSubmitUploadImages() {
        log("logSubmitUploadImages");
    }

    @Override
    public void logTaxiAvailable() {
        log("logTaxiAvailable");
    }

    @Override
    public void onEnableLocationRequested() {
        log("onEnableLocationRequested");
    }

    @Override
    public void trackFasterRouteShown(String routeLabel) {
        log("trackFasterRouteShown", "routeLabel", routeLabel);
    }

    @Override
    public void onExploreFeedCollapsed() {
        log("onExploreFeedCollapsed");
    }

    @Override
    public void regionSuggested(String originalRegion, String topicSlug) {
        log("regionSuggested", "originalRegion", originalRegion, "topicSlug", topicSlug);
    }

    @Override
    public void trackFilterChanged(String slug) {
        log("trackFilterChanged", "slug", slug);
    }

    @Override
    public void trackMarkerWithoutBanner(String clusterId) {
        log("trackMarkerWithoutBanner", "clusterId", clusterId);
    }

    @Override
    public void reviewFeedbackRemoved(String str, String id) {
        log("reviewFeedbackRemoved", "str", str, "id", id);
    }

    @Override
    public void trackDeepLinkHost(String newHost, String externalAppPackageName) {
        log("trackDeepLinkHost", "newHost", newHost, "externalAppPackageName", externalAppPackageName);
    }

    @Override
    public void trackOpenBaladDeepLink(String toString) {
        log("trackOpenBaladDeepLink", "toString", toString);
    }

    @Override
    public void trackParkingListOpened(int size) {
        log("trackParkingListOpened", "size", size);
    }

    @Override
    public void trackMarkerClicked(Map<String, Boolean> report) {
        // The map is not split into separate parameters. The whole map goes as one text value
        // under the key report. The StepReportEntity overload of trackMarkerClicked logs the same
        // event name with that entity's text under the same key.
        log("trackMarkerClicked", "report", report);
    }

    @Override
    public void onExploreFeedExpanded() {
        log("onExploreFeedExpanded");
    }

    @Override
    public void trackPoiAddReviewDeepLink(String poiId) {
        log("trackPoiAddReviewDeepLink", "poiId", poiId);
    }

    @Override
    public void onExploreFeedHalfExpanded() {
        log("onExploreFeedHalfExpanded");
    }

    @Override
    public void onLiveLocationSessionExpired() {
        log("onLiveLocationSessionExpired");
    }

    @Override
    public void logAirPollutionVisibilityChanged(boolean visible) {
        log("logAirPollutionVisibilityChanged", "visible", visible);
    }

    @Override
    public void trackBannerClosed(ReportBannerEntity banner, CloseViewCauseEntity AUTOMATICALLY, boolean z) {
        // The key is the literal AUTOMATICALLY. The value is whichever CloseViewCauseEntity the
        // caller passes, sent as its text, and it is dropped when null.
        log("trackBannerClosed", "banner", banner, "AUTOMATICALLY", AUTOMATICALLY, "z", z);
    }

    @Override
    public void onLiveLocationShareClicked() {
        log("onLiveLocationShareClicked");
    }

    @Override
    public void inlineIconClicked(String icon, String str2, String id) {
        log("inlineIconClicked", "icon", icon, "str2", str2, "id", id);
    }

    @Override
    public void onMissingPlaceAdded() {
        log("onMissingPlaceAdded");
    }

    @Override
    public void onNavigationMusicCloseClicked() {
        log("onNavigationMusicCloseClicked");
    }

    @Override
    public void trackPoiDeepLink(String poiToken) {
        log("trackPoiDeepLink", "poiToken", poiToken);
    }

    @Override
    public void onNavigationMusicNextClicked() {
        log("onNavigationMusicNextClicked");
    }

    @Override
    public void onNavigationMusicPauseClicked() {
        log("onNavigationMusicPauseClicked");
    }

    @Override
    public void reviewFeedbackSent(String str, String id) {
        log("reviewFeedbackSent", "str", str, "id", id);
    }

    @Override
    public void onNavigationMusicPlayClicked() {
        log("onNavigationMusicPlayClicked");
    }

    @Override
    public void onNavigationMusicRetryClicked() {
        log("onNavigationMusicRetryClicked");
    }

    @Override
    public void trackNavigationCancelled(Integer num, int i) {
        // num is a nullable Integer, left out when null and otherwise sent as a long. i is a
        // primitive int and is always sent.
        log("trackNavigationCancelled", "num", num, "i", i);
    }

    @Override
    public void onPtRouteReceived() {
        log("onPtRouteReceived");
    }

    @Override
    public void onRoutesReceived() {
        log("onRoutesReceived");
    }

    @Override
    public void logSavedPlaceClicked(String categoryId, String id, String id2) {
        log("logSavedPlaceClicked", "categoryId", categoryId, "id", id, "id2", id2);
    }

    @Override
    public void trackPoiFacilitiesDeepLink(String poiToken) {
        log("trackPoiFacilitiesDeepLink", "poiToken", poiToken);
    }

    @Override
    public void onWalkingRouteReceived() {
        log("onWalkingRouteReceived");
    }

    @Override
    public void poiClicked(String id, String source, String POI_ITEM) {
        // POI_ITEM is an ordinary string argument. The key POI_ITEM is fixed, and the caller's
        // value is what gets sent under it.
        log("poiClicked", "id", id, "source", source, "POI_ITEM", POI_ITEM);
    }

    @Override
    public void trackPoiMenuDeepLink(String poiToken) {
        log("trackPoiMenuDeepLink", "poiToken", poiToken);
    }

    @Override
    public void placeSaved() {
        log("placeSaved");
    }

    @Override
    public void poiSheetClicked() {
        log("poiSheetClicked");
    }

    @Override
    public void poiSheetClosed() {
        log("poiSheetClosed");
    }

    @Override
    public void postAuthorAvatarClicked() {
        log("postAuthorAvatarClicked");
    }

    @Override
    public void trackPoiQuestionDeepLink(String questionId) {
        log("trackPoiQuestionDeepLink", "questionId", questionId);
    }

    @Override
    public void postAuthorClicked() {
        log("postAuthorClicked");
    }

    @Override
    public void trackScreen(String toString) {
        log("trackScreen", "toString", toString);
    }

    @Override
    public void adBadgeClicked(String adID, String str2, String str3) {
        log("adBadgeClicked", "adID", adID, "str2", str2, "str3", str3);
    }

    @Override
    public void reportHasHome(boolean z) {
        log("reportHasHome", "z", z);
    }

    @Override
    public void postMenuClicked() {
        log("postMenuClicked");
    }

    @Override
    public void reportAlternativeRoutesOpened() {
        log("reportAlternativeRoutesOpened");
    }

    @Override
    public void trackScreenView(String str) {
        log("trackScreenView", "str", str);
    }

    @Override
    public void reportExitApp() {
        log("reportExitApp");
    }

    @Override
    public void reportExitNavigation() {
        log("reportExitNavigation");
    }

    @Override
    public void reportRemoveStopConfirmed() {
        log("reportRemoveStopConfirmed");
    }

    @Override
    public void savedPlaceAdded() {
        log("savedPlaceAdded");
    }

    @Override
    public void trackActionClick(String id, String actionType, String actionTitle, Map<String, Object> actionDetails) {
        // actionDetails is a Map<String, Object> sent as a single text value. Numbers inside it
        // therefore arrive as part of that text, not as numeric parameters.
        log("trackActionClick", "id", id, "actionType", actionType, "actionTitle", actionTitle, "actionDetails", actionDetails);
    }

    @Override
    public void singleImageOpened() {
        log("singleImageOpened");
    }

    @Override
    public void trackAboutClick() {
        log("trackAboutClick");
    }

    @Override
    public void W2(String str, boolean z) {
        // W2 sends str as text when it is not null, and z always, as true or false text.
        log("W2", "str", str, "z", z);
    }

    @Override
    public void trackAnswerSubmitted() {
        log("trackAnswerSubmitted");
    }

    @Override
    public void trackBack() {
        log("trackBack");
    }

    @Override
    public void logFavoritesVisibilityChanged(boolean visible) {
        log("logFavoritesVisibilityChanged", "visible", visible);
    }

    @Override
    public void reportHasWork(boolean z) {
        log("reportHasWork", "z", z);
    }

    @Override
    public void showMapPlace(String str, SourceProvider Map, LatLngEntity latLngEntity) {
        log("showMapPlace", "str", str, "Map", Map, "latLngEntity", latLngEntity);
    }

    @Override
    public void logReviewSourceChanged(String source, String id, String name) {
        log("logReviewSourceChanged", "source", source, "id", id, "name", name);
    }

    @Override
    public void trackBackPress() {
        log("trackBackPress");
    }

    @Override
    public void trackBugReportClick() {
        log("trackBugReportClick");
    }

    @Override
    public void trackDetails(String id, String title, String subtitle, Integer duration, String imageUrl) {
        // duration is a nullable Integer. A null leaves it out; otherwise it is sent as a long
        // next to the four strings.
        log("trackDetails", "id", id, "title", title, "subtitle", subtitle, "duration", duration, "imageUrl", imageUrl);
    }

    @Override
    public void trackBundleDeepLink() {
        log("trackBundleDeepLink");
    }

    @Override
    public void trackSpeechRecognitionError(String toString) {
        log("trackSpeechRecognitionError", "toString", toString);
    }

    @Override
    public void trackTrackingMode(String key) {
        log("trackTrackingMode", "key", key);
    }

    @Override
    public void logPoiCategorySelected(String displayName) {
        log("logPoiCategorySelected", "displayName", displayName);
    }

    @Override
    public void trackCancelLink() {
        log("trackCancelLink");
    }

    @Override
    public void trackCategoryAction() {
        log("trackCategoryAction");
    }

    @Override
    public void trackClearConfirm() {
        log("trackClearConfirm");
    }

    @Override
    public void addImageClicked(String str, String id, Boolean bool) {
        log("addImageClicked", "str", str, "id", id, "bool", bool);
    }

    @Override
    public void logPublicCategoryBookmarkClicked(String id, String title, Boolean isBookmarked) {
        log("logPublicCategoryBookmarkClicked", "id", id, "title", title, "isBookmarked", isBookmarked);
    }

    @Override
    public void bundleClicked(String slug) {
        log("bundleClicked", "slug", slug);
    }

    @Override
    public void trackClearHistoryClick() {
        log("trackClearHistoryClick");
    }

    @Override
    public void reviewsOpened(String str, String poiId, String reviewSource) {
        log("reviewsOpened", "str", str, "poiId", poiId, "reviewSource", reviewSource);
    }

    @Override
    public void trackCloseProfile() {
        log("trackCloseProfile");
    }

    @Override
    public void trackCompassClick() {
        log("trackCompassClick");
    }

    @Override
    public void trackContactClick() {
        log("trackContactClick");
    }

    @Override
    public void trackContributeTabDeepLink() {
        log("trackContributeTabDeepLink");
    }

    @Override
    public void ptInfoShown(PtPoiInfoEntity ptPoiInfo, String id, LatLngEntity latLng) {
        log("ptInfoShown", "ptPoiInfo", ptPoiInfo, "id", id, "latLng", latLng);
    }

    @Override
    public void directionsClicked(String id) {
        log("directionsClicked", "id", id);
    }

    @Override
    public void setBannerEnabled(boolean z) {
        log("setBannerEnabled", "z", z);
    }

    @Override
    public void trackDashboardClick() {
        log("trackDashboardClick");
    }

    @Override
    public void trackDeepLinkViewportChange() {
        log("trackDeepLinkViewportChange");
    }

    @Override
    public void reportNavigationBack(boolean isMapLoaded) {
        log("reportNavigationBack", "isMapLoaded", isMapLoaded);
    }

    @Override
    public void trackNavigationResumed(int i, int i2) {
        // This int overload and the String overload further down both log trackNavigationResumed.
        // The same event can therefore carry i and i2, or routeLabel with its progress values,
        // depending on which overload the caller uses.
        log("trackNavigationResumed", "i", i, "i2", i2);
    }

    @Override
    public void trackDeleteComment() {
        log("trackDeleteComment");
    }

    @Override
    public void trackDesignSystemClick() {
        log("trackDesignSystemClick");
    }

    @Override
    public void poiRowClicked(String action, String text, String id, String slug) {
        log("poiRowClicked", "action", action, "text", text, "id", id, "slug", slug);
    }

    @Override
    public void trackDestinationDismissed() {
        log("trackDestinationDismissed");
    }

    @Override
    public void trackDeviceInfoCopy() {
        log("trackDeviceInfoCopy");
    }

    @Override
    public void trackFasterRouteAccepted(String routeLabel, Integer currentStepIndex, Double distanceRemaining, Double durationRemaining, Double progressPercent, Integer voiceConfigId) {
        // currentStepIndex and voiceConfigId are boxed Integers sent as long values, and the three
        // Doubles are sent as double values. Each is dropped when null, so a call with only
        // routeLabel set yields one parameter.
        log("trackFasterRouteAccepted", "routeLabel", routeLabel, "currentStepIndex", currentStepIndex, "distanceRemaining", distanceRemaining, "durationRemaining", durationRemaining, "progressPercent", progressPercent, "voiceConfigId", voiceConfigId);
    }

    @Override
    public void trackDismiss() {
        log("trackDismiss");
    }

    @Override
    public void trackDismissDialog() {
        log("trackDismissDialog");
    }

    @Override
    public void logLiveTrafficVisibilityChanged(boolean z) {
        log("logLiveTrafficVisibilityChanged", "z", z);
    }

    @Override
    public void trackDownloadClick() {
        log("trackDownloadClick");
    }

    @Override
    public void logHistoryDeleted(NavigationHistoryEntity entity) {
        log("logHistoryDeleted", "entity", entity);
    }

    @Override
    public void trackAdvertClick(String id, String slug) {
        log("trackAdvertClick", "id", id, "slug", slug);
    }

    @Override
    public void trackDrawerClosed() {
        log("trackDrawerClosed");
    }

    @Override
    public void trackFailure(long responseTime, String message, boolean hasNetworkConnection, boolean hasHighBandwidth, String networkType) {
        // responseTime is a primitive long sent as a number, and the two connection flags always
        // go as text. The String overload below shares this event name but sends responseTime as
        // text.
        log("trackFailure", "responseTime", responseTime, "message", message, "hasNetworkConnection", hasNetworkConnection, "hasHighBandwidth", hasHighBandwidth, "networkType", networkType);
    }

    @Override
    public void trackResponse(long responseTime, int responseCode, boolean hasNetworkConnection, boolean hasHighBandwidth, String networkType) {
        // responseTime and responseCode are both sent as numbers. The boolean and int overload
        // further down logs the same trackResponse event, where responseTime arrives as text.
        log("trackResponse", "responseTime", responseTime, "responseCode", responseCode, "hasNetworkConnection", hasNetworkConnection, "hasHighBandwidth", hasHighBandwidth, "networkType", networkType);
    }

    @Override
    public void trackFailure(String responseTime, String message, String hasNetworkConnection, String hasHighBandwidth, ContentType networkType) {
        // ContentType declares no constants, so networkType can only be null, and this overload
        // never sends that parameter. The other four values are strings, so responseTime arrives
        // here as text rather than as a long.
        log("trackFailure", "responseTime", responseTime, "message", message, "hasNetworkConnection", hasNetworkConnection, "hasHighBandwidth", hasHighBandwidth, "networkType", networkType);
    }

    @Override
    public void trackDrawerOpened() {
        log("trackDrawerOpened");
    }

    @Override
    public void trackNavigationStarted(Integer num, int i) {
        log("trackNavigationStarted", "num", num, "i", i);
    }

    @Override
    public void trackBannerImpression(String id, String slug) {
        log("trackBannerImpression", "id", id, "slug", slug);
    }

    @Override
    public void logPipUsage(long usageMillis) {
        log("logPipUsage", "usageMillis", usageMillis);
    }

    @Override
    public void trackDriveClick() {
        log("trackDriveClick");
    }

    @Override
    public void logHistoryNavigated(NavigationHistoryEntity entity) {
        log("logHistoryNavigated", "entity", entity);
    }

    @Override
    public void logMapRotationChanged(boolean enabled) {
        log("logMapRotationChanged", "enabled", enabled);
    }

    @Override
    public void galleryOpened(String id) {
        log("galleryOpened", "id", id);
    }

    @Override
    public void trackEditComment() {
        log("trackEditComment");
    }

    @Override
    public void logSavedPlaceNavigationClicked(String categoryId, String id, String id2) {
        log("logSavedPlaceNavigationClicked", "categoryId", categoryId, "id", id, "id2", id2);
    }

    @Override
    public void trackExit() {
        log("trackExit");
    }

    @Override
    public void trackFavoriteClicked() {
        log("trackFavoriteClicked");
    }

    @Override
    public void trackFavoriteDeleted() {
        log("trackFavoriteDeleted");
    }

    @Override
    public void trackButtonBannerImpression(String id, String slug) {
        log("trackButtonBannerImpression", "id", id, "slug", slug);
    }

    @Override
    public void logAnswerFlagged(String id) {
        log("logAnswerFlagged", "id", id);
    }

    @Override
    public void logMapScaleChanged(boolean z) {
        log("logMapScaleChanged", "z", z);
    }

    @Override
    public void trackCancel(String id, String cancelActionTitle) {
        log("trackCancel", "id", id, "cancelActionTitle", cancelActionTitle);
    }

    @Override
    public void trackFavoriteIgnored() {
        log("trackFavoriteIgnored");
    }

    @Override
    public void logCallClicked(String id) {
        log("logCallClicked", "id", id);
    }

    @Override
    public void trackFavoriteSkipped() {
        log("trackFavoriteSkipped");
    }

    @Override
    public void logDownloadFinished(String name) {
        log("logDownloadFinished", "name", name);
    }

    @Override
    public void trackFeedbackCancelled() {
        log("trackFeedbackCancelled");
    }

    @Override
    public void f(int i, float f2, double d2, double d3, long j, long j2) {
        // f has the same shape as H1 with one more long, j2. All six arguments are primitives, so
        // all six parameters are always present.
        log("f", "i", i, "f2", f2, "d2", d2, "d3", d3, "j", j, "j2", j2);
    }

    @Override
    public void logDownloadStarted(String name) {
        log("logDownloadStarted", "name", name);
    }

    @Override
    public void trackNavigationEndEvent(int routeTraveledPercentage, long j, long traveledDistance, boolean routeChanged, Map<String, Integer> stepReportCounts) {
        // stepReportCounts is sent as one text parameter from the map's toString, not as one
        // parameter per entry.
        log("trackNavigationEndEvent", "routeTraveledPercentage", routeTraveledPercentage, "j", j, "traveledDistance", traveledDistance, "routeChanged", routeChanged, "stepReportCounts", stepReportCounts);
    }

    @Override
    public void logJammingState(String name) {
        log("logJammingState", "name", name);
    }

    @Override
    public void trackFeedbackClick() {
        log("trackFeedbackClick");
    }

    @Override
    public void trackHelpClick() {
        log("trackHelpClick");
    }

    @Override
    public void trackHelpClicked() {
        log("trackHelpClicked");
    }

    @Override
    public void logPoiImageClicked(String id) {
        log("logPoiImageClicked", "id", id);
    }

    @Override
    public void trackImageAction() {
        log("trackImageAction");
    }

    @Override
    public void logNetworkError(String str, Long time, boolean isConnected, boolean isFastConnection, String str2) {
        // time is a nullable Long, sent as a long or left out. The two connection flags are
        // primitives and always go as text.
        log("logNetworkError", "str", str, "time", time, "isConnected", isConnected, "isFastConnection", isFastConnection, "str2", str2);
    }

    @Override
    public void openLink(String actionData, String id, String slug) {
        log("openLink", "actionData", actionData, "id", id, "slug", slug);
    }

    @Override
    public void logProfileShared(String id) {
        log("logProfileShared", "id", id);
    }

    @Override
    public void trackImageClick() {
        log("trackImageClick");
    }

    @Override
    public void logReviewSubmitted(String id) {
        log("logReviewSubmitted", "id", id);
    }

    @Override
    public void logRouteClicked(String id) {
        log("logRouteClicked", "id", id);
    }

    @Override
    public void trackLoginClick() {
        log("trackLoginClick");
    }

    @Override
    public void trackLogoutClick() {
        log("trackLogoutClick");
    }

    @Override
    public void trackNavigateClick() {
        log("trackNavigateClick");
    }

    @Override
    public void logOffRouteDuration(ReportBannerEntity reportBannerEntity) {
        log("logOffRouteDuration", "reportBannerEntity", reportBannerEntity);
    }

    @Override
    public void trackNotificationsDeepLink() {
        log("trackNotificationsDeepLink");
    }

    @Override
    public void trackOpen() {
        log("trackOpen");
    }

    @Override
    public void trackOpenInMaps() {
        log("trackOpenInMaps");
    }

    @Override
    public void onExploreRegionListingExpanded(String title) {
        log("onExploreRegionListingExpanded", "title", title);
    }

    @Override
    public void poiImageClicked(String id) {
        log("poiImageClicked", "id", id);
    }

    @Override
    public void trackBannerAction(String id, String slug, String toString, String data) {
        log("trackBannerAction", "id", id, "slug", slug, "toString", toString, "data", data);
    }

    @Override
    public void poiSelected(String id) {
        log("poiSelected", "id", id);
    }

    @Override
    public void trackPanelButtonClick() {
        log("trackPanelButtonClick");
    }

    @Override
    public void poiShared(String id) {
        log("poiShared", "id", id);
    }

    @Override
    public void poiViewed(String id) {
        log("poiViewed", "id", id);
    }

    @Override
    public void i4(int i, float f2, double d2, double d3, long j, long j2) {
        // i4 sends the same six numeric parameters as f, under its own event name.
        log("i4", "i", i, "f2", f2, "d2", d2, "d3", d3, "j", j, "j2", j2);
    }

    @Override
    public void trackPoiClick() {
        log("trackPoiClick");
    }

    @Override
    public void trackPrimaryButtonClick() {
        log("trackPrimaryButtonClick");
    }

    @Override
    public void trackPrivacyClick() {
        log("trackPrivacyClick");
    }

    @Override
    public void logNightModeChanged(String selectedValue) {
        log("logNightModeChanged", "selectedValue", selectedValue);
    }

    @Override
    public void postExpandChanged(String NON_EXPANDABLE) {
        // The key NON_EXPANDABLE is fixed, and the string the caller passes is its value.
        log("postExpandChanged", "NON_EXPANDABLE", NON_EXPANDABLE);
    }

    @Override
    public void trackFeedbackShown(String phone, String id) {
        log("trackFeedbackShown", "phone", phone, "id", id);
    }

    @Override
    public void trackProfileDeepLink() {
        log("trackProfileDeepLink");
    }

    @Override
    public void trackNavigationPaused(String routeLabel, Integer currentStepIndex, Double distanceRemaining, Double durationRemaining, Double progressPercent, Integer voiceConfigId) {
        // This uses the same six-value progress shape as trackFasterRouteAccepted. Nulls drop
        // individual values, and the integers and doubles keep their numeric types.
        log("trackNavigationPaused", "routeLabel", routeLabel, "currentStepIndex", currentStepIndex, "distanceRemaining", distanceRemaining, "durationRemaining", durationRemaining, "progressPercent", progressPercent, "voiceConfigId", voiceConfigId);
    }

    @Override
    public void postViewed(String token) {
        log("postViewed", "token", token);
    }

    @Override
    public void trackProfileView() {
        log("trackProfileView");
    }

    @Override
    public void logHistoryQuickAccessAdded(NavigationHistoryEntity entity) {
        log("logHistoryQuickAccessAdded", "entity", entity);
    }

    @Override
    public void trackProgressUpdate() {
        log("trackProgressUpdate");
    }

    @Override
    public void trackQuickAccessClicked() {
        log("trackQuickAccessClicked");
    }

    @Override
    public void trackQuickAccessDeleted() {
        log("trackQuickAccessDeleted");
    }

    @Override
    public void trackQuickAccessDismissed() {
        log("trackQuickAccessDismissed");
    }

    @Override
    public void trackQuickAccessSaved() {
        log("trackQuickAccessSaved");
    }

    @Override
    public void logHistoryPlace(HistoryPlaceEntity entity) {
        log("logHistoryPlace", "entity", entity);
    }

    @Override
    public void trackRateClick() {
        log("trackRateClick");
    }

    @Override
    public void trackRecenterClick() {
        log("trackRecenterClick");
    }

    @Override
    public void trackLocationClick() {
        log("trackLocationClick");
    }

    @Override
    public void trackRecentsClick() {
        log("trackRecentsClick");
    }

    @Override
    public void updateMapRepresentation(String id, String image) {
        log("updateMapRepresentation", "id", id, "image", image);
    }

    @Override
    public void productMenuOpened(String id) {
        log("productMenuOpened", "id", id);
    }

    @Override
    public void trackResponse(boolean responseTime, int responseCode, int hasNetworkConnection, int hasHighBandwidth, boolean networkType) {
        // Here responseTime and networkType are booleans, sent as true or false text.
        // responseCode, hasNetworkConnection and hasHighBandwidth are ints, sent as long values.
        // Because the long overload above logs the same trackResponse event, hasNetworkConnection
        // and hasHighBandwidth arrive as text from one overload and as numbers from the other.
        log("trackResponse", "responseTime", responseTime, "responseCode", responseCode, "hasNetworkConnection", hasNetworkConnection, "hasHighBandwidth", hasHighBandwidth, "networkType", networkType);
    }

    @Override
    public void logProfileReported(String profileId) {
        log("logProfileReported", "profileId", profileId);
    }

    @Override
    public void trackReportClicked() {
        log("trackReportClicked");
    }

    @Override
    public void dialPoiField(String actionData, String id, String slug) {
        log("dialPoiField", "actionData", actionData, "id", id, "slug", slug);
    }

    @Override
    public void trackReportSubmitted() {
        log("trackReportSubmitted");
    }

    @Override
    public void trackReportingEnded() {
        log("trackReportingEnded");
    }

    @Override
    public void trackPermissionResult(String simpleName, String toString) {
        log("trackPermissionResult", "simpleName", simpleName, "toString", toString);
    }

    @Override
    public void m0(int i, float f2, double d2, double d3, long j) {
        // m0 has the same shape as H1: an int, a float, two doubles and a long, all sent as
        // numbers and always present.
        log("m0", "i", i, "f2", f2, "d2", d2, "d3", d3, "j", j);
    }

    @Override
    public void trackResetConfirm() {
        log("trackResetConfirm");
    }

    @Override
    public void trackRestrictionCancelled() {
        log("trackRestrictionCancelled");
    }

    @Override
    public void trackFeedbackSubmitted(String phone, String id, String outcome) {
        log("trackFeedbackSubmitted", "phone", phone, "id", id, "outcome", outcome);
    }

    @Override
    public void trackRestrictionConfirmed() {
        log("trackRestrictionConfirmed");
    }

    @Override
    public void trackRestrictionDialogShown() {
        log("trackRestrictionDialogShown");
    }

    @Override
    public void trackSavedPlace() {
        log("trackSavedPlace");
    }

    @Override
    public void reportAddStopToRoute(String str) {
        log("reportAddStopToRoute", "str", str);
    }

    @Override
    public void logQuestionFlagged(String exploreRegion) {
        log("logQuestionFlagged", "exploreRegion", exploreRegion);
    }

    @Override
    public void trackSavedPlacesClick() {
        log("trackSavedPlacesClick");
    }

    @Override
    public void logOriginChanged(LatLngEntity latLngEntity) {
        log("logOriginChanged", "latLngEntity", latLngEntity);
    }

    @Override
    public void trackScreenView() {
        // This overload logs trackScreenView with an empty Bundle. trackScreenView(String) above
        // logs the same event name with str added.
        log("trackScreenView");
    }

    @Override
    public void n6(boolean z, long j) {
        // n6 sends z as true or false text and j as a long. Both are primitives and always
        // present.
        log("n6", "z", z, "j", j);
    }

    @Override
    public void reportNewTripStop(String str) {
        log("reportNewTripStop", "str", str);
    }

    @Override
    public void trackRouteAbandon(String routeLabel, Integer currentStepIndex, Double distanceRemaining, Double durationRemaining, Double progressPercent, Long l) {
        // Unlike the paused and resumed events, the last value here is a nullable Long rather than
        // an Integer. It is sent as a long when set and dropped when null.
        log("trackRouteAbandon", "routeLabel", routeLabel, "currentStepIndex", currentStepIndex, "distanceRemaining", distanceRemaining, "durationRemaining", durationRemaining, "progressPercent", progressPercent, "l", l);
    }

    @Override
    public void trackButtonBannerAction(String id, String slug, String toString, String data) {
        log("trackButtonBannerAction", "id", id, "slug", slug, "toString", toString, "data", data);
    }

    @Override
    public void trackPoiAction(String source, String id) {
        log("trackPoiAction", "source", source, "id", id);
    }

    @Override
    public void o2(String str, String str2, String str3, String str4) {
        // o2 sends up to four strings, under the keys str through str4.
        log("o2", "str", str, "str2", str2, "str3", str3, "str4", str4);
    }

    @Override
    public void logRestrictionsVisibilityChanged(boolean visible) {
        log("logRestrictionsVisibilityChanged", "visible", visible);
    }

    @Override
    public void trackServiceCreated() {
        log("trackServiceCreated");
    }

    @Override
    public void trackServiceDestroyed() {
        log("trackServiceDestroyed");
    }

    @Override
    public void onPoiQuestionSubmitted(String id) {
        log("onPoiQuestionSubmitted", "id", id);
    }

    @Override
    public void trackPoiClick(String id, String str2) {
        // This is one of three trackPoiClick overloads, and it logs only id and str2. The
        // no-argument overload logs no parameters, and the eight-argument overload logs the
        // source, flags and POI fields.
        log("trackPoiClick", "id", id, "str2", str2);
    }

    @Override
    public void postSaved(String token) {
        log("postSaved", "token", token);
    }

    @Override
    public void showMapPoi(String str, SourceProvider Map, LatLngEntity latLngEntity) {
        log("showMapPoi", "str", str, "Map", Map, "latLngEntity", latLngEntity);
    }

    @Override
    public void trackMusicStart(String recognizedSpeech, String artist, String title) {
        log("trackMusicStart", "recognizedSpeech", recognizedSpeech, "artist", artist, "title", title);
    }

    @Override
    public void trackPoiOpened(String poiId, String str2) {
        log("trackPoiOpened", "poiId", poiId, "str2", str2);
    }

    @Override
    public void trackServiceStartCommand() {
        log("trackServiceStartCommand");
    }

    @Override
    public void trackSettingsClick() {
        log("trackSettingsClick");
    }

    @Override
    public void trackShareClick() {
        log("trackShareClick");
    }

    @Override
    public void trackSnapshotsClick() {
        log("trackSnapshotsClick");
    }

    @Override
    public void trackSpeechRecognitionStart() {
        log("trackSpeechRecognitionStart");
    }

    @Override
    public void trackStoryShown(String str, int routeTraveledPercentage, long traveledDistance) {
        log("trackStoryShown", "str", str, "routeTraveledPercentage", routeTraveledPercentage, "traveledDistance", traveledDistance);
    }

    @Override
    public void trackSubmitProfile() {
        log("trackSubmitProfile");
    }

    @Override
    public void reportStopDialogShown(String title) {
        log("reportStopDialogShown", "title", title);
    }

    @Override
    public void postUnsaved(String token) {
        log("postUnsaved", "token", token);
    }

    @Override
    public void trackSuggestionsDismissed() {
        log("trackSuggestionsDismissed");
    }

    @Override
    public void reportStopDismissed(String title) {
        log("reportStopDismissed", "title", title);
    }

    @Override
    public void trackSyncFailure() {
        log("trackSyncFailure");
    }

    @Override
    public void openChromeTabLink(String actionData, String id, String slug) {
        log("openChromeTabLink", "actionData", actionData, "id", id, "slug", slug);
    }

    @Override
    public void trackTermsClick() {
        log("trackTermsClick");
    }

    @Override
    public void trackTrackingNorth() {
        log("trackTrackingNorth");
    }

    @Override
    public void trackTrafficLayersOpened() {
        log("trackTrafficLayersOpened");
    }

    @Override
    public void trackNavigationResumed(String routeLabel, Integer currentStepIndex, Double distanceRemaining, Double durationRemaining, Double progressPercent, Integer voiceConfigId) {
        log("trackNavigationResumed", "routeLabel", routeLabel, "currentStepIndex", currentStepIndex, "distanceRemaining", distanceRemaining, "durationRemaining", durationRemaining, "progressPercent", progressPercent, "voiceConfigId", voiceConfigId);
    }

    @Override
    public void s(CommuneSource communeSource, boolean z) {
        // communeSource is an enum with no toString of its own, so it arrives as its constant
        // name. That is ChatMessages, not the chat_messages held in its source field.
        log("s", "communeSource", communeSource, "z", z);
    }

    @Override
    public void s0(String str, String str2, String str3, String str4) {
        log("s0", "str", str, "str2", str2, "str3", str3, "str4", str4);
    }

    @Override
    public void trackReportAction(ReportBannerEntity banner, String action, long time, boolean hasSavedReport) {
        // time is a primitive long, always sent as a number. hasSavedReport goes as text, and
        // banner and action go as text when not null.
        log("trackReportAction", "banner", banner, "action", action, "time", time, "hasSavedReport", hasSavedReport);
    }

    @Override
    public void trackUpdateCancelled() {
        log("trackUpdateCancelled");
    }

    @Override
    public void trackLiveLocationShown(boolean locationEnabled, LatLngEntity lastLatLng) {
        log("trackLiveLocationShown", "locationEnabled", locationEnabled, "lastLatLng", lastLatLng);
    }

    @Override
    public void trackTripSelection(String name, PtPoiInfoEntity ptPoiInfo, String id, LatLngEntity latLng) {
        log("trackTripSelection", "name", name, "ptPoiInfo", ptPoiInfo, "id", id, "latLng", latLng);
    }

    @Override
    public void reportStopTimeout(String str) {
        log("reportStopTimeout", "str", str);
    }

    @Override
    public void trackSearchSource(String poiToken, String str2) {
        log("trackSearchSource", "poiToken", poiToken, "str2", str2);
    }

    @Override
    public void trackInlineIconClick(String icon, String source, String id) {
        log("trackInlineIconClick", "icon", icon, "source", source, "id", id);
    }

    @Override
    public void shareLinkRequested(String id) {
        log("shareLinkRequested", "id", id);
    }

    @Override
    public void trackUpdateDismissed() {
        log("trackUpdateDismissed");
    }

    @Override
    public void trackUpdateLaterClicked() {
        log("trackUpdateLaterClicked");
    }

    @Override
    public void trackUpdateStarted() {
        log("trackUpdateStarted");
    }

    @Override
    public void trackVoiceSearch() {
        log("trackVoiceSearch");
    }

    @Override
    public void trackContributesDeepLink(String slug) {
        log("trackContributesDeepLink", "slug", slug);
    }

    @Override
    public void trackDislikeImage(String id) {
        log("trackDislikeImage", "id", id);
    }

    @Override
    public void u0() {
        // u0, like the other short-named methods below that take no arguments, logs an event under
        // its own name with no parameters.
        log("u0");
    }

    @Override
    public void u1() {
        log("u1");
    }

    @Override
    public void reportHasSavedPlaces(boolean isNotEmpty) {
        log("reportHasSavedPlaces", "isNotEmpty", isNotEmpty);
    }

    @Override
    public void trackLikeImage(String id) {
        log("trackLikeImage", "id", id);
    }

    @Override
    public void u4(String str, String str2, String str3, String str4) {
        // u4 takes four strings and sends each non-null one as text, under str through str4.
        log("u4", "str", str, "str2", str2, "str3", str3, "str4", str4);
    }

    @Override
    public void u5() {
        log("u5");
    }

    @Override
    public void trackMusicNotFound(String recognizedSpeech) {
        log("trackMusicNotFound", "recognizedSpeech", recognizedSpeech);
    }

    @Override
    public void trackNext(String id) {
        log("trackNext", "id", id);
    }

    @Override
    public void v0() {
        log("v0");
    }

    @Override
    public void trackPanelItemClick(String slug) {
        log("trackPanelItemClick", "slug", slug);
    }

    @Override
    public void v2() {
        log("v2");
    }

    @Override
    public void v3() {
        log("v3");
    }

    @Override
    public void trackPrevious(String id) {
        log("trackPrevious", "id", id);
    }

    @Override
    public void v6() {
        log("v6");
    }

    @Override
    public void v7(String str, String str2) {
        log("v7", "str", str, "str2", str2);
    }

    @Override
    public void w() {
        log("w");
    }

    @Override
    public void trackManeuverChange(String type, String modifier, String instructionRoadName) {
        log("trackManeuverChange", "type", type, "modifier", modifier, "instructionRoadName", instructionRoadName);
    }

    @Override
    public void trackSpeechRecognized(String recognizedSpeech) {
        log("trackSpeechRecognized", "recognizedSpeech", recognizedSpeech);
    }

    @Override
    public void trackSearchAdvertImpression(String id, String type, String impressionUrl, String searchQuery, String bundleSessionId, AdvertSubmitSource source) {
        // source is an AdvertSubmitSource, which does not override toString. It is therefore sent
        // by constant name, as SubmitHorizontal or SubmitVertical.
        log("trackSearchAdvertImpression", "id", id, "type", type, "impressionUrl", impressionUrl, "searchQuery", searchQuery, "bundleSessionId", bundleSessionId, "source", source);
    }

    @Override
    public void w4() {
        log("w4");
    }

    @Override
    public void trackTaxiPlanName(String name) {
        log("trackTaxiPlanName", "name", name);
    }

    @Override
    public void w7() {
        log("w7");
    }

    @Override
    public void setInstalledApps(Map<String, Boolean> installedApps) {
        // installedApps becomes one text parameter. A map of two apps gives a single value listing
        // both, not two parameters.
        log("setInstalledApps", "installedApps", installedApps);
    }

    @Override
    public void x0(String str, String str2) {
        log("x0", "str", str, "str2", str2);
    }

    @Override
    public void x1() {
        log("x1");
    }

    @Override
    public void trackAnswerSubmitted(String questionId) {
        log("trackAnswerSubmitted", "questionId", questionId);
    }

    @Override
    public void trackDestinationClicked(LatLngEntity location) {
        log("trackDestinationClicked", "location", location);
    }

    @Override
    public void x4() {
        log("x4");
    }

    @Override
    public void x5() {
        log("x5");
    }

    @Override
    public void x6() {
        log("x6");
    }

    @Override
    public void x7() {
        log("x7");
    }

    @Override
    public void y() {
        log("y");
    }

    @Override
    public void y0() {
        log("y0");
    }

    @Override
    public void y2(String str, String str2) {
        // y2 sends its two strings under str and str2; a null one is left out.
        log("y2", "str", str, "str2", str2);
    }

    @Override
    public void y3() {
        log("y3");
    }

    @Override
    public void trackListingsTitle(String listingsTitle) {
        log("trackListingsTitle", "listingsTitle", listingsTitle);
    }

    @Override
    public void trackRegionStatus(ExploreRegion listingsRegion) {
        // listingsRegion is sent by its constant name, such as ExploreFeed, not by the source
        // string explore_feed held in the enum.
        log("trackRegionStatus", "listingsRegion", listingsRegion);
    }

    @Override
    public void y6() {
        log("y6");
    }

    @Override
    public void y7() {
        log("y7");
    }

    @Override
    public void trackSearchSubmitDeepLink(String searchQuery) {
        log("trackSearchSubmitDeepLink", "searchQuery", searchQuery);
    }

    @Override
    public void z0() {
        log("z0");
    }

    @Override
    public void trackSimulateRouteToggle(String str) {
        log("trackSimulateRouteToggle", "str", str);
    }

    @Override
    public void z2() {
        log("z2");
    }

    @Override
    public void onPreviewRoutesDrawn(long executionTime, int routesCount, long averageDistance) {
        // All three values are primitives, so they are sent as long values and always present. The
        // int routesCount is widened in the same way as the two longs.
        log("onPreviewRoutesDrawn", "executionTime", executionTime, "routesCount", routesCount, "averageDistance", averageDistance);
    }

    @Override
    public void feedLoadTime(long loadedTime) {
        log("feedLoadTime", "loadedTime", loadedTime);
    }

    @Override
    public void liveLocationShareStarted(String duration) {
        log("liveLocationShareStarted", "duration", duration);
    }

    @Override
    public void logInlineIconClicked(String icon, String source, String poiId) {
        log("logInlineIconClicked", "icon", icon, "source", source, "poiId", poiId);
    }

    @Override
    public void logProfileActionClicked(String profileId, String type, String data) {
        log("logProfileActionClicked", "profileId", profileId, "type", type, "data", data);
    }

    @Override
    public void logResponseTime(long responseTime, boolean isFastConnection, String networkType) {
        log("logResponseTime", "responseTime", responseTime, "isFastConnection", isFastConnection, "networkType", networkType);
    }

    @Override
    public void logRouteProgress(int progress, String poiId, String appSession, boolean isOffRoute) {
        log("logRouteProgress", "progress", progress, "poiId", poiId, "appSession", appSession, "isOffRoute", isOffRoute);
    }

    @Override
    public void logRouteCalculation(String unitSystem, String navigationMarkerName, String voiceTitle, Integer voiceId, String tagType, Double duration, Double distance, String routeUuid, LatLngEntity destinationPoint, boolean isVoiceMuted, String poiId) {
        // Eleven parameters. duration and distance go as double and voiceId as long, each only
        // when not null. destinationPoint goes as its toString text, and isVoiceMuted is always
        // sent as text.
        log("logRouteCalculation", "unitSystem", unitSystem, "navigationMarkerName", navigationMarkerName, "voiceTitle", voiceTitle, "voiceId", voiceId, "tagType", tagType, "duration", duration, "distance", distance, "routeUuid", routeUuid, "destinationPoint", destinationPoint, "isVoiceMuted", isVoiceMuted, "poiId", poiId);
    }

    @Override
    public void reportLocationPermissionMissing(boolean isApproximate, boolean hasBundledInstance) {
        log("reportLocationPermissionMissing", "isApproximate", isApproximate, "hasBundledInstance", hasBundledInstance);
    }

    @Override
    public void reportRenderMetrics(long duration, int featuresCount, boolean includeAlt) {
        log("reportRenderMetrics", "duration", duration, "featuresCount", featuresCount, "includeAlt", includeAlt);
    }

    @Override
    public void setDynamicLayerVisibility(String id, String image, boolean isVisible) {
        log("setDynamicLayerVisibility", "id", id, "image", image, "isVisible", isVisible);
    }

    @Override
    public void trackExternalLaunch(String appName, boolean summonSuccess, boolean launchClickSuccess) {
        log("trackExternalLaunch", "appName", appName, "summonSuccess", summonSuccess, "launchClickSuccess", launchClickSuccess);
    }

    @Override
    public void trackMarkerClicked(StepReportEntity report) {
        log("trackMarkerClicked", "report", report);
    }

    @Override
    public void trackNetwork(long responseTime, boolean hasHighBandwidth, String networkType) {
        log("trackNetwork", "responseTime", responseTime, "hasHighBandwidth", hasHighBandwidth, "networkType", networkType);
    }

    @Override
    public void trackPoiClick(String source, Boolean isNavigating, Boolean isLocationEnabled, String poiId, String poiName, String poiCategory, String str, String str2) {
        // The eight-argument trackPoiClick overload. isNavigating and isLocationEnabled go as text
        // when set and are dropped when null.
        log("trackPoiClick", "source", source, "isNavigating", isNavigating, "isLocationEnabled", isLocationEnabled, "poiId", poiId, "poiName", poiName, "poiCategory", poiCategory, "str", str, "str2", str2);
    }

    @Override
    public void trackReportSent(ReportBannerEntity banner) {
        log("trackReportSent", "banner", banner);
    }

    @Override
    public void trackReportShown(ReportBannerEntity banner, CloseViewCauseEntity cause, boolean hasReportId) {
        log("trackReportShown", "banner", banner, "cause", cause, "hasReportId", hasReportId);
    }

    @Override
    public void trackRerouteResult(double oldRemainingDuration, double newRemainingDuration, double oldDistanceTraveled, double newDistanceTraveled, String oldRouteUuid, String newRouteUuid, double elapsedSeconds, String routeChangeReason) {
        // The four distance and duration values and elapsedSeconds are primitives, always sent as
        // doubles. The two route ids and the reason are sent as text when not null.
        log("trackRerouteResult", "oldRemainingDuration", oldRemainingDuration, "newRemainingDuration", newRemainingDuration, "oldDistanceTraveled", oldDistanceTraveled, "newDistanceTraveled", newDistanceTraveled, "oldRouteUuid", oldRouteUuid, "newRouteUuid", newRouteUuid, "elapsedSeconds", elapsedSeconds, "routeChangeReason", routeChangeReason);
    }

    @Override
    public void trackRouteSelected(int position, int transitStepCount) {
        log("trackRouteSelected", "position", position, "transitStepCount", transitStepCount);
    }

    @Override
    public void trackSessionDuration(long elapsed) {
        // elapsed is a primitive long, so the event always carries it as a number.
        log("trackSessionDuration", "elapsed", elapsed);
    }

    @Override
    public void trackStoryHidden(String storyId, CloseViewCauseEntity cause, Boolean manual, String source) {
        // cause goes as its toString text and manual as true or false text. Each is dropped when
        // null, independently of storyId and source.
        log("trackStoryHidden", "storyId", storyId, "cause", cause, "manual", manual, "source", source);
    }

    /**
     * Firebase Analytics queues and sends its events itself, so nothing is held here to flush.
     */
    @Override
    public void flush() {
    }

    @Override
    public void onAppMovedToBackground(int processId) {
        // processId is an int sent as a long. The background and foreground events both use the
        // key processId.
        log("onAppMovedToBackground", "processId", processId);
    }

    @Override
    public void onAppMovedToForeground(int processId) {
        log("onAppMovedToForeground", "processId", processId);
    }
}
