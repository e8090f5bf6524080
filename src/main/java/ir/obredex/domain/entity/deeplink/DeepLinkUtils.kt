/*
 * Turns an incoming Intent into a map position from one of several link formats: the app's
 * shortcut scheme, its own location and viewport links, several public map-service links, and a
 * regex fallback. parseLatLng calls the private parsers in a fixed order, stops at the first
 * non-null result and pairs it with the action the caller should take. parseUrlFragment is a
 * separate public helper for a bare fragment string. Each parser reached from parseLatLng catches
 * its own exceptions and returns null, so a malformed or data-less intent falls through to the
 * next format. No state is shared.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent
import android.os.Build
import ir.obredex.domain.entity.LatLngZoomEntity
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Stateless holder: every function lives in the companion and is called without an instance.
 */
class DeepLinkUtils {
    companion object {
        /**
         * Reads the location of an exampleapp://fav/{lat},{lng} shortcut link.
         */
        private fun getShortcutLatLang(intent: Intent): LatLngZoomEntity? {
            return if (intent.scheme != null && intent.scheme == "exampleapp" && intent.data!!.host != null && intent.data!!.host == "fav") {
                try {
                    // Anything after the second comma is ignored. A missing comma or a non-numeric
                    // part throws and is caught below, giving null.
                    val latLngPlace = intent.data!!.lastPathSegment!!.split(",")
                    LatLngZoomEntity(
                        lat = latLngPlace[0].toDouble(),
                        lng = latLngPlace[1].toDouble(),
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
        }

        /**
         * Matches a lat/lng pair anywhere in google.navigation, geo, http and https links.
         */
        private fun legacyParse(intent: Intent): LatLngZoomEntity? {

            return try {
                // The whole encoded URI string is searched, so a comma written as %2C matches none
                // of the patterns.
                val dataString = intent.dataString!!
                // A null scheme or data string throws here and ends in the catch, which returns
                // null.
                if (intent.scheme!! != "google.navigation" &&
                    intent.scheme!! != "geo" &&
                    intent.scheme!! != "http" &&
                    intent.scheme!! != "https"
                ) {
                    return null
                }

                // The first pattern that finds a match wins, and every pattern needs a decimal
                // point in both numbers, so 35,51 never matches. The daddr= form comes first, so
                // saddr=1.0,2.0&daddr=3.0,4.0 yields the destination 3.0,4.0 rather than the
                // earlier pair. geo:35.7,51.4?q=cafe yields lat 35.7, lng 51.4.
                val regexList: List<Pattern> = arrayListOf(
                    Pattern.compile("daddr=(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)"),
                    Pattern.compile("(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)(\\?q=(.*))?"),
                    Pattern.compile("(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)(\\?z=(.*))?"),
                    Pattern.compile("q=(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)")
                )

                var matched: Matcher? = null
                var success = false

                // find() looks anywhere in the string, not only at its start.
                for (regex in regexList) {
                    val matcher = regex.matcher(dataString)
                    if (matcher.find()) {
                        matched = matcher
                        success = true
                        break
                    }
                }

                if (!success || matched == null) {
                    return null
                }

                // Groups 1 and 2 are the two numbers in every pattern, latitude first.
                val lat: Double = matched.group(1).toDouble()
                val lng: Double = matched.group(2).toDouble()

                LatLngZoomEntity(lat, lng)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Examples:
         * https://maps.apple.com/?ll=35.715,51.399
         */
        private fun parseApple(intent: Intent): LatLngZoomEntity? {
            return try {
                val host = intent.data!!.host!!
                val data = intent.data!!

                // This is a substring match, so any host containing maps.apple.com is accepted.
                // The ll value is read as latitude then longitude, and no zoom is taken from these
                // links.
                if (host.contains("maps.apple.com")) {
                    val llParam = data.getQueryParameter("ll")
                    if (llParam != null && llParam.isNotEmpty()) {
                        val latLng = llParam.split(",")
                        // Exactly two parts are required: 35.715,51.399 gives lat 35.715, lng
                        // 51.399.
                        if (latLng.size == 2) {
                            val lat = latLng[0].toDouble()
                            val lng = latLng[1].toDouble()

                            return LatLngZoomEntity(
                                lat = lat,
                                lng = lng
                            )
                        }
                    }
                }
                // Reached for other hosts, or when ll is absent, empty or not exactly two parts.
                null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Examples:
         * https://yandex.com/maps/?ll=51.399%2C35.715&z=14&l=map
         */
        private fun parseYandex(intent: Intent): LatLngZoomEntity? {
            return try {
                val host = intent.data!!.host!!
                val data = intent.data!!

                if (host.contains("yandex.com")) {

                    val llParam = data.getQueryParameter("ll")
                    val zParam = data.getQueryParameter("z")

                    if (llParam != null && llParam.isNotEmpty()) {
                        // getQueryParameter decodes %2C, so ll=51.399%2C35.715 arrives as
                        // 51.399,35.715.
                        val latLng = llParam.split(",")
                        if (latLng.size == 2) {
                            // These links put longitude first, so the parts are swapped: the
                            // example above yields lat 35.715, lng 51.399.
                            val lat = latLng[1].toDouble()
                            val lng = latLng[0].toDouble()
                            // A missing or non-numeric z leaves zoom null instead of failing the
                            // whole parse.
                            val zoom = zParam?.toDoubleOrNull()

                            return LatLngZoomEntity(
                                lat = lat,
                                lng = lng,
                                zoom = zoom
                            )
                        }
                    }

                }
                null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Tries each supported link format in turn and returns the first location found
         * together with the action to take for it.
         */
        fun parseLatLng(intent: Intent?): Pair<LatLngZoomEntity, LocationDeepLinkAction>? {
            // A null intent ends the search at once.
            if (intent == null) {
                return null
            }

            // Each step runs only when every earlier one returned null. legacyParse comes last
            // because its patterns match a coordinate pair anywhere in the link, so a
            // format-specific parser always wins when both apply.
            val shortcut = parseShortcut(intent)
            if (shortcut != null) {
                return Pair(shortcut, LocationDeepLinkAction.OPEN_POINT_SELECTED)
            }

            // These links return their own action, because viewport links need
            // CHANGE_CAMERA_VIEWPORT rather than a selected point.
            val balad = parseBaladLocation(intent)
            if (balad != null) {
                return balad
            }

            val google = parseGoogle(intent)
            if (google != null) {
                return Pair(google, LocationDeepLinkAction.OPEN_POINT_SELECTED)
            }

            val osm = parseOpenStreetMap(intent)
            if (osm != null) {
                return Pair(osm, LocationDeepLinkAction.OPEN_POINT_SELECTED)
            }

            val apple = parseApple(intent)
            if (apple != null) {
                return Pair(apple, LocationDeepLinkAction.OPEN_POINT_SELECTED)
            }

            val yandex = parseYandex(intent)
            if (yandex != null) {
                return Pair(yandex, LocationDeepLinkAction.OPEN_POINT_SELECTED)
            }

            val waze = parseWaze(intent)
            if (waze != null) {
                return Pair(waze, LocationDeepLinkAction.OPEN_POINT_SELECTED)
            }

            val legacy = legacyParse(intent)
            if (legacy != null) {
                // Only the fallback's action depends on the platform. Below API 22 (LOLLIPOP_MR1)
                // it opens a navigation preview; otherwise it selects the point like the other
                // formats.
                val action = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    LocationDeepLinkAction.OPEN_NAVIGATION_PREVIEW
                } else {
                    LocationDeepLinkAction.OPEN_POINT_SELECTED
                }
                return Pair(legacy, action)
            }

            return null
        }

        /**
         * Parses the app's own /location and /viewport links (the site the app shares them from).
         */
        private fun parseBaladLocation(intent: Intent): Pair<LatLngZoomEntity, LocationDeepLinkAction>? {
            return try {
                // A missing data Uri or host throws and is caught, returning null.
                val host = intent.data!!.host!!
                val data = intent.data!!

                if (host.contains("maps-app.example")) {

                    // /location?latitude={lat}&longitude={lng}&zoom={zoom}
                    if (data.path!!.startsWith("/location")) {
                        // Both coordinates are required. A missing latitude or longitude throws,
                        // and the catch returns null without trying the viewport form. Only zoom
                        // may be absent or invalid, which leaves it null.
                        val lat: Double =
                            data.getQueryParameter("latitude")!!.toDouble()
                        val lng: Double =
                            data.getQueryParameter("longitude")!!.toDouble()
                        val zoom: Double? =
                            data.getQueryParameter("zoom")?.toDoubleOrNull()

                        val entity = LatLngZoomEntity(
                            lat = lat,
                            lng = lng,
                            zoom = zoom
                        )

                        return Pair(entity, LocationDeepLinkAction.OPEN_POINT_SELECTED)
                    }

                    // /viewport/.../{zoom}/{lat}/{lng}
                    if (data.path!!.startsWith("/viewport")) {
                        // For /viewport/13/35.7/51.4, removing the prefix leaves /13/35.7/51.4,
                        // which splits into empty, 13, 35.7 and 51.4. Reading from the end gives
                        // zoom 13, lat 35.7, lng 51.4. With /viewport/35.7/51.4 the zoom slot is
                        // the leading empty string, so zoom is null. Fewer parts throw and give
                        // null.
                        val extras: List<String> =
                            data.path!!.replace("/viewport", "").split("/")

                        val entity = LatLngZoomEntity(
                            lat = extras[extras.size - 2].toDouble(),
                            lng = extras[extras.size - 1].toDouble(),
                            zoom = extras[extras.size - 3].toDoubleOrNull()
                        )

                        return Pair(
                            entity,
                            LocationDeepLinkAction.CHANGE_CAMERA_VIEWPORT
                        )
                    }
                }
                null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Examples:
         * https://www.google.com/maps/@35.7226079,51.2900931,11z?hl=en
         * https://www.google.com/maps/@35.7147758,51.4056113,10z
         */
        private fun parseGoogle(intent: Intent): LatLngZoomEntity? {
            return try {
                val host = intent.data!!.host!!
                val data = intent.data!!

                // Two forms are tried in turn: an ll query value, then the last path segment.
                if (host.contains("google.com")) {

                    val llParam = data.getQueryParameter("ll")
                    val zParam = data.getQueryParameter("z")

                    if (llParam != null && llParam.isNotEmpty()) {
                        val latLng = llParam.split(",")
                        if (latLng.size == 2) {
                            val lat = latLng[0].toDouble()
                            val lng = latLng[1].toDouble()
                            val zoom = zParam?.toDoubleOrNull()

                            return LatLngZoomEntity(
                                lat = lat,
                                lng = lng,
                                zoom = zoom
                            )
                        }
                    }

                    // For .../maps/@35.7226079,51.2900931,11z the last segment is
                    // @35.7226079,51.2900931,11z. Dropping @ and splitting gives lat 35.7226079
                    // and lng 51.2900931, and removing z from the third part gives zoom 11.
                    val url = data.lastPathSegment

                    if (url != null && url.isNotEmpty()) {
                        // Split by comma
                        val params = url.replace("@", "").split(",")
                        // A segment without a comma, such as maps, has one part and falls through
                        // to null. A comma-separated segment whose first two parts are not numbers
                        // throws and also gives null.
                        if (params.size >= 2) {
                            val lat = params[0].toDouble()
                            val lng = params[1].toDouble()
                            val zoom = if (params.size > 2) {
                                val zoomString = params[2].replace("z", "")
                                zoomString.toDoubleOrNull()
                            } else {
                                null
                            }

                            return LatLngZoomEntity(
                                lat = lat,
                                lng = lng,
                                zoom = zoom
                            )
                        }
                    }
                }
                null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Parses openstreetmap.org links whose fragment is map={zoom}/{lat}/{lng} or map={lat}/{lng}.
         */
        private fun parseOpenStreetMap(intent: Intent): LatLngZoomEntity? {
            return try {
                // A missing data, host or fragment throws, so an openstreetmap.org link without a
                // fragment gives null.
                val data = intent.data!!
                val originalHref = intent.dataString!!
                val host = data.host!!

                if (host.contains("openstreetmap.org")) {
                    val reference = data.fragment!!.replace("map=", "")
                    // example original: https://www.openstreetmap.org/#map=13/51.3958/35.6364
                    // example fragment: map=13/51.3958/35.6364

                    val split = reference.split("/")
                    // Three parts put zoom first: map=13/35.6/51.3 gives zoom 13, lat 35.6, lng
                    // 51.3. Two parts carry no zoom. Here the zoom is parsed strictly, so a
                    // non-numeric zoom discards the whole link.
                    when (split.size) {
                        2 -> {
                            LatLngZoomEntity(
                                lat = split[0].toDouble(),
                                lng = split[1].toDouble()
                            )
                        }
                        3 -> {
                            LatLngZoomEntity(
                                lat = split[1].toDouble(),
                                lng = split[2].toDouble(),
                                zoom = split[0].toDouble()
                            )
                        }
                        else -> {
                            null
                        }
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Examples:
         *
         * Android:
         * waze://?ll=35.00,45.00&zoom=10
         * waze://?latlng=35.00,45.00&zoom=10
         *
         * iOS:
         * https://ul.waze.com/ul?ll=35%2C45&zoom=11
         * https://ul.waze.com/ul?latlng=35%2C45&zoom=11
         * https://ul.waze.com/ul?latlng=35%2C45&zoom=11
         * waze://ul?ll=35%2C45&zoom=11&navigate=yes
         * waze://ul?latlng=35%2C45&zoom=11&navigate=yes
         *
         * It's important to note the difference between the "scheme" and "host" names.
         */
        private fun parseWaze(intent: Intent): LatLngZoomEntity? {
            return try {
                val uri = intent.data!!
                val scheme = uri.scheme!!
                val host = uri.host!!
                val data = intent.data!!

                // The link qualifies if its scheme is waze, compared ignoring case, or if its host
                // contains waze.com.
                if (scheme.equals("waze", true) || host.contains("waze.com")) {

                    // The value is decoded, so ll=35%2C45 reads as 35,45 and gives lat 35, lng 45.
                    val llParam = data.getQueryParameter("ll")
                    val zParam = data.getQueryParameter("zoom")

                    if (llParam != null && llParam.isNotEmpty()) {
                        val latLng = llParam.split(",")
                        if (latLng.size == 2) {
                            return LatLngZoomEntity(
                                lat = latLng[0].toDouble(),
                                lng = latLng[1].toDouble(),
                                zoom = zParam?.toDoubleOrNull()
                            )
                        }
                    }

                    // Used only when ll is absent, empty or not exactly two parts. There is no
                    // size check here: extra parts are ignored, and a single part throws, giving
                    // null.
                    val latLngParam = data.getQueryParameter("latlng")
                    val zoomParam = data.getQueryParameter("zoom")
                    if (latLngParam != null && latLngParam.isNotEmpty()) {
                        val latLng = latLngParam.split(",")
                        return LatLngZoomEntity(
                            lat = latLng[0].toDouble(),
                            lng = latLng[1].toDouble(),
                            zoom = zoomParam?.toDoubleOrNull()
                        )
                    }

                    null
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Reads a shortcut link, returning null on any error.
         */
        private fun parseShortcut(intent: Intent): LatLngZoomEntity? {
            // Any exception from the shortcut reader becomes null, so parseLatLng moves on to the
            // next format.
            return try {
                getShortcutLatLang(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Parses a {zoom}/{lat}/{lon} or {lat}/{lon} fragment.
         */
        fun parseUrlFragment(fragment: String): LatLngZoomEntity? {
            return try {
                // 13/35.6/51.3 gives zoom 13, lat 35.6, lon 51.3, while 35.6/51.3 gives no zoom.
                // An empty string or any other count of parts returns null, and a non-numeric part
                // throws and returns null.
                val split = fragment.split('/')
                when (split.size) {
                    3 -> {
                        val zoom = split[0].toDouble()
                        val lat = split[1].toDouble()
                        val lon = split[2].toDouble()

                        LatLngZoomEntity(lat, lon, zoom)
                    }
                    2 -> {
                        val lat = split[0].toDouble()
                        val lon = split[1].toDouble()

                        LatLngZoomEntity(lat, lon)
                    }
                    else -> {
                        null
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
