/*
 * Shows a white rounded card with a collapsed container and an expanded container, and only one of
 * them is visible at a time. A tap on the collapsed container toggles the banner, a tap on the
 * expanded one goes to onBannerClickListener, and the close button goes to onCloseClickListener.
 * Expanding and collapsing are refused while the inner LayoutTransition runs or while
 * overlayAnimating is true, and each change that goes through reports the new state to
 * onExpandedListener. The container fields and click handlers are set only in onFinishInflate, so
 * reset, toggle and expandIfCollapsed depend on that having run.
 */
package ir.obredex.boom.view.advert

import resources.R
import databinding.ExpandableAdvertBannerBinding

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView

class ExpandableAdvertBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    private var transitioning: Boolean = false

    /**
     * Stays null until setOverlayAnimating is first called; only true blocks a change, so null and
     * false behave the same.
     */
    private var overlayAnimating: Boolean? = null

    /**
     * Inflated with attachToRoot true, so the children are already attached to the card when
     * onFinishInflate reads them.
     */
    private val binding = ExpandableAdvertBannerBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var collapsedContainer: View

    private lateinit var expandedContainer: View

    var onExpandedListener: ((Boolean) -> Unit)? = null

    var onBannerClickListener: (() -> Unit)? = null

    var onCloseClickListener: (() -> Unit)? = null

    /**
     * Starts true to match the layout's initial state; toggle and expandIfCollapsed branch on it.
     */
    private var collapsed: Boolean = true

    val expandedContainerView: FrameLayout
        get() = binding.flExpandedContainer

    val imageView: ImageView
        get() = binding.ivBanner

    fun setOverlayAnimating(overlayAnimating: Boolean) {
        this.overlayAnimating = overlayAnimating
    }

    private fun collapse() {
        // A blocked call changes nothing and fires no listener, so a tap during a transition is
        // dropped rather than queued.
        if (transitioning || overlayAnimating == true) {
            return
        }
        expandedContainer.visibility = View.GONE
        collapsedContainer.visibility = View.VISIBLE
        collapsed = true
        onExpandedListener?.invoke(false)
    }

    private fun expand() {
        if (transitioning || overlayAnimating == true) {
            return
        }
        collapsedContainer.visibility = View.GONE
        expandedContainer.visibility = View.VISIBLE
        collapsed = false
        onExpandedListener?.invoke(true)
    }

    fun reset() {
        // Hides the whole card and restores the collapsed layout without checking the guards and
        // without calling onExpandedListener.
        visibility = View.GONE
        collapsedContainer.visibility = View.VISIBLE
        expandedContainer.visibility = View.GONE
        collapsed = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        collapsedContainer = binding.flCollapsedContainer
        expandedContainer = binding.flExpandedContainer
        setCardBackgroundColor(Color.WHITE)
        radius = context.resources.getDimensionPixelSize(R.dimen.banner_corner_radius).toFloat()
        val container = binding.container
        val transition = LayoutTransition()
        // With the APPEARING animator cleared, a container that becomes visible shows at once,
        // while the other change types keep their default animators.
        transition.setAnimator(LayoutTransition.APPEARING, null)
        // Expanding and collapsing are ignored while a layout transition is running
        transition.addTransitionListener(object : LayoutTransition.TransitionListener {
            override fun startTransition(p0: LayoutTransition?, p1: ViewGroup?, p2: View?, p3: Int) {
                transitioning = true
            }

            override fun endTransition(p0: LayoutTransition?, p1: ViewGroup?, p2: View?, p3: Int) {
                transitioning = false
            }

        })
        container.layoutTransition = transition
        binding.flCollapsedContainer.setOnClickListener { onToggleClicked() }
        binding.flExpandedContainer.setOnClickListener { onBannerClicked() }
        binding.closeButton.setOnClickListener { onCloseClicked() }
    }

    /**
     * A null argument leaves that colour unchanged; the background colour goes to both the
     * collapsed container and the card itself.
     */
    fun setColors(textColor: Int?, backgroundColor: Int?) {
        textColor?.let { binding.tvCollapsed.setTextColor(it) }
        backgroundColor?.let {
            binding.flCollapsedContainer.setBackgroundColor(it)
            setCardBackgroundColor(it)
        }
    }

    fun setCollapsedText(spannedText: Spanned) {
        binding.tvCollapsed.text = spannedText
    }

    private fun onToggleClicked() {
        toggle()
    }

    private fun onBannerClicked() {
        onBannerClickListener?.invoke()
    }

    private fun onCloseClicked() {
        onCloseClickListener?.invoke()
    }

    fun toggle() {
        // For example, a first call after reset sees collapsed true and expands, and a second call
        // collapses, unless either one is blocked by the guards.
        if (collapsed) {
            expand()
        } else {
            collapse()
        }
    }

    fun expandIfCollapsed() {
        // Does nothing when already expanded, and may still be refused by the guards inside
        // expand.
        if (collapsed) {
            expand()
        }
    }

}
