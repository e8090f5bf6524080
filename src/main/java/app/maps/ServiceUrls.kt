/*
 * Declares how service base URLs are read and overridden at runtime: each getter returns a
 * non-null URL, and most have a setter that takes a nullable value. In ServiceUrlStore, the
 * implementation shown, a null or blank override brings back the built-in default.
 */
package app.maps

interface ServiceUrls {
    fun setNavigationDayJsonUrl(navigationDayJson: String?)
    fun setWalkUrl(url: String?)
    fun getWalkUrl(): String
    fun setPoiProductUrl(Url: String?)
    fun getPoiProductUrl(): String

    fun setDirectionUrl(Url: String?)
    fun getDirectionUrl(): String

    fun setPoiV12Url(Url: String?)
    fun getPoiV12Url(): String

    fun setSearchV5Url(Url: String?)
    fun getSearchV5Url(): String

    fun setSearchV8Url(Url: String?)
    fun getSearchV8Url(): String


    fun getPoiMissingUrl(): String
    fun setPoiMissingUrl(Url: String?)

    fun getPoiEditUrl(): String
    fun setPoiEditUrl(Url: String?)

    fun getCollectorUrl(): String
    fun setBpoiSelectUrl(url: String?)
    fun getBpoiSelectUrl(): String

    fun getReportUrl(): String

    fun getSupportUrl(): String
    /**
     * The only setter with a non-null parameter, so callers clear the support override with a
     * blank string rather than null.
     */
    fun setSupportUrl(Url: String)


    fun setTrendsUrl(trendsUrl: String?)

    fun getTrendsUrl(): String

    fun setLocSuggestUrl(locSuggestUrl: String?)

    fun getLocSuggestUrl(): String


    fun getTrafficStoriesUrl(): String
    fun setTrafficStoriesUrl(Url: String?)

    fun getReportageUrl(): String
    fun setReportageUrl(Url: String?)


    fun getExploreUrl(): String
    fun setExploreUrl(Url: String?)


    /**
     * Several getters, among them getReverseGeocodingUrl, getCollectorUrl, getReportUrl and
     * getSearchV6Url, have no setter here, so callers of this interface cannot change them.
     */
    fun getReverseGeocodingUrl(): String

    fun getPaUrl(): String
    fun setPaUrl(Url: String?)


    fun setSearchUrl(searchUrl: String?)
    fun getSearchUrl(): String

    fun getSearchV6AltUrl(): String


    fun setSearchV1Url(Url: String?)
    fun getSearchV1Url(): String


    fun getSearchV6Url(): String

    fun getSearchV6ThirdUrl(): String


    fun getSearchSecondStageUrl(): String

    fun getTileUrl(): String
    fun setTileUrl(tileUrl: String?)

    fun setNavigationNightJsonUrl(navigationNightJson: String?)


    fun setApiUrl(apiUrl: String?)

    fun setTilesRootUrl(tilesRootUrl: String?)

    fun getTilesUrl(): String

    fun getTilesRootUrl(): String

    fun getTilesBaseUrl(): String
    fun setTilesBaseUrl(tilesBaseUrl: String?)

    fun setCarAuthUrl(carAuthUrl: String?)

    fun getCarAuthUrl(): String


    fun getGmlUrl(): String


    fun getBusinessDashboardUrl(): String
    fun setBusinessDashboardUrl(Url: String?)

    fun getTaxiUrl(): String
    fun setTaxiUrl(Url: String?)


    fun getLiveLocationShareUrl(): String

    fun getPtV2Url(): String
    fun setPtV2Url(Url: String?)

    fun getPtDataProviderUrl(): String
    fun setPtDataProviderUrl(Url: String?)


    fun setAirPollutionUrl(Url: String?)

    fun getAirPollutionUrl(): String


    fun getApiUrl(): String
    /**
     * setTilesUrl pairs with getTilesUrl even though it is declared apart from it; setTileUrl,
     * without the s, belongs to getTileUrl.
     */
    fun setTilesUrl(Url: String?)

    fun getMusicUrl(): String
    fun setMusicUrl(Url: String?)

    /**
     * The gRPC server as a URL: its host and port, spoken to in plain text when the scheme is http
     * (a server on this machine) and over TLS otherwise.
     */
    fun getGrpcUrl(): String
    fun setGrpcUrl(Url: String?)

    /**
     * Of the style getters below, only the preview JSON and the day and night JSON have setters,
     * so the dat URLs cannot be overridden through this interface.
     */
    fun getNewStylePreviewJsonUrl(): String

    fun getNavigationDayJsonUrl(): String

    fun getNavigationNightJsonUrl(): String

    fun getNavigationDayDatUrl(): String

    fun getNavigationNightDatUrl(): String

    fun getNewStylePreviewDatUrl(): String

    fun setNewStylePreviewJsonUrl(newStylePreviewJson: String?)
}
