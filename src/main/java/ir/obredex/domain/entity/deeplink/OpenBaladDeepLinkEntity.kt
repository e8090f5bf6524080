package ir.obredex.domain.entity.deeplink

import android.content.Intent
import android.net.Uri
import ir.obredex.domain.entity.LatLngEntity

/**
 * Each variant overrides all four shared properties in its primary constructor, so data-class
 * equality and copy include them.
 */
sealed class OpenBaladDeepLinkEntity(
    open val appStateName: String? = null,
    open val uri: Uri,
    open val queryParams: Map<String, String> = emptyMap(),
    open val isMappedFromWebLink: Boolean
) : DeepLinkEntity() {

    data class OpenAppState(
        override val appStateName: String? = null,
        override val uri: Uri,
        override val queryParams: Map<String, String> = emptyMap(),
        override val isMappedFromWebLink: Boolean
    ) : OpenBaladDeepLinkEntity(appStateName, uri, queryParams, isMappedFromWebLink)

    /**
     * Serves both AddMissingPlace and EditPoi links, told apart by appStateName.
     */
    data class OpenAddEditMissingPlace(
        override val appStateName: String? = null,
        override val uri: Uri,
        override val queryParams: Map<String, String> = emptyMap(),
        override val isMappedFromWebLink: Boolean,
        val location: LatLngEntity? = null,
        val poiId: String? = null // Only for EditPoi
    ) : OpenBaladDeepLinkEntity(appStateName, uri, queryParams, isMappedFromWebLink) {
        companion object {
            const val ADD_MISSING_PLACE = "AddMissingPlace"
            const val EDIT_POI = "EditPoi"
        }
    }

    data class OpenCarServices(
        override val appStateName: String? = null,
        override val uri: Uri,
        override val queryParams: Map<String, String> = emptyMap(),
        override val isMappedFromWebLink: Boolean
    ) : OpenBaladDeepLinkEntity(appStateName, uri, queryParams, isMappedFromWebLink) {
        companion object {
            const val OPEN_CAR_SERVICES = "CarServices"
        }
    }

    data class OpenBusinessDashboard(
        override val appStateName: String? = null,
        override val uri: Uri,
        override val queryParams: Map<String, String> = emptyMap(),
        override val isMappedFromWebLink: Boolean
    ) : OpenBaladDeepLinkEntity(appStateName, uri, queryParams, isMappedFromWebLink) {
        companion object {
            const val OPEN_BUSINESS_DASHBOARD = "BusinessDashboard"
        }
    }

    companion object {
        fun tryToParse(intent: Intent): OpenBaladDeepLinkEntity? {
            val uri = intent.data ?: return null

            // This check runs before the scheme test, so any scheme or path qualifies, and the
            // substring match accepts any host that merely contains the text.
            if (intent.data?.host?.contains("car.balad") == true) {
                return OpenCarServices(
                    uri = uri,
                    isMappedFromWebLink = true
                )
            }

            // Any other scheme or host yields null, as does an intent without data.
            return if (uri.scheme == "balad" && uri.host == "open") {
                val segments = uri.pathSegments
                val stateName = segments.firstOrNull()
                // A name without a value maps to an empty string rather than being dropped; for a
                // repeated name only the value getQueryParameter returns is kept.
                val queryParams =  uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: "" }

                when (stateName) {
                    OpenBusinessDashboard.OPEN_BUSINESS_DASHBOARD -> OpenBusinessDashboard(
                        appStateName = stateName,
                        uri = uri,
                        queryParams = queryParams,
                        isMappedFromWebLink = false
                    )

                    OpenCarServices.OPEN_CAR_SERVICES -> OpenCarServices(
                        appStateName = stateName,
                        uri = uri,
                        queryParams = queryParams,
                        isMappedFromWebLink = false
                    )

                    // Location needs both coordinates: lat=35.7&lng=51.4 gives LatLngEntity(35.7,
                    // 51.4), while a missing or non-numeric value in either gives null.
                    OpenAddEditMissingPlace.ADD_MISSING_PLACE, OpenAddEditMissingPlace.EDIT_POI -> OpenAddEditMissingPlace(
                        appStateName = stateName,
                        uri = uri,
                        queryParams = queryParams,
                        isMappedFromWebLink = false,
                        location = queryParams["lat"]?.toDoubleOrNull()
                            ?.let { lat -> queryParams["lng"]?.toDoubleOrNull()?.let { lng -> LatLngEntity(lat, lng) } },
                        poiId = when (stateName) {
                            OpenAddEditMissingPlace.EDIT_POI -> segments.getOrNull(1)
                            else -> null
                        }
                    )

                    else -> OpenAppState(
                        appStateName = stateName,
                        uri = uri,
                        queryParams = queryParams,
                        isMappedFromWebLink = false
                    )
                }
            } else { null }
        }
    }
}
