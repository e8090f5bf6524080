package ir.obredex.domain.entity.evritra

/**
 * Where a story was touched outside its view when it closed: screen and view sizes and
 * positions in pixels, the touch point, and the screen density.
 */
data class EvriTraClosedAnalyticEntity(
    val screenWidth: Int,
    val screenHeight: Int,
    val viewWidth: Int,
    val viewHeight: Int,
    val viewXOnScreen: Int,
    val viewYOnScreen: Int,
    val cancelButtonWidth: Int,
    val cancelButtonHeight: Int,
    val cancelButtonXOnScreen: Int,
    val cancelButtonYOnScreen: Int,
    val xPosition: Float,
    val yPosition: Float,
    val density: Float,
    val densityDpi: Int
)
