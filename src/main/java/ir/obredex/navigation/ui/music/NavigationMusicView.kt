/*
 * Shows a drop-down panel for finding a song by voice and playing it, redrawn from each
 * NavigationMusicStoreState the view model publishes. setNavigationMusicViewModel must come first:
 * it stores the view model that the buttons and setVisibility call, and subscribes to its state,
 * navigation and UI event streams. updateState sets every widget's visibility from the state:
 * speech, search and failure flags pick the status line, and a found track fills the player
 * controls. show and hide slide the panel in and out, and each visibility change tells the view
 * model whether music is enabled.
 */
package ir.obredex.navigation.ui.music

import app.core.EventTracker
import android.animation.Animator
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.squareup.picasso.Picasso
import databinding.NavigationMusicBinding
import ir.obredex.boom.view.OutsideTouchDispatcherLayout
import ir.obredex.domain.SpeechRecognitionRepository
import ir.obredex.domain.entity.navigation.NavigationMusicEntity
import app.di.navigation.NavigationMusicViewModel
import resources.R
import app.store.NavigationMusicStoreState
import app.store.NavigationMusicStoreState.PlaybackState

class NavigationMusicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), OutsideTouchDispatcherLayout.OnOutsideTouchListener {
    private val binding = NavigationMusicBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Loaded on first use by show or hide.
     */
    private val slideUpTop: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.slide_up_top) }
    private val slideDownTop: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.slide_down_top) }

    private lateinit var viewModel: NavigationMusicViewModel
    /**
     * Optional; every call on it is null-safe, so the buttons still work without one.
     */
    var analyticsManager: EventTracker? = null
    private var recordingRippleAnimator: ValueAnimator? = null
    /**
     * Last playback state seen by updateState; the play/pause click uses it to choose which event
     * to log.
     */
    private var playbackState: PlaybackState? = null

    init {
        // Animates the many visibility toggles that updateState makes.
        layoutTransition = LayoutTransition()
        // A tap on the panel's own background closes it.
        setOnClickListener { hide() }
        binding.btnClose.setOnClickListener {
            analyticsManager?.onNavigationMusicCloseClicked()
            hide()
        }
        binding.btnRetry.setOnClickListener {
            analyticsManager?.onNavigationMusicRetryClicked()
            viewModel.togglePlayback()
        }
        binding.btnNext.setOnClickListener {
            analyticsManager?.onNavigationMusicNextClicked()
            viewModel.resumePlayback()
        }
        // Logs a pause click while playing and a play click otherwise; both then call stopMusic.
        binding.btnPlayPause.setOnClickListener {
            if (playbackState?.isPlaying == true) {
                analyticsManager?.onNavigationMusicPauseClicked()
            } else {
                analyticsManager?.onNavigationMusicPlayClicked()
            }
            viewModel.stopMusic()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The ripple animator repeats forever, so it is cancelled when the view leaves the window.
        stopRecordingRippleAnimation()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Reads this.visibility after super so the value actually applied is reported; viewModel
        // is lateinit, so visibility must not change before setNavigationMusicViewModel.
        viewModel.setMusicEnabled(this.visibility == VISIBLE)
    }

    fun setNavigationMusicViewModel(viewModel: NavigationMusicViewModel) {
        this.viewModel = viewModel
        // The view's context must be a LifecycleOwner or the cast throws; each call adds another
        // set of observers.
        viewModel.musicState.observe(context as LifecycleOwner, Observer {
            updateState(it)
        })
        viewModel.navigationEvent.observe(context as LifecycleOwner, Observer {
            hide()
        })
        viewModel.uiEvent.observe(context as LifecycleOwner, Observer {
            // Every UI event launches the music service.
            NavigationMusicService.launch(context)
        })
    }

    fun updateState(state: NavigationMusicStoreState) {
        val musicState = state.playback?.state
        playbackState = musicState
        // The first matching branch wins, so recognizing beats searching, which beats the failure
        // messages.
        val statusTextString = when {
            // With no text heard yet this gives null and hides the status line; heard text "abc"
            // shows as "abc...".
            state.isSpeechRecognizing -> if (state.recognizedSpeech?.isNotEmpty() == true) "${state.recognizedSpeech}..." else null
            state.isSearching -> context.getString(R.string.find_music_playing, state.recognizedSpeech)
            state.isMusicNotFound || state.isSearchingFailed -> context.getString(R.string.find_music_error)
            // The exception type picks the message; any other error falls back to the generic one.
            state.isSpeechRecognitionFailed -> when (state.speechRecognitionError) {
                is SpeechRecognitionRepository.SpeechRecognitionNotAvailableException -> context.getString(R.string.find_by_voice_devices_not_supported)
                is SpeechRecognitionRepository.GoogleVoiceTypingDisabledException -> context.getString(R.string.find_by_voice_google_voice_typing_disabled)
                else -> context.getString(R.string.find_music_error)
            }
            else -> null
        }
        if (statusTextString == null) {
            binding.tvStatus.visibility = View.GONE
        } else {
            binding.tvStatus.visibility = View.VISIBLE
            binding.tvStatus.text = statusTextString
        }
        // Hints appear only with no found track and either the initial state or no status text.
        if (state.foundMusic == null && (state.isInitial || statusTextString.isNullOrEmpty())) {
            binding.tvHintTitle.visibility = View.VISIBLE
            binding.tvHintDescription.visibility = View.VISIBLE
        } else {
            binding.tvHintTitle.visibility = View.GONE
            binding.tvHintDescription.visibility = View.GONE
        }
        if (state.isInitial || state.isSpeechRecognizing) {
            binding.ivMicrophone.visibility = View.VISIBLE
            binding.tvListening.visibility = View.VISIBLE
            binding.viewRecordingBackground.visibility = View.VISIBLE
            // Called on every such update; the null check inside keeps a single running animator.
            startRecordingRippleAnimation()
        } else {
            binding.ivMicrophone.visibility = View.GONE
            binding.tvListening.visibility = View.GONE
            binding.viewRecordingBackground.visibility = View.GONE
            stopRecordingRippleAnimation()
        }
        if (state.foundMusic != null) {
            val foundMusic: NavigationMusicEntity = state.foundMusic
            // A found track is expected to come with playback; otherwise the !! throws.
            val playback = state.playback!!
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvArtist.visibility = View.VISIBLE
            binding.btnPlayPause.visibility = View.VISIBLE
            binding.btnNext.visibility = View.VISIBLE
            binding.ivCover.visibility = View.VISIBLE
            binding.tvTitle.text = foundMusic.title
            binding.tvArtist.text = foundMusic.artist
            // While waiting, an indeterminate spinner replaces the progress bar.
            if (playback.state.isWaiting) {
                binding.progressMusic.visibility = View.GONE
                binding.progressWaiting.visibility = View.VISIBLE
            } else {
                binding.progressWaiting.visibility = View.GONE
                if (playback.state.isFinished) {
                    binding.progressMusic.visibility = View.GONE
                } else {
                    binding.progressMusic.visibility = View.VISIBLE
                    binding.progressMusic.progress = playback.getProgressPercent()
                }
            }
            // fit scales the cover to the view's measured size, and the placeholder shows while it
            // loads.
            Picasso.get().load(foundMusic.cover).fit()
                .centerCrop()
                .placeholder(R.drawable.ic_default_music_cover)
                .into(binding.ivCover)
            @DrawableRes
            val playPauseButtonIconRes = when (playback.state) {
                PlaybackState.PLAYING -> R.drawable.ic_outline_pause_24
                PlaybackState.ERROR -> R.drawable.ic_baseline_error_24
                else -> R.drawable.ic_outline_play_arrow_24
            }
            binding.btnPlayPause.icon = ContextCompat.getDrawable(context, playPauseButtonIconRes)
        } else {
            binding.tvTitle.visibility = View.GONE
            binding.tvArtist.visibility = View.GONE
            binding.progressMusic.visibility = View.GONE
            binding.progressWaiting.visibility = View.GONE
            binding.btnPlayPause.visibility = View.GONE
            binding.btnNext.visibility = View.GONE
            binding.ivCover.visibility = View.GONE
        }

        binding.ivMusicNotesCentered.visibility = if (state.isSearching) View.VISIBLE else View.GONE
        // Retry appears for any of the three failure flags.
        binding.btnRetry.visibility = if (state.isMusicNotFound || state.isSpeechRecognitionFailed || state.isSearchingFailed) View.VISIBLE else View.GONE
    }

    fun show() {
        // Acts only from GONE, so an INVISIBLE panel is left as it is.
        if (visibility == GONE) {
            visibility = VISIBLE
            startAnimation(slideDownTop)
        }
    }

    /**
     * Returns true only when it started hiding the panel.
     */
    fun hideIfShown(): Boolean {
        if (visibility == VISIBLE) {
            hide()
            return true
        }
        return false
    }

    fun hide() {
        if (visibility == VISIBLE) {
            // The slide-up starts before the switch to GONE, which goes through setVisibility and
            // so reports music as disabled.
            startAnimation(slideUpTop)
            visibility = GONE
        }
    }

    override fun onOutsideTouch(ev: MotionEvent) {
        hide()
    }

    // Pulses the ripple around the recording indicator until cancelled
    private fun startRecordingRippleAnimation() {
        if (recordingRippleAnimator != null) return
        // Scales 1.0 to 1.3 and back over 900 ms, repeating until cancelled.
        recordingRippleAnimator = ValueAnimator.ofFloat(1.0f, 1.3f, 1.0f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 900L
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.ivRecordingRipple.scaleX = scale
                binding.ivRecordingRipple.scaleY = scale
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                // cancel also ends the animator, so this clears the reference and a later start
                // can create a new one.
                override fun onAnimationEnd(animation: Animator) {
                    recordingRippleAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            start()
        }
    }

    private fun stopRecordingRippleAnimation() {
        recordingRippleAnimator?.cancel()
        // Cleared here too, so a restart is not blocked even when no end callback arrives.
        recordingRippleAnimator = null
    }
}
