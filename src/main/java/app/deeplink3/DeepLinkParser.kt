/*
 * Turns an incoming Intent into one DeepLinkEntity and reports it to analyticsManager.
 * parseDeepLink first reports the hosts of the intent data and of the separate uri argument. It
 * then offers the intent to a fixed chain of entity tryToParse functions, and the first one that
 * returns non-null is returned at once; most of these cases also have their own analytics call.
 * The uri argument is used only for host tracking, the driver-app check on coordinate links and
 * the location-URL parser. When the intent carries no data, or no parser accepts it, the result is
 * UnknownDeepLinkEntity.
 */
package app.deeplink3

import android.content.Intent
import android.net.Uri
import app.core.NavigationDataSource
import ir.obredex.domain.entity.deeplink.BundleDeepLinkEntity
import ir.obredex.domain.entity.deeplink.CommuneConversationDeepLinkEntity
import ir.obredex.domain.entity.deeplink.ContributeTabDeepLinkEntity
import ir.obredex.domain.entity.deeplink.ContributesDeepLinkEntity
import ir.obredex.domain.entity.deeplink.DeepLinkEntity
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity
import ir.obredex.domain.entity.deeplink.LocationDeepLinkAction
import ir.obredex.domain.entity.deeplink.LocationUrlDeepLinkEntity
import ir.obredex.domain.entity.deeplink.NotificationsDeepLinkEntity
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiAddReviewDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiFacilitiesDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiMenuDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiQuestionDeepLinkEntity
import ir.obredex.domain.entity.deeplink.ProfileDeepLinkEntity
import ir.obredex.domain.entity.deeplink.SearchSubmitDeepLinkEntity
import ir.obredex.domain.entity.deeplink.SupportChatDeepLinkEntity
import ir.obredex.domain.entity.deeplink.UnknownDeepLinkEntity

class DeepLinkParser(
    private val analyticsManager: NavigationDataSource
) {
    /**
     * True only when the host exactly equals one of two fixed driver-app host strings. The
     * comparison is case-sensitive, and a null host gives null == true, which is false.
     */
    private fun isDriverAppUri(uri: Uri): Boolean {
        return uri.host?.equals("taxi.tap30.driver") == true ||
                uri.host?.equals("cab.snapp.driver") == true
    }

    /**
     * Reports the location action of a coordinate deep link. Viewport changes have their own call,
     * three other actions send a fixed label, and any further enum value is not reported.
     */
    private fun trackLocationAction(action: LocationDeepLinkAction) {
        when (action) {
            LocationDeepLinkAction.CHANGE_CAMERA_VIEWPORT -> analyticsManager.trackDeepLinkViewportChange()
            LocationDeepLinkAction.OPEN_NAVIGATION_PREVIEW -> analyticsManager.trackDeepLinkLocationAction("navigation")
            LocationDeepLinkAction.START_NAVIGATION -> analyticsManager.trackDeepLinkLocationAction("start_navigation")
            LocationDeepLinkAction.OPEN_POINT_SELECTED -> analyticsManager.trackDeepLinkLocationAction("point")
            else -> {}
        }
    }
    /**
     * Both arguments may be null; a null intent or intent.data short-circuits to
     * UnknownDeepLinkEntity without any analytics call. Each return inside a let block leaves
     * parseDeepLink itself, so the order of the checks below decides which entity wins when
     * several parsers would accept the same intent.
     */
    fun parseDeepLink(intent: Intent?, uri: Uri?): DeepLinkEntity {
        intent?.data?.let { data ->
            val externalAppPackageName = data.host
            val newHost = uri?.host
            // The uri host is preferred, and the intent data host is passed alongside it. With no
            // uri host, the data host is reported alone, and when both are null nothing is
            // tracked.
            if (newHost != null) {
                analyticsManager.trackDeepLinkHost(newHost, externalAppPackageName)
            } else {
                externalAppPackageName?.let {
                    analyticsManager.trackDeepLinkHost(null, it)
                }
            }

            // For a link whose uri comes from a driver-app host, the parsed action is replaced by
            // OPEN_NAVIGATION_PREVIEW, shouldTrack is set and the uri host is stored. This branch
            // skips trackLocationAction.
            LatLngZoomDeepLinkEntity.tryToParse(intent)?.let { latLngZoomDeepLink ->
                if (uri != null && isDriverAppUri(uri)) {
                    // overwrites the location action to preview
                    return latLngZoomDeepLink.copy(
                        shouldTrack = true,
                        action = LocationDeepLinkAction.OPEN_NAVIGATION_PREVIEW,
                        host = newHost
                    )
                }
                // the regular flow to detect location action
                trackLocationAction(latLngZoomDeepLink.action)
                return latLngZoomDeepLink
            }

            PoiMenuDeepLinkEntity.tryToParse(intent)?.let { poiMenuDeepLinkEntity ->
                analyticsManager.trackPoiMenuDeepLink(poiMenuDeepLinkEntity.poiToken)
                return poiMenuDeepLinkEntity
            }

            PoiFacilitiesDeepLinkEntity.tryToParse(intent)?.let { poiFacilitiesDeepLinkEntity ->
                analyticsManager.trackPoiFacilitiesDeepLink(poiFacilitiesDeepLinkEntity.poiToken)
                return poiFacilitiesDeepLinkEntity
            }

            PoiQuestionDeepLinkEntity.tryToParse(intent)?.let { poiQuestionDeepLinkEntity ->
                analyticsManager.trackPoiQuestionDeepLink(poiQuestionDeepLinkEntity.questionId)
                return poiQuestionDeepLinkEntity
            }

            PoiAddReviewDeepLinkEntity.tryToParse(intent)?.let { poiAddReviewDeepLinkEntity ->
                analyticsManager.trackPoiAddReviewDeepLink(poiAddReviewDeepLinkEntity.poiId)
                return poiAddReviewDeepLinkEntity
            }

            // Checked after the four more specific point-of-interest parsers, so those get first
            // claim on an intent.
            PoiDeepLinkEntity.tryToParse(intent)?.let { poiDeepLinkEntity ->
                analyticsManager.trackPoiDeepLink(poiDeepLinkEntity.poiToken)
                return poiDeepLinkEntity
            }

            ProfileDeepLinkEntity.tryToParse(intent)?.let { profileDeepLinkEntity ->
                analyticsManager.trackProfileDeepLink()
                return profileDeepLinkEntity
            }

            ContributeTabDeepLinkEntity.tryToParse(intent)?.let { contributeTabDeepLinkEntity ->
                analyticsManager.trackContributeTabDeepLink()
                return contributeTabDeepLinkEntity
            }

            SearchSubmitDeepLinkEntity.tryToParse(intent)?.let { searchSubmitDeepLinkEntity ->
                analyticsManager.trackSearchSubmitDeepLink(searchSubmitDeepLinkEntity.searchQuery)
                return searchSubmitDeepLinkEntity
            }

            BundleDeepLinkEntity.tryToParse(intent)?.let { bundleDeepLinkEntity ->
                analyticsManager.trackBundleDeepLink()
                return bundleDeepLinkEntity
            }

            OpenBaladDeepLinkEntity.tryToParse(intent)?.let { openBaladDeepLinkEntity ->
                analyticsManager.trackOpenBaladDeepLink(openBaladDeepLinkEntity.uri.toString())
                return openBaladDeepLinkEntity
            }

            NotificationsDeepLinkEntity.tryToParse(intent)?.let { notificationDeepLinkEntity ->
                analyticsManager.trackNotificationsDeepLink()
                return notificationDeepLinkEntity
            }

            ContributesDeepLinkEntity.tryToParse(intent)?.let { contributesDeepLinkEntity ->
                analyticsManager.trackContributesDeepLink(contributesDeepLinkEntity.slug)
                return contributesDeepLinkEntity
            }

            // Returned without any analytics call, as is the location-URL result below.
            SupportChatDeepLinkEntity.tryToParse(intent)?.let { supportChatDeepLinkEntity ->
                return supportChatDeepLinkEntity
            }

            CommuneConversationDeepLinkEntity.tryToParse(intent)
                ?.let { communeConversationDeepLinkEntity ->
                    analyticsManager.trackCommuneConversationDeepLink(communeConversationDeepLinkEntity.conversationId)
                    return communeConversationDeepLinkEntity
                }

            // Receives the uri as a string, or null when no uri was given.
            LocationUrlDeepLinkEntity.tryToParse(intent, uri?.toString())
                ?.let { locationUrlDeepLinkEntity ->
                    return locationUrlDeepLinkEntity
                }

            // Data was present but no parser accepted it.
            return UnknownDeepLinkEntity
        }

        return UnknownDeepLinkEntity
    }
}
