/*
 * Keeps optional runtime overrides for the app's service base URLs and answers each lookup with
 * either the override or a built-in default. Each setter stores its argument as is, with no
 * checking; each getter passes its default and its field to resolveUrl, except
 * getPtDataProviderUrl, which makes the same choice inline. Every call here passes the text "null"
 * as the configured value, so a getter returns the override when it is non-blank and the default
 * otherwise. Getters read the field on every call, so a setter takes effect on the next lookup,
 * and setting null or a blank string brings back the default.
 */
package app.maps

import app.preferences.MapRepresentationsPreferences

class ServiceUrlStore(
    private val mapRepresentationsPrefHelper: MapRepresentationsPreferences
) : ServiceUrls {
    /**
     * Starts blank, which resolveUrl treats like no override, so getSupportUrl gives its default
     * until a non-blank value is set; it is non-null to match setSupportUrl's non-null parameter.
     */
    private var supportUrl: String = ""

    /**
     * Each nullable field holds the override for one URL and is null until its setter runs; some,
     * such as searchV6Url, reverseGeocodingUrl and collectorUrl, are not assigned by any method of
     * this class, so their getters return the default.
     */
    private var exploreUrl: String? = null
    private var trafficStoriesUrl: String? = null
    private var directionUrl: String? = null
    private var poiV12Url: String? = null
    private var poiProductUrl: String? = null
    private var searchV5Url: String? = null
    private var searchV8Url: String? = null
    private var trendsUrl: String? = null
    private var locSuggestUrl: String? = null
    private var reverseGeocodingUrl: String? = null
    private var paUrl: String? = null
    private var reportUrl: String? = null
    private var bpoiSelectUrl: String? = null
    private var poiEditUrl: String? = null
    private var poiMissingUrl: String? = null
    private var collectorUrl: String? = null
    private var businessDashboardUrl: String? = null
    /**
     * tileUrl and tilesUrl are separate overrides, read by getTileUrl and getTilesUrl, with
     * different default hosts.
     */
    private var tileUrl: String? = null
    private var apiUrl: String? = null
    private var taxiUrl: String? = null
    private var liveLocationShareUrl: String? = null
    private var ptV2Url: String? = null
    private var ptDataProviderUrl: String? = null
    private var airPollutionUrl: String? = null
    private var walkUrl: String? = null
    private var musicUrl: String? = null
    private var tilesUrl: String? = null
    private var tilesRootUrl: String? = null
    private var tilesBaseUrl: String? = null
    private var gmlUrl: String? = null
    private var carAuthUrl: String? = null
    private var searchSecondStageUrl: String? = null
    private var searchV6Url: String? = null
    private var searchV1Url: String? = null
    private var searchV6ThirdUrl: String? = null
    private var searchV6AltUrl: String? = null
    private var searchUrl: String? = null
    private var reportageUrl: String? = null
    private var navigationDayJsonUrl: String? = null
    private var navigationNightJsonUrl: String? = null
    private var newStylePreviewJsonUrl: String? = null
    private var newStylePreviewDatUrl: String? = null
    private var navigationNightDatUrl: String? = null
    private var navigationDayDatUrl: String? = null
    private var grpcUrl: String? = null

    // A non-blank override wins; a configured value of "null" counts as not configured.
    private fun resolveUrl(defaultUrl: String, configuredUrl: String, overrideUrl: String?): String {
        return if (!overrideUrl.isNullOrBlank()) {
            overrideUrl
        } else if (configuredUrl != "null") {
            configuredUrl
        } else {
            defaultUrl
        }
    }

    /**
     * The default depends on isHighQualitySatelliteAllowed, read on every call, so the result
     * follows the preference as it changes; a non-blank override wins over both defaults whatever
     * the preference says.
     */
    override fun getNewStylePreviewJsonUrl(): String {
        return resolveUrl(
            if (mapRepresentationsPrefHelper.isHighQualitySatelliteAllowed) "https://tiles.maps-api.example/dynamic/new_style_preview_vs.json"
            else "https://tiles.maps-api.example/dynamic/new_style_preview_gp.json",
            "null",
            newStylePreviewJsonUrl
        )
    }

    /**
     * Uses the same preference switch as the JSON preview, but no method here assigns
     * newStylePreviewDatUrl, so the result is always one of the two defaults.
     */
    override fun getNewStylePreviewDatUrl(): String {
        return resolveUrl(
            if (mapRepresentationsPrefHelper.isHighQualitySatelliteAllowed) "https://tiles.maps-api.example/dynamic/new_style_preview_vs.dat"
            else "https://tiles.maps-api.example/dynamic/new_style_preview.dat",
            "null",
            newStylePreviewDatUrl
        )
    }

    /**
     * navigationDayDatUrl and navigationNightDatUrl have no setter in this class, so these two
     * getters return their defaults, while the day and night JSON getters can be overridden.
     */
    override fun getNavigationDayDatUrl(): String {
        return resolveUrl("https://tiles.maps-api.example/dynamic/new_style_navigation_day.dat", "null", navigationDayDatUrl)
    }

    override fun getNavigationNightDatUrl(): String {
        return resolveUrl("https://tiles.maps-api.example/dynamic/new_style_navigation_night.dat", "null", navigationNightDatUrl)
    }

    /**
     * The preview, day and night JSON overrides are set one at a time; setting one leaves the
     * others on their own override or default.
     */
    override fun setNewStylePreviewJsonUrl(newStylePreviewJson: String?) {
        newStylePreviewJsonUrl = newStylePreviewJson
    }

    override fun setNavigationDayJsonUrl(navigationDayJson: String?) {
        navigationDayJsonUrl = navigationDayJson
    }

    override fun getNavigationDayJsonUrl(): String {
        return resolveUrl("https://tiles.maps-api.example/dynamic/new_style_navigation_day.json", "null", navigationDayJsonUrl)
    }

    override fun setWalkUrl(url2: String?) {
        walkUrl = url2
    }

    override fun getWalkUrl(): String {
        return resolveUrl("https://walk.maps-api.example/otp/router/walk/", "null", walkUrl)
    }

    override fun setLocSuggestUrl(locSuggestUrl: String?) {
        this.locSuggestUrl = locSuggestUrl
    }

    override fun getLocSuggestUrl(): String {
        return resolveUrl("https://loc-suggest.maps-api.example/api/v2/", "null", this.locSuggestUrl)
    }

    override fun setPoiProductUrl(Url: String?) {
        this.poiProductUrl = Url
    }

    override fun getPoiProductUrl(): String {
        return resolveUrl("https://poi.maps-api.example/product/v1/", "null", this.poiProductUrl)
    }

    override fun setPoiV12Url(Url: String?) {
        this.poiV12Url = Url
    }

    override fun getPoiV12Url(): String {
        return resolveUrl("https://poi.maps-api.example/v12/", "null", this.poiV12Url)
    }

    override fun setTilesUrl(tilesUrl: String?) {
        this.tilesUrl = tilesUrl
    }

    override fun setNavigationNightJsonUrl(navigationNightJson: String?) {
        navigationNightJsonUrl = navigationNightJson
    }

    override fun getNavigationNightJsonUrl(): String {
        return resolveUrl("https://tiles.maps-api.example/dynamic/new_style_navigation_night.json", "null", navigationNightJsonUrl)
    }


    override fun setApiUrl(apiUrl: String?) {
        this.apiUrl = apiUrl
    }

    override fun setTilesRootUrl(tilesRootUrl: String?) {
        this.tilesRootUrl = tilesRootUrl
    }

    /**
     * This default ends with a slash, while getTilesRootUrl and getTilesBaseUrl default to the
     * same host without one, so code that joins paths must allow for whichever getter it uses.
     */
    override fun getTilesUrl(): String {
        return resolveUrl("https://tiles.maps-api.example/", "null", tilesUrl)
    }

    /**
     * Root and base share one default but have separate overrides, so they differ only once one of
     * them is set.
     */
    override fun getTilesRootUrl(): String {
        return resolveUrl("https://tiles.maps-api.example", "null", tilesRootUrl)
    }

    override fun getTilesBaseUrl(): String {
        return resolveUrl("https://tiles.maps-api.example", "null", tilesBaseUrl)
    }

    override fun setTilesBaseUrl(tilesBaseUrl: String?) {
        this.tilesBaseUrl = tilesBaseUrl
    }

    override fun getGmlUrl(): String {
        return resolveUrl("https://gml.maps-api.example/maps/", "null", gmlUrl)
    }

    override fun setCarAuthUrl(carAuthUrl: String?) {
        this.carAuthUrl = carAuthUrl
    }

    override fun getCarAuthUrl(): String {
        return resolveUrl("https://car.maps-web.example/android/auth", "null", carAuthUrl)
    }

    override fun setSearchV8Url(Url: String?) {
        this.searchV8Url = Url
    }

    override fun getSearchV8Url(): String {
        return resolveUrl("https://search.maps-api.example/v8/", "null", this.searchV8Url)
    }

    override fun setSearchV5Url(Url: String?) {
        this.searchV5Url = Url
    }

    override fun getSearchV5Url(): String {
        return resolveUrl("https://search.maps-api.example/v5/", "null", this.searchV5Url)
    }

    override fun setBpoiSelectUrl(Url: String?) {
        this.bpoiSelectUrl = Url
    }

    override fun getBpoiSelectUrl(): String {
        return resolveUrl("https://business.maps-web.example/bpoi/select-location", "null", bpoiSelectUrl)
    }

    override fun getSearchSecondStageUrl(): String {
        return resolveUrl("https://search.maps-api.example/v1/second-stage/", "null", searchSecondStageUrl)
    }

    override fun setDirectionUrl(Url: String?) {
        this.directionUrl = Url
    }

    override fun getDirectionUrl(): String {
        return resolveUrl("https://direction.maps-api.example/navigation-v7/", "null", directionUrl)
    }

    override fun setTileUrl(tileUrl: String?) {
        this.tileUrl = tileUrl
    }

    /**
     * Separate from getTilesUrl: it has its own field, setter and default host.
     */
    override fun getTileUrl(): String {
        return resolveUrl("https://tile.maps-api.example", "null", tileUrl)
    }

    /**
     * getSearchV6Url, getSearchV6AltUrl and getSearchV6ThirdUrl share one default and read
     * separate fields, none of which is assigned in this class, so all three return the same URL.
     */
    override fun getSearchV6Url(): String {
        return resolveUrl("https://search.maps-api.example/v6/", "null", searchV6Url)
    }

    override fun setSearchV1Url(Url: String?) {
        searchV1Url = Url
    }

    override fun getSearchV1Url(): String {
        return resolveUrl("https://search.maps-api.example/v1/", "null", searchV1Url)
    }

    override fun getSearchV6AltUrl(): String {
        return resolveUrl("https://search.maps-api.example/v6/", "null", searchV6AltUrl)
    }

    override fun getSearchV6ThirdUrl(): String {
        return resolveUrl("https://search.maps-api.example/v6/", "null", searchV6ThirdUrl)
    }

    override fun setSearchUrl(searchUrl: String?) {
        this.searchUrl = searchUrl
    }

    /**
     * The default is the bare search host; each versioned search getter keeps its own override, so
     * setting this one changes none of them.
     */
    override fun getSearchUrl(): String {
        return resolveUrl("https://search.maps-api.example/", "null", searchUrl)
    }

    override fun setTaxiUrl(Url: String?) {
        this.taxiUrl = Url
    }

    override fun getTaxiUrl(): String {
        return resolveUrl("https://taxi.maps-api.example", "null", taxiUrl)
    }

    override fun getLiveLocationShareUrl(): String {
        return resolveUrl("https://live-location-share.maps-api.example/", "null", liveLocationShareUrl)
    }

    override fun setPtV2Url(Url: String?) {
        this.ptV2Url = Url
    }

    override fun getPtV2Url(): String {
        return resolveUrl("https://pt.maps-api.example/v2/", "null", ptV2Url)
    }

    override fun setReportageUrl(Url: String?) {
        reportageUrl = Url
    }

    override fun getReportageUrl(): String {
        return resolveUrl("https://reportage.maps-api.example/", "null", reportageUrl)
    }

    override fun setPoiEditUrl(Url: String?) {
        poiEditUrl = Url
    }

    override fun getPoiEditUrl(): String {
        // The edit and missing-place defaults are webview paths on the poi host, and their
        // overrides are independent of the poi v12 and product overrides.
        return resolveUrl("https://poi.maps-api.example/webview/poi/edit/", "null", poiEditUrl)
    }

    override fun setPoiMissingUrl(Url: String?) {
        poiMissingUrl = Url
    }

    override fun getPoiMissingUrl(): String {
        return resolveUrl("https://poi.maps-api.example/webview/missing/add/", "null", poiMissingUrl)
    }

    override fun setTrendsUrl(trendsUrl: String?) {
        this.trendsUrl = trendsUrl
    }

    override fun getTrendsUrl(): String {
        return resolveUrl("https://search.maps-api.example/trends/v1/", "null", trendsUrl)
    }

    override fun setTrafficStoriesUrl(Url: String?) {
        trafficStoriesUrl = Url
    }

    override fun getTrafficStoriesUrl(): String {
        return resolveUrl("https://traffic-stories.maps-api.example/", "null", trafficStoriesUrl)
    }

    override fun setExploreUrl(Url: String?) {
        exploreUrl = Url
    }

    override fun getReverseGeocodingUrl(): String {
        return resolveUrl("https://reverse-geocoding.maps-api.example/v1/", "null", reverseGeocodingUrl)
    }

    override fun getExploreUrl(): String {
        return resolveUrl("https://explore.maps-api.example/v3/", "null", exploreUrl)
    }

    override fun getApiUrl(): String {
        return resolveUrl("https://api.maps-api.example/", "null", apiUrl)
    }

    override fun getCollectorUrl(): String {
        return resolveUrl("https://collector.maps-api.example/log/v1", "null", collectorUrl)
    }

    override fun getReportUrl(): String {
        return resolveUrl("https://report.maps-api.example/", "null", reportUrl)
    }

    /**
     * Unlike the other setters this one takes a non-null value, so storing a blank string is how
     * getSupportUrl goes back to its default.
     */
    override fun setSupportUrl(Url: String) {
        supportUrl = Url
    }

    override fun getSupportUrl(): String {
        return resolveUrl("https://support.maps-web.example/webview/", "null", supportUrl)
    }

    override fun setAirPollutionUrl(url: String?) {
        this.airPollutionUrl = url
    }

    override fun getAirPollutionUrl(): String {
        return resolveUrl("https://airpollution.maps-api.example/", "null", airPollutionUrl)
    }

    override fun setPtDataProviderUrl(Url: String?) {
        ptDataProviderUrl = Url
    }

    /**
     * Chooses inline rather than through resolveUrl, with the same result: a non-blank override,
     * or else the default.
     */
    override fun getPtDataProviderUrl(): String {
        // Copied to a local so that the smart cast after isNullOrBlank holds; Kotlin won't
        // smart-cast a mutable property.
        val url = ptDataProviderUrl
        if (!url.isNullOrBlank()) {
            return url
        }
        return "https://pt-data-provider.maps-api.example/api/v1/client/"
    }


    override fun setPaUrl(Url: String?) {
        paUrl = Url
    }

    override fun getPaUrl(): String {
        return resolveUrl("https://pa.maps-api.example/", "null", paUrl)
    }

    override fun setBusinessDashboardUrl(Url: String?) {
        businessDashboardUrl = Url
    }

    override fun getBusinessDashboardUrl(): String {
        return resolveUrl("https://business.maps-web.example/dashboard", "null", businessDashboardUrl)
    }

    override fun getMusicUrl(): String {
        return resolveUrl("https://music.maps-api.example", "null", musicUrl)
    }

    override fun setMusicUrl(Url: String?) {
        musicUrl = Url
    }

    override fun setGrpcUrl(Url: String?) {
        grpcUrl = Url
    }

    /**
     * The only default here that includes an explicit port, 443, next to its https scheme; an
     * override replaces the whole value, scheme and port included.
     */
    override fun getGrpcUrl(): String {
        return resolveUrl("https://api.navigator.example:443", "null", grpcUrl)
    }

}
