/*
 * Declares a large set of fire-and-forget analytics events. Each method returns void, so a caller
 * gets nothing back from reporting an event. Many events come in overloaded forms with different
 * parameter lists, and many take long runs of same-typed arguments, so only position tells those
 * arguments apart. Boxed parameters (Boolean, Integer, Long, Double, Float) may receive null,
 * while primitive ones always carry a value.
 */
package app.core;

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

public interface EventTracker {
    void logPoiClicked(String str, String str2);

    void feedLoadMoreRequested();

    void initNavigationData();

    void trackDeepLinkLocationAction(String str);

    void logConversationOpened(String str);

    void liveLocationLinkCancelled();

    void logActionButtonClick();

    void logAddReviewShown();

    void logPoiSeen(String str, int i);

    void logCancelRoute();

    void logClearSavedPlaces();

    void logCodeSent();

    void logCommentRatingChanged();

    /**
     * Has the same parameter list as addImageClicked. They are separate methods, so callers pick
     * one by name, and the Boolean may be null.
     */
    void logAddImageClicked(String str, String str2, Boolean bool);

    void logContinueClicked();

    void logContributeTabOpened();

    void ptInfoDetailsOpened(PtPoiInfoEntity ptPoiInfoEntity, String str, LatLngEntity latLngEntity);

    void logContributeTabShown();

    void logContributeTutorialOpened();

    /**
     * The Boolean is boxed and may be null, and the three trailing strings share a type, so
     * passing them out of order still compiles.
     */
    void trackAction(DynamiteActionEntity dynamiteActionEntity, Boolean bool, String str, String str2, String str3);

    void logPoiDynamicButtonClicked(String str, String str2, String str3, String str4);

    void logLatLngSearch(LatLngEntity latLngEntity, String str);

    void logContributionsOpened();

    void logContributionsShown();

    /**
     * Takes three LatLngEntity points after two strings, and swapping the points still compiles.
     */
    void logJammingStateChange(String str, String str2, LatLngEntity latLngEntity, LatLngEntity latLngEntity2, LatLngEntity latLngEntity3);

    void bannerClicked(String str, String str2, String str3);

    void reportPanelDismissed(boolean z);

    void imagesOpened(String str);

    void setUserLoggedIn(boolean z);

    void logSearchClick(String str, String str2, String str3);

    void adImpression(String str);

    void logPipStart(long j);

    void logDeleteReview();

    void logAddImageOpened(String str);

    void logDismissClicked();

    void logEditProfileClicked();

    void trackBannerShown(ReportBannerEntity reportBannerEntity);

    void logEditProfileShown();

    void callClicked(String str, String str2);

    void logContributeMoreTrigger(String str);

    void logFacilitiesOpened();

    void logFavoritePageOpened();

    void logGalleryImageClicked();

    void logGalleryTagClicked(String str, String str2);

    void logHomeResume();

    /**
     * Deprecated, like several others here, so the compiler warns at each call site.
     */
    @Deprecated
    void logImageOpened();

    void logEvent(String str);

    void logExploreFeedOpened(String str);

    void logExploreListingOpened(String str);

    void poiDetailsOpened(String str, String str2, String str3, String str4);

    void logGeneralProfileOpened(String str);

    void logMissingPlaceClicked(String str);

    /**
     * Five strings come before the long, and only their order tells them apart.
     */
    void trackStoryNotified(String str, String str2, String str3, String str4, String str5, long j);

    @Deprecated
    void logLoginScreenShown();

    void trackHistoryItemClick(NavigationHistoryEntity navigationHistoryEntity);

    void logLogout();

    void logMapClick();

    void logMapLongPress();

    void logNavigationCleared();

    void H1(int i, float f2, double d2, double d3, long j);

    void logNavigationStopped();

    /**
     * Mixes three long and two int values, so a value placed in the wrong slot of the same type
     * still compiles.
     */
    void trackNavigationDetails(long j, int i, long j2, long j3, boolean z, int i2);

    void setPipAvailable(boolean z);

    void logPhotoUploadClicked();

    void logPoiQuestionDetailOpened();

    void logPoiDeepLinkReceived(String str);

    void logPoiQuestionsOpened();

    void sendParkingListShown(int i);

    void logProfileOpened(String str);

    void logPreviewClicked();

    void showMapLocation(String str, SourceProvider sourceProvider, LatLngEntity latLngEntity);

    void logPublicPlaceCategoryOpened(String str);

    void logPublicPlaceCategoriesOpened();

    void logQuestionAnswered();

    void logRatingChanged();

    void logVoiceMuted(boolean z);

    void logReviewThumbsDown(String str, String str2);

    void onRouteSelectionChanged(String str, int i);

    void J6(String str, String str2, String str3, String str4, String str5, String str6);

    void logReviewThumbsUp(String str, String str2);

    void logReportReview();

    void logReviewImageClicked(String str);

    void liveLocationFabClicked(boolean z, LatLngEntity latLngEntity);

    void trackCamera(String str, int i, int i2);

    void logStateCleared(String str);

    void logResendClicked();

    void trackSavedPlaceClick(String str, String str2, boolean z);

    void logReviewsOpened();

    void logRouteDetailsClicked();

    void logStopListOpened(String str);

    void onNavigationMusicPlayerError(String str);

    void logRouteLoadCancelled();

    void onPlaceEdited(String str);

    void logRouteStarted();

    void onStoryDismissed(String str, String str2);

    void logRouteToPoint();

    void onStoryOpened(String str, String str2);

    void logRouteToSavedPlace();

    void logEvriTraClosed(String str, CloseViewCauseEntity closeViewCauseEntity, Boolean bool, EvriTraClosedAnalyticEntity evriTraClosedAnalyticEntity);

    void logRoutesMapClicked();

    /**
     * Six strings surround two boxed Booleans that may be null, and each string is identified only
     * by its position.
     */
    void routeClicked(String str, Boolean bool, Boolean bool2, String str2, String str3, String str4, String str5, String str6);

    void logSavedPlacesMapShown();

    void poiListingMoreClicked(String str, String str2);

    void poiOpened(String str, String str2);

    void logSavedPlacesOpened();

    @Deprecated
    void logSettingsClicked();

    @Deprecated
    void logShareClicked();

    void logSignInClicked();

    void logSignInResult();

    /**
     * Only the two doubles and the final boolean always carry a value; the Double and the five
     * Float arguments are boxed and may be null.
     */
    void trackLocation(String str, double d2, double d3, float f2, Double d4, Float f3, Float f4, Float f5, Float f6, Float f7, boolean z);

    void productMenuClicked(String str, String str2);

    void logDownloadCanceled(String str, int i, int i2);

    void logSimulationEnabled();

    void logStartClicked();

    void logStopClicked();

    void trackCommuneConversationDeepLink(String str);

    void logSubmitAnswerOpened();

    void logSubmitQuestionOpened();

    void logSubmitUploadImages();

    void logTaxiAvailable();

    void onEnableLocationRequested();

    void trackFasterRouteShown(String str);

    void onExploreFeedCollapsed();

    void regionSuggested(String str, String str2);

    void trackFilterChanged(String str);

    void trackMarkerWithoutBanner(String str);

    void reviewFeedbackRemoved(String str, String str2);

    void trackDeepLinkHost(String newHost, String str);

    void trackOpenBaladDeepLink(String str);

    void trackParkingListOpened(int i);

    /**
     * Overloaded with trackMarkerClicked(StepReportEntity); this form takes a map from names to
     * Boolean flags.
     */
    void trackMarkerClicked(Map<String, Boolean> map);

    void onExploreFeedExpanded();

    void trackPoiAddReviewDeepLink(String str);

    void onExploreFeedHalfExpanded();

    void onLiveLocationSessionExpired();

    void logAirPollutionVisibilityChanged(boolean visible);

    void trackBannerClosed(ReportBannerEntity reportBannerEntity, CloseViewCauseEntity closeViewCauseEntity, boolean z);

    void onLiveLocationShareClicked();

    void inlineIconClicked(String str, String str2, String str3);

    void onMissingPlaceAdded();

    void onNavigationMusicCloseClicked();

    void trackPoiDeepLink(String str);

    void onNavigationMusicNextClicked();

    void onNavigationMusicPauseClicked();

    void reviewFeedbackSent(String str, String str2);

    void onNavigationMusicPlayClicked();

    void onNavigationMusicRetryClicked();

    /**
     * The Integer may be null while the int always carries a value, and trackNavigationStarted has
     * the same shape.
     */
    void trackNavigationCancelled(Integer num, int i);

    void onPtRouteReceived();

    void onRoutesReceived();

    void logSavedPlaceClicked(String str, String str2, String str3);

    void trackPoiFacilitiesDeepLink(String str);

    void onWalkingRouteReceived();

    void poiClicked(String str, String str2, String str3);

    void trackPoiMenuDeepLink(String str);

    void placeSaved();

    void poiSheetClicked();

    void poiSheetClosed();

    void postAuthorAvatarClicked();

    void trackPoiQuestionDeepLink(String str);

    void postAuthorClicked();

    void trackScreen(String str);

    void adBadgeClicked(String str, String str2, String str3);

    void reportHasHome(boolean z);

    void postMenuClicked();

    void reportAlternativeRoutesOpened();

    void trackScreenView(String str);

    void reportExitApp();

    void reportExitNavigation();

    void reportRemoveStopConfirmed();

    void savedPlaceAdded();

    /**
     * Extra properties go in the map, whose values may be of any type.
     */
    void trackActionClick(String str, String str2, String str3, Map<String, Object> map);

    void singleImageOpened();

    void trackAboutClick();

    void W2(String str, boolean z);

    /**
     * Overloaded with trackAnswerSubmitted(String).
     */
    void trackAnswerSubmitted();

    void trackBack();

    void logFavoritesVisibilityChanged(boolean visible);

    void reportHasWork(boolean z);

    void showMapPlace(String str, SourceProvider sourceProvider, LatLngEntity latLngEntity);

    void logReviewSourceChanged(String i, String str, String bundleSource);

    void trackBackPress();

    void trackBugReportClick();

    void trackDetails(String str, String str2, String str3, Integer num, String str4);

    void trackBundleDeepLink();

    void trackSpeechRecognitionError(String str);

    void trackTrackingMode(String str);

    void logPoiCategorySelected(String str);

    void trackCancelLink();

    void trackCategoryAction();

    void trackClearConfirm();

    void addImageClicked(String str, String str2, Boolean bool);

    void logPublicCategoryBookmarkClicked(String str, String str2, Boolean bool);

    void bundleClicked(String str);

    void trackClearHistoryClick();

    void reviewsOpened(String str, String str2, String str3);

    void trackCloseProfile();

    void trackCompassClick();

    void trackContactClick();

    void trackContributeTabDeepLink();

    void ptInfoShown(PtPoiInfoEntity ptPoiInfoEntity, String str, LatLngEntity latLngEntity);

    void directionsClicked(String str);

    void setBannerEnabled(boolean z);

    void trackDashboardClick();

    @Deprecated
    void trackDeepLinkViewportChange();

    void reportNavigationBack(boolean z);

    /**
     * Overloaded with the six-argument trackNavigationResumed that takes a string, an Integer,
     * three Doubles and another Integer.
     */
    void trackNavigationResumed(int i, int i2);

    void trackDeleteComment();

    void trackDesignSystemClick();

    void poiRowClicked(String str, String str2, String str3, String str4);

    void trackDestinationDismissed();

    @Deprecated
    void trackDeviceInfoCopy();

    /**
     * All four numeric arguments are boxed and may be null. trackNavigationPaused and the longer
     * trackNavigationResumed take the same run of a string, an Integer, three Doubles and an
     * Integer.
     */
    void trackFasterRouteAccepted(String str, Integer num, Double d2, Double d3, Double d4, Integer num2);

    void trackDismiss();

    void trackDismissDialog();

    void logLiveTrafficVisibilityChanged(boolean z);

    void trackDownloadClick();

    void logHistoryDeleted(NavigationHistoryEntity navigationHistoryEntity);

    void trackAdvertClick(String str, String str2);

    void trackDrawerClosed();

    /**
     * Overloaded with the timing form below; this one takes four strings and a ContentType.
     */
    void trackFailure(String str, String str2, String str3, String str4, ContentType contentType);

    /** A directions request that failed, with its time in milliseconds and the network at that moment. */
    void trackFailure(long responseTime, String message, boolean hasNetworkConnection, boolean hasHighBandwidth, String networkType);

    /** A directions request's answer code, with its time in milliseconds and the network at that moment. */
    void trackResponse(long responseTime, int responseCode, boolean hasNetworkConnection, boolean hasHighBandwidth, String networkType);

    void trackDrawerOpened();

    void trackNavigationStarted(Integer num, int i);

    void trackBannerImpression(String str, String str2);

    void logPipUsage(long j);

    void trackDriveClick();

    void logHistoryNavigated(NavigationHistoryEntity navigationHistoryEntity);

    void logMapRotationChanged(boolean enabled);

    void galleryOpened(String str);

    void trackEditComment();

    void logSavedPlaceNavigationClicked(String str, String str2, String str3);

    void trackExit();

    void trackFavoriteClicked();

    void trackFavoriteDeleted();

    void trackButtonBannerImpression(String str, String str2);

    void logAnswerFlagged(String str);

    void logMapScaleChanged(boolean z);

    void trackCancel(String str, String str2);

    void trackFavoriteIgnored();

    void logCallClicked(String str);

    void trackFavoriteSkipped();

    void logDownloadFinished(String str);

    @Deprecated
    void trackFeedbackCancelled();

    void f(int i, float f2, double d2, double d3, long j, long j2);

    void logDownloadStarted(String str);

    /**
     * The map values are boxed Integer objects and may be null.
     */
    void trackNavigationEndEvent(int i, long j, long j2, boolean z, Map<String, Integer> map);

    void logJammingState(String str);

    void trackFeedbackClick();

    void trackHelpClick();

    void trackHelpClicked();

    void logPoiImageClicked(String str);

    void trackImageAction();

    /**
     * The Long is boxed and may be null, unlike the primitive responseTime that logResponseTime
     * takes.
     */
    void logNetworkError(String str, Long l, boolean z, boolean z2, String str2);

    void openLink(String str, String str2, String str3);

    void logProfileShared(String str);

    void trackImageClick();

    void logReviewSubmitted(String str);

    void logRouteClicked(String str);

    void trackLoginClick();

    void trackLogoutClick();

    void trackNavigateClick();

    void logOffRouteDuration(ReportBannerEntity reportBannerEntity);

    void trackNotificationsDeepLink();

    void trackOpen();

    void trackOpenInMaps();

    void onExploreRegionListingExpanded(String str);

    void poiImageClicked(String str);

    void trackBannerAction(String str, String str2, String str3, String str4);

    void poiSelected(String str);

    void trackPanelButtonClick();

    void poiShared(String str);

    void poiViewed(String str);

    void i4(int i, float f2, double d2, double d3, long j, long j2);

    /**
     * Overloaded three ways: with no arguments, with two strings, and with the eight-argument form
     * further down.
     */
    void trackPoiClick();

    void trackPrimaryButtonClick();

    void trackPrivacyClick();

    void logNightModeChanged(String nightMode);

    void postExpandChanged(String str);

    void trackFeedbackShown(String str, String str2);

    void trackProfileDeepLink();

    void trackNavigationPaused(String str, Integer num, Double d2, Double d3, Double d4, Integer num2);

    void postViewed(String str);

    void trackProfileView();

    void logHistoryQuickAccessAdded(NavigationHistoryEntity navigationHistoryEntity);

    void trackProgressUpdate();

    void trackQuickAccessClicked();

    void trackQuickAccessDeleted();

    void trackQuickAccessDismissed();

    void trackQuickAccessSaved();

    void logHistoryPlace(HistoryPlaceEntity historyPlaceEntity);

    void trackRateClick();

    void trackRecenterClick();

    void trackLocationClick();

    void trackRecentsClick();

    void updateMapRepresentation(String str, String str2);

    void productMenuOpened(String str);

    /**
     * Overloaded with the timing form of trackResponse above; this one takes only primitives.
     */
    void trackResponse(boolean z, int i, int i2, int i3, boolean z2);

    void logProfileReported(String str);

    void trackReportClicked();

    void dialPoiField(String str, String str2, String str3);

    void trackReportSubmitted();

    @Deprecated
    void trackReportingEnded();

    void trackPermissionResult(String str, String str2);

    void m0(int i, float f2, double d2, double d3, long j);

    void trackResetConfirm();

    void trackRestrictionCancelled();

    void trackFeedbackSubmitted(String str, String str2, String str3);

    void trackRestrictionConfirmed();

    void trackRestrictionDialogShown();

    void trackSavedPlace();

    void reportAddStopToRoute(String str);

    void logQuestionFlagged(String exploreRegion);

    void trackSavedPlacesClick();

    @Deprecated
    void logOriginChanged(LatLngEntity latLngEntity);

    /**
     * Overloaded with trackScreenView(String).
     */
    void trackScreenView();

    void n6(boolean z, long j);

    void reportNewTripStop(String str);

    /**
     * Ends with a boxed Long where the similar navigation calls end with an Integer, and every
     * numeric argument here may be null.
     */
    void trackRouteAbandon(String str, Integer num, Double d2, Double d3, Double d4, Long l);

    void trackButtonBannerAction(String str, String str2, String str3, String str4);

    void trackPoiAction(String str, String str2);

    void o2(String str, String str2, String str3, String str4);

    void logRestrictionsVisibilityChanged(boolean visible);

    void trackServiceCreated();

    void trackServiceDestroyed();

    void onPoiQuestionSubmitted(String i);

    void trackPoiClick(String str, String str2);

    void postSaved(String str);

    void showMapPoi(String str, SourceProvider sourceProvider, LatLngEntity latLngEntity);

    void trackMusicStart(String str, String str2, String str3);

    void trackPoiOpened(String str, String str2);

    void trackServiceStartCommand();

    void trackSettingsClick();

    void trackShareClick();

    void trackSnapshotsClick();

    void trackSpeechRecognitionStart();

    void trackStoryShown(String str, int i, long j);

    void trackSubmitProfile();

    void reportStopDialogShown(String str);

    void postUnsaved(String str);

    void trackSuggestionsDismissed();

    void reportStopDismissed(String str);

    void trackSyncFailure();

    void openChromeTabLink(String str, String str2, String str3);

    void trackTermsClick();

    void trackTrackingNorth();

    void trackTrafficLayersOpened();

    void trackNavigationResumed(String str, Integer num, Double d2, Double d3, Double d4, Integer num2);

    void s(CommuneSource communeSource, boolean z);

    void s0(String str, String str2, String str3, String str4);

    void trackReportAction(ReportBannerEntity reportBannerEntity, String str, long j, boolean z);

    void trackUpdateCancelled();

    void trackLiveLocationShown(boolean z, LatLngEntity latLngEntity);

    void trackTripSelection(String str, PtPoiInfoEntity ptPoiInfoEntity, String str2, LatLngEntity latLngEntity);

    void reportStopTimeout(String str);

    void trackSearchSource(String str, String str2);

    void trackInlineIconClick(String str, String str2, String str3);

    void shareLinkRequested(String str);

    void trackUpdateDismissed();

    void trackUpdateLaterClicked();

    void trackUpdateStarted();

    void trackVoiceSearch();

    void trackContributesDeepLink(String str);

    void trackDislikeImage(String str);

    void u0();

    void u1();

    void reportHasSavedPlaces(boolean z);

    void trackLikeImage(String str);

    void u4(String str, String str2, String str3, String str4);

    void u5();

    void trackMusicNotFound(String str);

    void trackNext(String str);

    void v0();

    void trackPanelItemClick(String str);

    void v2();

    void v3();

    void trackPrevious(String str);

    void v6();

    void v7(String str, String str2);

    @Deprecated
    void w();

    void trackManeuverChange(String str, String str2, String str3);

    void trackSpeechRecognized(String str);

    /**
     * Five strings come before the AdvertSubmitSource, so passing them in the wrong order still
     * compiles.
     */
    void trackSearchAdvertImpression(String id, String type, String impressionUrl, String searchQuery, String bundleSessionId, AdvertSubmitSource source);

    void w4();

    void trackTaxiPlanName(String str);

    void w7();

    void setInstalledApps(Map<String, Boolean> map);

    void x0(String str, String str2);

    void x1();

    void trackAnswerSubmitted(String z);

    void trackDestinationClicked(LatLngEntity latLngEntity);

    void x4();

    void x5();

    void x6();

    @Deprecated
    void x7();

    void y();

    void y0();

    void y2(String str, String str2);

    void y3();

    void trackListingsTitle(String str);

    void trackRegionStatus(ExploreRegion exploreRegion);

    void y6();

    void y7();

    void trackSearchSubmitDeepLink(String str);

    void z0();

    void trackSimulateRouteToggle(String str);

    void z2();

    /**
     * Two long values surround the int, and swapping them still compiles.
     */
    void onPreviewRoutesDrawn(long j, int i, long j2);

    void feedLoadTime(long j);

    void liveLocationShareStarted(String str);

    // The events below have no counterpart among the methods above; their parameters follow
    // what the callers pass.

    void logInlineIconClicked(String icon, String source, String poiId);

    void logProfileActionClicked(String profileId, String type, String data);

    /**
     * Takes the same parameter types in the same order as trackNetwork.
     */
    void logResponseTime(long responseTime, boolean isFastConnection, String networkType);

    void logRouteProgress(int progress, String poiId, String appSession, boolean isOffRoute);

    /**
     * Takes eleven arguments. voiceId and the two Doubles are boxed and may be null, isVoiceMuted
     * is primitive, and the six string parameters are told apart only by position.
     */
    void logRouteCalculation(String unitSystem, String navigationMarkerName, String voiceTitle, Integer voiceId, String tagType, Double duration, Double distance, String routeUuid, LatLngEntity destinationPoint, boolean isVoiceMuted, String poiId);

    /**
     * Two booleans side by side, so swapping them still compiles.
     */
    void reportLocationPermissionMissing(boolean isApproximate, boolean hasBundledInstance);

    void reportRenderMetrics(long duration, int featuresCount, boolean includeAlt);

    void setDynamicLayerVisibility(String id, String image, boolean isVisible);

    void trackExternalLaunch(String appName, boolean summonSuccess, boolean launchClickSuccess);

    void trackMarkerClicked(StepReportEntity report);

    void trackNetwork(long responseTime, boolean hasHighBandwidth, String networkType);

    /**
     * In the eight-argument trackPoiClick, both Booleans are boxed and may be null, and the six
     * strings are identified only by position.
     */
    void trackPoiClick(String source, Boolean isNavigating, Boolean isLocationEnabled, String poiId, String poiName, String poiCategory, String str, String str2);

    void trackReportSent(ReportBannerEntity banner);

    /**
     * Takes the same parameter types as trackBannerClosed: a banner, a close cause and a boolean.
     */
    void trackReportShown(ReportBannerEntity banner, CloseViewCauseEntity cause, boolean hasReportId);

    /**
     * Old and new values come in adjacent pairs of the same type, so a swapped pair still
     * compiles. elapsedSeconds sits between the route ids and the reason.
     */
    void trackRerouteResult(double oldRemainingDuration, double newRemainingDuration, double oldDistanceTraveled, double newDistanceTraveled, String oldRouteUuid, String newRouteUuid, double elapsedSeconds, String routeChangeReason);

    void trackRouteSelected(int position, int transitStepCount);

    void trackSessionDuration(long elapsed);

    /**
     * manual is boxed and may be null.
     */
    void trackStoryHidden(String storyId, CloseViewCauseEntity cause, Boolean manual, String source);

    void flush();

    /**
     * Both lifecycle calls take the process id as an int.
     */
    void onAppMovedToBackground(int processId);

    void onAppMovedToForeground(int processId);
}
