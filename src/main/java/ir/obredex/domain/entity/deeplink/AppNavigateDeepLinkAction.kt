/*
 * Lists the in-app destinations that a deep link can lead to. Each case carries only the ids or
 * parsed entities its page needs, and the objects stand for pages that need nothing.
 */
package ir.obredex.domain.entity.deeplink

/**
 * Where a deep link takes the user inside the app.
 */
sealed class AppNavigateDeepLinkAction {
    data class OpenLatLngZoom(val latLngZoom: LatLngZoomDeepLinkEntity) : AppNavigateDeepLinkAction()

    /**
     * A place is opened by its token here and by the next two cases, but a question is opened by
     * its own id.
     */
    data class OpenPoi(val poiToken: String) : AppNavigateDeepLinkAction()

    data class OpenPoiProductMenu(val poiToken: String) : AppNavigateDeepLinkAction()

    data class OpenPoiFacilitiesPage(val poiToken: String) : AppNavigateDeepLinkAction()

    data class OpenPoiQuestion(val poiQuestionId: String) : AppNavigateDeepLinkAction()

    data class OpenAddRaldaTia(val poiId: String, val poiName: String?) : AppNavigateDeepLinkAction()

    /**
     * Carries the already parsed search link, not the raw link text.
     */
    data class OpenSearchSubmit(val searchSubmitDeepLinkEntity: SearchSubmitDeepLinkEntity) :
        AppNavigateDeepLinkAction()

    data class OpenBundle(val bundleDeepLinkEntity: BundleDeepLinkEntity) : AppNavigateDeepLinkAction()

    data class OpenProfile(val profileId: String?) : AppNavigateDeepLinkAction()

    data class OpenContributesPage(val slug: String?) : AppNavigateDeepLinkAction()

    data class OpenCommuneMessagePage(val conversationId: String) : AppNavigateDeepLinkAction()

    object OpenContributeTab : AppNavigateDeepLinkAction()

    object OpenNotificationsPage : AppNavigateDeepLinkAction()

    object OpenSupportChatPage : AppNavigateDeepLinkAction()

    /**
     * Stands for a link that matches none of the destinations above.
     */
    object OpenUnknownPage : AppNavigateDeepLinkAction()

    /**
     * Pages of the app opened by an app link.
     */
    sealed class OpenBalad : AppNavigateDeepLinkAction() {
        /**
         * Because these cases are nested under OpenBalad, a when can handle them together with one
         * is OpenBalad check, or one by one.
         */
        object OpenAppState : OpenBalad()

        object OpenAddEditMissingPlace : OpenBalad()

        object OpenBusinessDashboard : OpenBalad()

        object OpenCarServicesDashboard : OpenBalad()
    }
}
