/*
 * Sealed set of scale gesture phases emitted by scaleEvents. Each phase keeps its detector
 * private, so consumers can only branch on the subtype.
 */
package map.camera

import com.mapbox.android.gestures.StandardScaleGestureDetector

sealed class ScaleEvent private constructor(private val gestureDetector: StandardScaleGestureDetector) {
    class Scale(gestureDetector: StandardScaleGestureDetector) : ScaleEvent(gestureDetector)
    class ScaleBegin(gestureDetector: StandardScaleGestureDetector) : ScaleEvent(gestureDetector)
    class ScaleEnd(gestureDetector: StandardScaleGestureDetector) : ScaleEvent(gestureDetector)
}
