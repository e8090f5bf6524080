package header

import androidx.annotation.DrawableRes
import ir.obredex.R

/**
 * The route header: origin and destination titles with their icons. An origin that is the
 * user's own position (ofWithSource) shows the location icon, any other origin a pin. The empty
 * pair hides the header.
 */
data class TitlePair private constructor(
    private val origin: String?,
    private val destination: String?,
    @DrawableRes private val originIcon: Int,
    private val visible: Boolean,
) {
    fun isVisible(): Boolean = visible

    fun originTitle(): String? = origin

    fun destinationTitle(): String? = destination

    @DrawableRes
    fun originIconRes(): Int = originIcon

    @DrawableRes
    fun destinationIconRes(): Int = R.drawable.destination

    val title: String? get() = origin

    val subtitle: String? get() = destination

    val primaryIcon: Int get() = originIcon

    val secondaryIcon: Int get() = destinationIconRes()

    companion object {
        @JvmStatic
        fun of(origin: String?, destination: String?) =
            TitlePair(origin, destination, R.drawable.ic_location_on_24px, true)

        @JvmStatic
        fun ofWithSource(origin: String?, destination: String?) =
            TitlePair(origin, destination, R.drawable.ic_my_location_gray_24dp, true)

        @JvmStatic
        fun empty() = TitlePair(null, null, R.drawable.ic_location_on_24px, false)
    }
}
