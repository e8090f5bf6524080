/*
 * A frame layout that shows a map scale label and can hide itself at once or after 400 ms. hide
 * and show share one Handler and one hide runnable, and each call first cancels any pending
 * delayed hide, so calling show after hide(true) keeps the view visible. setDistance uses whole
 * metres below 1000, one-decimal kilometres below 10000, and whole kilometres otherwise.
 */
package ir.obredex.presentation.home

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import databinding.MapScaleBinding
import ir.obredex.R

class MapScaleView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding = MapScaleBinding.inflate(LayoutInflater.from(context), this, true)
    private val handler = Handler()

    private val hideRunnable = Runnable { hide(false) }

    fun hide(withDelay: Boolean) {
        // Drops any earlier pending hide, so repeated delayed calls restart the 400 ms wait
        // instead of stacking.
        handler.removeCallbacks(hideRunnable)
        if (withDelay) {
            handler.postDelayed(hideRunnable, 400)
        } else {
            visibility = View.GONE
        }
    }

    fun show() {
        handler.removeCallbacks(hideRunnable)
        visibility = View.VISIBLE
    }

    fun setDistance(distance: Double) {
        when {
            distance < 1000 -> {
                // toInt truncates, so 999.9 shows as 999 m.
                binding.distanceText.text = context.resources.getString(R.string.map_scale_meter, distance.toInt().toString())
            }

            distance < 10000 -> {
                // For 2500.0 the label gets "2.5" km; the String format call uses the default
                // locale's decimal separator.
                binding.distanceText.text = context.resources.getString(R.string.map_scale_km, "%.1f".format(distance / 1000.0))
            }

            else -> {
                // 12800.0 shows 12 km, because toInt truncates rather than rounds.
                binding.distanceText.text = context.resources.getString(R.string.map_scale_km, (distance / 1000.0).toInt().toString())
            }
        }
    }

    fun getMeasureLineHeight(): Int {
        return binding.measureLineView.height
    }

    fun getMeasureLineMargin(): Int {
        // Only margin-capable layout params carry a left margin, so any other kind gives 0.
        val layoutParams = binding.measureLineView.layoutParams as? ViewGroup.MarginLayoutParams
        return layoutParams?.leftMargin ?: 0
    }

}
