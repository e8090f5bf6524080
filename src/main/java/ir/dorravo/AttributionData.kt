package ir.dorravo

/**
 * Where the user came from, as the attribution endpoint tells it.
 */
class AttributionData(
    val acquisitionAd: String? = null,
    val acquisitionAdSet: String? = null,
    val acquisitionCampaign: String? = null,
    val acquisitionSource: String? = null,
    val attributionStatus: String? = null
) {
    val adName: String?
        get() = acquisitionAd
}
