package ir.obredex.domain.entity

/**
 * One search request: the text, where the user and the camera are, and the visible bounds.
 * filters and nextPagingMetaData are set when a result page asks for more.
 */
data class SearchQueryEntity @JvmOverloads constructor(
    val query: String,
    val currentLocation: LatLngEntity?,
    val cameraLocation: LatLngEntity?,
    val cameraZoom: Double?,
    val isFromSearchThisArea: Boolean,
    val searchSessionId: String?,
    val indoorToken: String?,
    val southWest: LatLngEntity?,
    val northEast: LatLngEntity?,
    val hasBundles: Boolean = false,
    val resultType: String? = null,
    val pageSource: String? = null,
    val filters: Map<String, String> = emptyMap(),
    val nextPagingMetaData: String? = null
)
