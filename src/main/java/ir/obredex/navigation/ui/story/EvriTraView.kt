/*
 * Shows a sequence of stories as an overlay with a segmented progress bar whose maximum is the sum
 * of the story durations, filled by one ValueAnimator at one unit per millisecond. The animator
 * listener and the tap handler share storyIndex and elapsedDuration, which is the cumulative end
 * time of the current story. Passing that end time, or tapping the right half, moves to the next
 * story; tapping the left half moves back. The view model supplies the story list through its
 * state and receives close, open and dismiss calls. It sends back actions that this view carries
 * out by enqueuing a worker or launching a URI. bindViewModel must run before any story list is
 * set or the view is closed, because showing a story and closing both call the view model.
 */
package ir.obredex.navigation.ui.story

import databinding.NavigationStoryBinding
import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Outline
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.core.NavigationDataSource
import app.geometry.DensityConverter
import resources.R
import app.theme.hide
import app.theme.show
import com.squareup.picasso.Picasso
import ir.obredex.boom.view.OutsideTouchDispatcherLayout
import ir.obredex.domain.entity.CloseViewCauseEntity
import ir.obredex.domain.entity.evritra.EvriTraClosedAnalyticEntity
import ir.obredex.domain.entity.evritra.EvriTraEntity

@SuppressLint("ClickableViewAccessibility")
class EvriTraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), OutsideTouchDispatcherLayout.OnOutsideTouchListener {

    val storiesCount: Int get() = stories?.size ?: 0
    private val binding = NavigationStoryBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until setAnalyticsManager is called, and every tracking call is skipped until
     * then.
     */
    private var analyticsManager: NavigationDataSource? = null
    private var storyIndex = 0
    /**
     * Cumulative duration up to the end of the current story. With durations 3000 and 5000 it is
     * 3000 on the first story and 8000 on the second.
     */
    private var elapsedDuration = 0
    private var progressAnimator: ValueAnimator? = null
    private lateinit var viewModel: EvriTraViewModel

    private val progressUpdateListener = ValueAnimator.AnimatorUpdateListener { valueAnimator ->
        val animatedValue = valueAnimator.animatedValue as Int
        binding.progressBar.progress = animatedValue
        // The animator starts at the beginning of the current story, so the value exceeds
        // elapsedDuration exactly when the current story's time is used up.
        if (animatedValue > elapsedDuration) {
            showNextStory()
        }
    }

    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        // Fires when the whole bar has filled after the last story. Cancelling goes through
        // cancelProgressAnimator, which removes this listener first, so a pause or restart does
        // not close the view.
        override fun onAnimationEnd(animation: Animator) {
            closeWithCause(CloseViewCauseEntity.AUTOMATICALLY)
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }

    init {
        // Handles only ACTION_DOWN and returns true for every event, so the view consumes all
        // touches. With a width of 1000, x = 600 goes forward and x = 500 goes back. At either
        // end, the index stays put and progress restarts from the start of the current story.
        setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                if (motionEvent.x.toInt() > view.width / 2) {
                    showNextStory()
                    startProgress()
                } else {
                    showPreviousStory()
                    startProgress()
                }
            }
            true
        }
        // Outline clipping needs API 21, and the rounded corners are used only in landscape.
        if (isLandscape() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.container.outlineProvider = RoundedOutlineProvider()
            binding.container.clipToOutline = true
        }
    }

    var stories: List<EvriTraEntity>? = null
        set(value) {
            field = value
            // For a non-empty list with durations 3000 and 5000: 2 segments, max 8000,
            // elapsedDuration 3000, and the animation runs from 0 to 8000 over 8000 ms.
            if (value.isNullOrEmpty().not()) {
                isVisible = true
                binding.progressBar.setNumSegments(value?.size ?: 0)
                binding.progressBar.max = value?.sumBy { it.duration } ?: 0
                storyIndex = 0
                elapsedDuration = value?.first()?.duration ?: 0
                stories?.getOrNull(storyIndex)?.run { showStory(this) }
                startProgress()
            } else {
                isVisible = false
                // A null or empty list hides the view and stops the animator without triggering
                // the automatic close.
                cancelProgressAnimator()
            }
        }

    override fun onOutsideTouch(ev: MotionEvent) {
        // Only a visible view with stories reacts. The touch point, the screen size, the view and
        // cancel button bounds on screen, and the density are packed into the analytic entity
        // passed to the close call.
        if (storiesCount > 0 && isVisible) {
            val xPosition = ev.rawX
            val yPosition = ev.rawY
            val viewWidth = width
            val viewHeight = height
            val location = IntArray(2)
            getLocationOnScreen(location)
            val viewXOnScreen = location[0]
            val viewYOnScreen = location[1]
            val cancelButtonWidth = binding.cancelButton.width
            val cancelButtonHeight = binding.cancelButton.height
            val cancelButtonLocation = IntArray(2)
            binding.cancelButton.getLocationOnScreen(cancelButtonLocation)
            val cancelButtonXOnScreen = cancelButtonLocation[0]
            val cancelButtonYOnScreen = cancelButtonLocation[1]
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point().apply {
                display.getSize(this)
            }
            val screenWidth = size.x
            val screenHeight = size.y
            val density = context.resources.displayMetrics.density
            val densityDpi = context.resources.displayMetrics.densityDpi
            val event = EvriTraClosedAnalyticEntity(
                screenWidth, screenHeight,
                viewWidth, viewHeight,
                viewXOnScreen, viewYOnScreen,
                cancelButtonWidth, cancelButtonHeight,
                cancelButtonXOnScreen, cancelButtonYOnScreen,
                xPosition, yPosition,
                density, densityDpi
            )
            // The close is posted to the message queue, so it runs after the current touch
            // dispatch has finished.
            post { closeWithCause(CloseViewCauseEntity.USER_CLICKED_OUTSIDE_OF_VIEW, event) }
        }
    }

    /**
     * Returns whether a showing view was closed, so the caller can tell if the event was handled.
     */
    fun closeIfShowing(): Boolean {
        return if (storiesCount > 0 && isVisible) {
            closeWithCause(CloseViewCauseEntity.USER)
            true
        } else {
            false
        }
    }

    fun closeWithCause(
        closeCause: CloseViewCauseEntity,
        analyticEntity: EvriTraClosedAnalyticEntity? = null
    ) {
        // Throws if bindViewModel has not been called yet, because viewModel is lateinit.
        viewModel.closeStory(closeCause, analyticEntity)
    }

    private fun cancelProgressAnimator() {
        progressAnimator?.removeListener(animatorListener)
        progressAnimator?.removeUpdateListener(progressUpdateListener)
        progressAnimator?.cancel()
    }

    private fun isLandscape() =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    private fun handleStoryAction(story: EvriTraEntity) {
        analyticsManager?.trackActionClick(
            id = story.id,
            actionType = story.action.type,
            actionTitle = story.action.title,
            actionDetails = story.action.params
        )
        // The outcome comes back through viewModel.action, which bindViewModel observes.
        viewModel.openAction(story.id, story.action)
    }

    private fun handleCancel(story: EvriTraEntity) {
        analyticsManager?.trackCancel(story.id, story.cancelActionTitle)
        closeWithCause(CloseViewCauseEntity.USER)
    }

    /**
     * Stops the story progress animation.
     */
    fun pauseProgress() {
        // The bar keeps its current value. Progress resumes only on a tap or a new story list, and
        // then from the start of the current story, not from the paused point.
        cancelProgressAnimator()
    }

    /**
     * starts progress animation from the current story's position to full progress.
     */
    private fun startProgress() {

        // The start point is the summed duration of the stories already passed. With durations
        // 2500, 2500, 2500, 2500 and index 1, it animates from 2500 to 10000.
        val currentProgress =
            (elapsedDuration - (stories?.getOrNull(storyIndex)?.duration ?: 0)).toFloat()
        val listToAnimate =
            intArrayOf(currentProgress.toInt(), binding.progressBar.max)
        // The previous animator is stopped first, so two animators never drive the same listeners.
        cancelProgressAnimator()
        progressAnimator = ValueAnimator.ofInt(*listToAnimate).apply {
            addUpdateListener(progressUpdateListener)
            // Gives one progress unit per millisecond: from 2500 to 10000 the animation takes 7500
            // ms.
            duration = (binding.progressBar.max - currentProgress.toInt()).toLong()
            addListener(animatorListener)
            start()
        }
    }

    private fun showNextStory() {
        val activeStories = stories ?: return
        // Does nothing on the last story. Otherwise the new story's duration is added to
        // elapsedDuration, so with durations of 2500 it goes from 2500 at index 0 to 5000 at index
        // 1.
        if (storyIndex >= activeStories.size - 1) return
        storyIndex += 1
        elapsedDuration += activeStories[storyIndex].duration
        val story = activeStories[storyIndex]
        analyticsManager?.trackNext(story.id)
        showStory(story)
    }

    private fun showPreviousStory() {
        val activeStories = stories ?: return
        if (activeStories.isEmpty()) return
        if (storyIndex <= 0) return
        // The current story's duration is subtracted before the index moves back, so
        // elapsedDuration again ends at the previous story's end.
        elapsedDuration -= activeStories[storyIndex].duration
        storyIndex -= 1
        val story = activeStories[storyIndex]
        analyticsManager?.trackPrevious(story.id)
        showStory(story)
    }

    private fun showStory(story: EvriTraEntity) {
        //setup text
        binding.tvTitle.text = story.title
        binding.tvSubtitle.text = story.subtitle
        setTextVisibility(story)
        //setup action
        binding.actionButton.text = story.action.title
        //setup Image
        Picasso.get()
            .load(story.imageUrl)
            .fit()
            .centerCrop()
            .into(binding.storyImage)
        //setup analytics and actions
        binding.actionButton.setOnClickListener { handleStoryAction(story) }

        binding.cancelButton.apply {
            // A null hasCancelAction counts as false and hides the button.
            this.isVisible = story.hasCancelAction == true
            text = story.cancelActionTitle ?: context.getString(R.string.cancel)
            setOnClickListener { handleCancel(story) }
        }
        binding.container.setOnClickListener {
            analyticsManager?.trackDetails(
                id = story.id,
                title = story.title,
                subtitle = story.subtitle,
                duration = story.duration,
                imageUrl = story.imageUrl
            )
        }
        // Called each time a story is shown, including when the same story is shown again after a
        // tap at either end.
        viewModel.dismissStory(story.id)
    }

    private fun setTextVisibility(story: EvriTraEntity) {
        if (story.isImageOnly) {
            binding.tvTitle.hide(false)
            binding.tvSubtitle.hide(false)
            binding.gradientBackground.hide(false)
            // An image-only story moves the guideline to the bottom edge (1.0). Otherwise it sits
            // at 70% of the height.
            binding.guideline.setGuidelinePercent(1.0f)
        } else {
            binding.tvTitle.show()
            binding.tvSubtitle.show()
            binding.gradientBackground.show()
            binding.guideline.setGuidelinePercent(0.7f)
        }
    }

    private fun tryStartActivity(context: Context, intent: Intent): Boolean {
        return try {
            context.startActivity(intent)
            true
        } catch (ex: ActivityNotFoundException) {
            false
        }
    }


    private fun launchUri(context: Context, uri: EvriTraEntity.Action.ActionEntity.Uri) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri.uri)).apply {
            setPackage(uri.packageName)
        }
        // The package-bound intent is tried first. If no activity handles it, the fallback URL is
        // opened without a package, and that second result is ignored.
        if (!tryStartActivity(context, intent)) {
            tryStartActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(uri.fallbackUrl)))
        }
    }

    private class RoundedOutlineProvider() : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val cornerRadius = DensityConverter.dpToPx(8)
            outline.setRoundRect(
                0,
                -cornerRadius,
                view.width,
                view.height,
                cornerRadius.toFloat()
            )
        }
    }

    fun setAnalyticsManager(analyticsManager: NavigationDataSource) {
        this.analyticsManager = analyticsManager
    }

    fun bindViewModel(lifecycleOwner: LifecycleOwner, viewModel: EvriTraViewModel) {
        // Assigned before the observers are registered, because a state update sets stories, which
        // calls the view model through showStory.
        this.viewModel = viewModel

        viewModel.state.observe(lifecycleOwner) { state ->
            stories = state?.stories
        }

        viewModel.action.observe(lifecycleOwner) { action ->
            when (action) {
                is StoryAction.SaveForLaterAction -> {
                    NotifyWorker.enqueue(context, action.storyId, action.command)
                }
                is StoryAction.UriAction -> {
                    launchUri(context, action.uriActionEntity)
                }
                // A null action does nothing.
                null -> Unit
            }
        }
    }
}
