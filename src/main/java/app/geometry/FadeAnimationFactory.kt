/*
 * Builds a fade-in AlphaAnimation from transparent to opaque, with a decelerating curve and an
 * optional start delay.
 */
package app.geometry

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator

object FadeAnimationFactory {

    fun createFadeAnimation(startOffset: Int = 0, duration: Int = 750, repeatCount: Int = 1): Animation {
        val fade = AlphaAnimation(0.0f, 1.0f).apply {
            this.startOffset = startOffset.toLong()
            interpolator = DecelerateInterpolator()
            this.duration = duration.toLong()
            fillAfter = true
            // With REVERSE and the default repeatCount of 1, the animation fades in and then out
            // once and ends transparent; fillAfter keeps that last frame. A repeatCount of 0 ends
            // opaque.
            repeatMode = Animation.REVERSE
            this.repeatCount = repeatCount
        }
        return fade
    }
}
