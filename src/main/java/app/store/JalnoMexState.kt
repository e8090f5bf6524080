package app.store

import ir.obredex.domain.entity.home.advert.JalnoMexResponseEntity

/**
 * Immutable state, changed through copy(). The banner flags stay null until the user closes the
 * banner or it expands by itself.
 */
data class JalnoMexState(
    val advertResponse: JalnoMexResponseEntity? = null,
    val routesAdvertResponse: JalnoMexResponseEntity? = null,
    val bannerExpanded: Boolean? = null,
    val bannerClosed: Boolean? = null
) {
    val isLoaded: Boolean
        get() = advertResponse != null
}
