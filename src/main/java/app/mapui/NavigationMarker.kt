package app.mapui

import ir.obredex.R

/**
 * One of the navigation markers the user can pick: its label, its icon and the id that the
 * "key_navigation_marker" setting stores. The companion resolves a stored id to its icon.
 */
data class NavigationMarker(
    val name: String,
    val icon: Int,
    val id: Int
) {

    companion object {

        /**
         * Marker icons by id: 0 is the plain arrow, ids 1 to 10 the coloured markers.
         */
        private val markerIcons = intArrayOf(
            R.drawable.ic_arrow,
            R.drawable.ic_marker_0,
            R.drawable.ic_marker_1,
            R.drawable.ic_marker_2,
            R.drawable.ic_marker_3,
            R.drawable.ic_marker_5,
            R.drawable.ic_marker_6,
            R.drawable.ic_marker_7,
            R.drawable.ic_marker_8,
            R.drawable.ic_marker_9,
            R.drawable.ic_marker_10
        )

        /**
         * The icon of the marker with this id; an unknown id gives the plain arrow.
         */
        @JvmStatic
        fun toMarkerResource(id: Int): Int = markerIcons.getOrElse(id) { markerIcons[0] }

        /**
         * [value] limited to the range from [min] to [max].
         */
        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
    }
}
