/*
 * Routes an incoming deep link to the component that opens the matching screen. handleDeepLink
 * drops location-URL links, asks the navigation action creator to prepare, turns the entity into a
 * navigation action with toNavigateAction, and then hands that action to one injected actor. Some
 * actions carry no data, so their branches cast the original entity back to read it. POI links are
 * opened after a delay through a posted Handler callback, and app-state links must pass an
 * allow-list before anything is opened.
 */
package app.deeplink2

import android.os.Handler
import app.notifications.actions.NotificationActionCreator
import app.profile.presenter.ProfilePresenter
import action.poi.AddEditMissingPlaceActionCreator
import action.poi.PoiActor
import action.poi.PoiFacilitiesActor
import action.poi.PoiProductMenuActor
import action.poi.PoiQuestionActor
import action.poi.RaldaTiaPresenter
import commune.action.CommuneActor
import deeplink.DeepLinkHandler
import discover2.DiscoverActor
import ir.obredex.domain.entity.deeplink.AppNavigateDeepLinkAction
import ir.obredex.domain.entity.deeplink.BundleDeepLinkEntity
import ir.obredex.domain.entity.deeplink.CommuneConversationDeepLinkEntity
import ir.obredex.domain.entity.deeplink.ContributeTabDeepLinkEntity
import ir.obredex.domain.entity.deeplink.ContributesDeepLinkEntity
import ir.obredex.domain.entity.deeplink.DeepLinkEntity
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity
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
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.store.appnavigation.AppState
import app.deeplink.DashboardDeepLinkActions
import session.SupportChatViewModel
import app.navigation.AppNavigationActionCreator

/**
 * Each constructor dependency receives one family of deep-link actions. The class itself keeps no
 * state except the fixed allow-list of app states.
 */
class DeepLinkNavigator(
    private val appNavigationActionCreator: AppNavigationActionCreator,
    private val profileActor: ProfilePresenter,
    private val notificationActor: NotificationActionCreator,
    private val poiProductActor: PoiProductMenuActor,
    private val poiFacilitiesActor: PoiFacilitiesActor,
    private val poiQuestionAnswerActor: PoiQuestionActor,
    private val poiActor: PoiActor,
    private val raldaTiaActor: RaldaTiaPresenter,
    private val discoverActor: DiscoverActor,
    private val deepLinkActor: DeepLinkHandler,
    private val supportChatActor: SupportChatViewModel,
    private val genericWebViewActor: DashboardDeepLinkActions,
    private val addEditMissingPlaceActor: AddEditMissingPlaceActionCreator,
    private val communeActor: CommuneActor
) {

    /**
     * A member extension, so it can reach poiActor while being called on the action. It runs
     * inside the delayed callback posted by handleDeepLink, which uses the no-argument Handler
     * constructor and so posts to the Looper of the thread that handled the link.
     */
    private fun AppNavigateDeepLinkAction.OpenPoi.openPoi() {
        poiActor.onPoiDeepLinkReceived(poiToken)
    }

    // App states that an "open app state" deep link is allowed to open
    private val handledAppStates = listOf(AppState.BusinessDashboard, AppState.CarServicesDashboard, AppState.SupportChat)

    /**
     * The when takes the first matching is-check, so a more specific entity type must come before
     * any supertype it extends. Any entity type not listed, including unknown ones, becomes
     * OpenUnknownPage, which handleDeepLink ignores.
     */
    private fun toNavigateAction(deepLinkEntity: DeepLinkEntity): AppNavigateDeepLinkAction {
        return when (deepLinkEntity) {
            is LatLngZoomDeepLinkEntity -> AppNavigateDeepLinkAction.OpenLatLngZoom(deepLinkEntity)
            is PoiMenuDeepLinkEntity -> AppNavigateDeepLinkAction.OpenPoiProductMenu(deepLinkEntity.poiToken)
            is PoiFacilitiesDeepLinkEntity -> AppNavigateDeepLinkAction.OpenPoiFacilitiesPage(deepLinkEntity.poiToken)
            is PoiQuestionDeepLinkEntity -> AppNavigateDeepLinkAction.OpenPoiQuestion(deepLinkEntity.questionId)
            is PoiAddReviewDeepLinkEntity -> AppNavigateDeepLinkAction.OpenAddRaldaTia(deepLinkEntity.poiId, deepLinkEntity.poiName)
            is PoiDeepLinkEntity -> AppNavigateDeepLinkAction.OpenPoi(deepLinkEntity.poiToken)
            is SearchSubmitDeepLinkEntity -> AppNavigateDeepLinkAction.OpenSearchSubmit(deepLinkEntity)
            is BundleDeepLinkEntity -> AppNavigateDeepLinkAction.OpenBundle(deepLinkEntity)
            is OpenBaladDeepLinkEntity.OpenAppState -> AppNavigateDeepLinkAction.OpenBalad.OpenAppState
            is OpenBaladDeepLinkEntity.OpenAddEditMissingPlace -> AppNavigateDeepLinkAction.OpenBalad.OpenAddEditMissingPlace
            is OpenBaladDeepLinkEntity.OpenBusinessDashboard -> AppNavigateDeepLinkAction.OpenBalad.OpenBusinessDashboard
            is OpenBaladDeepLinkEntity.OpenCarServices -> AppNavigateDeepLinkAction.OpenBalad.OpenCarServicesDashboard
            is ContributeTabDeepLinkEntity -> AppNavigateDeepLinkAction.OpenContributeTab
            is ProfileDeepLinkEntity -> AppNavigateDeepLinkAction.OpenProfile(deepLinkEntity.profileId)
            is NotificationsDeepLinkEntity -> AppNavigateDeepLinkAction.OpenNotificationsPage
            is ContributesDeepLinkEntity -> AppNavigateDeepLinkAction.OpenContributesPage(deepLinkEntity.slug)
            is SupportChatDeepLinkEntity -> AppNavigateDeepLinkAction.OpenSupportChatPage
            is CommuneConversationDeepLinkEntity -> AppNavigateDeepLinkAction.OpenCommuneMessagePage(deepLinkEntity.conversationId)
            else -> AppNavigateDeepLinkAction.OpenUnknownPage
        }
    }

    /**
     * Call this with a parsed entity. Every link except a location URL first triggers
     * prepareForDeepLink and is then dispatched once, by the type of its navigation action.
     */
    fun handleDeepLink(deepLinkEntity: DeepLinkEntity) {
        // Location URL entities return before prepareForDeepLink, so they leave the navigation
        // state untouched.
        if (deepLinkEntity is LocationUrlDeepLinkEntity) return

        // This runs before the link is checked. Links that end as OpenUnknownPage or fail the
        // app-state allow-list have still been prepared for.
        appNavigationActionCreator.prepareForDeepLink()
        when (val deepLink = toNavigateAction(deepLinkEntity)) {
            is AppNavigateDeepLinkAction.OpenProfile -> {
                // A missing profile id is passed on as an empty string instead of null.
                profileActor.openGeneralProfile(deepLink.profileId ?: "")
            }
            is AppNavigateDeepLinkAction.OpenContributeTab -> {
                profileActor.openContributeTab()
            }
            AppNavigateDeepLinkAction.OpenNotificationsPage -> {
                notificationActor.openNotifications()
            }
            is AppNavigateDeepLinkAction.OpenContributesPage -> {
                profileActor.openContributionsIfLoggedIn(deepLink.slug)
            }
            is AppNavigateDeepLinkAction.OpenPoiProductMenu -> {
                poiProductActor.openProductMenu(deepLink.poiToken)
            }
            is AppNavigateDeepLinkAction.OpenPoiFacilitiesPage -> {
                poiFacilitiesActor.openPoiFacilities(deepLink.poiToken)
            }
            is AppNavigateDeepLinkAction.OpenPoiQuestion -> {
                poiQuestionAnswerActor.openQuestionDetailById(deepLink.poiQuestionId)
            }
            is AppNavigateDeepLinkAction.OpenAddRaldaTia -> {
                // The link carries only the POI id and name, so the preview entity is built from
                // just those two values.
                raldaTiaActor.goToSubmitReview(PoiEntity.Preview(deepLink.poiId, deepLink.poiName), 0)
            }
            is AppNavigateDeepLinkAction.OpenPoi -> {
                // The POI is opened one second later
                Handler().postDelayed({ deepLink.openPoi() }, 1000)
            }
            is AppNavigateDeepLinkAction.OpenLatLngZoom -> {
                // This branch and the two after it all go to discoverActor. Only this one takes a
                // field (latLngZoom) and not the whole entity.
                discoverActor.receiveLocationDeepLink(deepLink.latLngZoom)
            }
            is AppNavigateDeepLinkAction.OpenSearchSubmit -> {
                discoverActor.receiveSearchSubmitDeepLink(deepLink.searchSubmitDeepLinkEntity)
            }
            is AppNavigateDeepLinkAction.OpenBundle -> {
                discoverActor.receiveBundleDeepLink(deepLink.bundleDeepLinkEntity)
            }
            is AppNavigateDeepLinkAction.OpenSupportChatPage -> {
                supportChatActor.openSupportChat()
            }
            AppNavigateDeepLinkAction.OpenBalad.OpenAddEditMissingPlace -> {
                // The cast holds because toNavigateAction yields this action only for
                // OpenBaladDeepLinkEntity.OpenAddEditMissingPlace. The action object itself
                // carries no data.
                addEditMissingPlaceActor.onDeepLinkReceived(deepLinkEntity as OpenBaladDeepLinkEntity.OpenAddEditMissingPlace)
            }
            AppNavigateDeepLinkAction.OpenBalad.OpenBusinessDashboard -> {
                // The entity is passed as the base OpenBaladDeepLinkEntity type. The OpenAppState
                // branch below passes its entity to this same handler.
                genericWebViewActor.onOpenBusinessDashboardDeepLink(deepLinkEntity as OpenBaladDeepLinkEntity)
            }
            AppNavigateDeepLinkAction.OpenBalad.OpenCarServicesDashboard -> {
                genericWebViewActor.onOpenCarServicesDeepLink(deepLinkEntity as OpenBaladDeepLinkEntity)
            }
            AppNavigateDeepLinkAction.OpenBalad.OpenAppState -> {
                // This action comes only from OpenBaladDeepLinkEntity.OpenAppState, so the cast
                // matches and gives access to the requested state name.
                val appStateName = (deepLinkEntity as OpenBaladDeepLinkEntity.OpenAppState).appStateName
                // The enum name is matched ignoring case. For example, "supportchat" resolves to
                // AppState.SupportChat, and a name with no match gives null.
                val appState = AppState.values().firstOrNull { it.name.equals(appStateName, ignoreCase = true) }
                // Null is never in handledAppStates, so an unknown name and a known but unlisted
                // state both end here, after prepareForDeepLink has already run.
                if (appState !in handledAppStates) {
                    deepLinkActor.onInvalidDeepLink()
                    return
                }
                // Past the allow-list check, appState is non-null. The safe call lets the compiler
                // treat it as non-null inside the block.
                appState?.let {
                    when (it) {
                        // A dashboard requested by app-state name goes through the same webview
                        // handlers as the dedicated OpenBusinessDashboard and OpenCarServices
                        // links.
                        AppState.BusinessDashboard -> {
                            genericWebViewActor.onOpenBusinessDashboardDeepLink(deepLinkEntity as OpenBaladDeepLinkEntity)
                        }
                        AppState.CarServicesDashboard -> {
                            genericWebViewActor.onOpenCarServicesDeepLink(deepLinkEntity as OpenBaladDeepLinkEntity)
                        }
                        else -> {
                            // With the current allow-list, only AppState.SupportChat reaches this
                            // branch. It is opened directly through the navigation action creator
                            // instead of through supportChatActor.
                            appNavigationActionCreator.openAppState(it)
                        }
                    }
                }
            }

            is AppNavigateDeepLinkAction.OpenCommuneMessagePage -> {
                communeActor.startConversationById(deepLink.conversationId, true)
            }

            // Unmapped links do nothing here, but prepareForDeepLink has already been called for
            // them.
            AppNavigateDeepLinkAction.OpenUnknownPage -> {
            }
        }
    }
}
