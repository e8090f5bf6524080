/*
 * A banner view that shows report and question prompts during navigation, driven by a
 * NavigationViewModel's banner event and distance streams. After observeViewModel is called, each
 * event either fills in the icon, title and subtitle and slides the banner in, or also binds up to
 * two action buttons and starts a countdown that drains the progress bar. The view model is told
 * of a timeout when the user touches outside the banner or swipes it in any direction except down.
 * The shared countdown animator and the button list are reset on every show or update, so events
 * can arrive in any order.
 */
package ir.obredex.navigation.ui.questionnaire

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.theme.parseColorOrNull
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import app.format.DistanceFormatter
import app.theme.Side
import ir.obredex.boom.view.OutsideTouchDispatcherLayout
import ir.obredex.domain.entity.lanrato.ReportBannerButtonEntity
import ir.obredex.domain.entity.lanrato.ReportBannerEntity
import ir.obredex.navigation.R
import ir.obredex.navigation.ui.NavigationViewModel
import ir.obredex.navigation.ui.resolveThemeColor
import reportbanner.BannerEvent
import reportbanner.ButtonIcon
import app.theme.SwipeTouchListener

class LanraToView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr), OutsideTouchDispatcherLayout.OnOutsideTouchListener {

    private lateinit var tvTitle: TextView
    private lateinit var tvSubtitle: TextView
    private lateinit var tvDistance: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var ivImage: ImageView
    private var navigationViewModel: NavigationViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    var distanceFormatter = DistanceFormatter(context, "en", 50)
    private val bannerButtons = ArrayList<MaterialButton>()
    private val slideUpTop by lazy {
        AnimationUtils.loadAnimation(context, R.anim.slide_up_top).apply {
            interpolator = OvershootInterpolator(2.0f)
        }
    }
    private val slideDownTop by lazy {
        AnimationUtils.loadAnimation(context, R.anim.slide_down_top).apply {
            interpolator = OvershootInterpolator(2.0f)
        }
    }
    /**
     * Kept so that a later show, update, outside touch or swipe can cancel the running drain.
     */
    private var countdownAnimator: ObjectAnimator? = null
    /**
     * Picasso holds targets only weakly, so each anonymous target is kept here until its load
     * succeeds or fails; otherwise it could be collected before the icon is set.
     */
    private val pendingImageTargets = ArrayList<Target>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        init()

        adjustProgressColors()
    }

    /**
     * Any touch outside the banner ends the countdown as a timeout.
     */
    override fun onOutsideTouch(ev: MotionEvent) {
        stopCountdown()
    }

    private fun init() {
        tvTitle = findViewById(R.id.tvBannerAlertTitle)
        tvSubtitle = findViewById(R.id.tvBannerAlertSubTitle)
        tvDistance = findViewById(R.id.tvBannerAlertDistance)
        progressBar = findViewById(R.id.bannerAlertProgressBar)
        findViewById<Space>(R.id.spaceBelowBarrier)
        bannerButtons.add(findViewById(R.id.btnBanner1))
        bannerButtons.add(findViewById(R.id.btnBanner2))
        ivImage = findViewById(R.id.ivBannerAlertImage)
        setOnTouchListener(
            SwipeTouchListener(
                context, directionListener
            )
        )
    }

    val questionText: String
        get() = tvTitle.text.toString()

    private fun styleButton(button: MaterialButton, entity: ReportBannerButtonEntity) {
        button.apply {
            // With right-to-left direction, start gravity puts the icon on the right edge. A null
            // tint leaves the loaded icon in its own colors.
            layoutDirection = View.LAYOUT_DIRECTION_RTL
            iconGravity = MaterialButton.ICON_GRAVITY_START
            setBackgroundColor(ContextCompat.getColor(this@LanraToView.context, R.color.banner_button_background))
            setTextColor(resolveButtonColor(entity))
            iconTint = null
            iconSize = this@LanraToView.context.resources.getDimensionPixelSize(R.dimen.banner_button_icon_size)
        }
        loadButtonIcon(button, entity.icon)
    }

    /**
     * A swipe in any direction except down stops the countdown.
     */
    private val directionListener: (Side) -> Unit = {
        if (it != Side.BOTTOM) stopCountdown()
    }

    init {
        inflate(context, R.layout.view_navigation_report, this)
    }

    /**
     * Does nothing while the banner is hidden. When it is shown, it reports a timeout even if no
     * countdown is running, then freezes the progress bar where it is.
     */
    private fun stopCountdown() {
        if (visibility == VISIBLE) {
            navigationViewModel?.onReportTimeout()
            countdownAnimator?.cancel()
        }
    }

    /**
     * The title text is moved into the distance field. The text stays in tvTitle, so questionText
     * still returns it.
     */
    private fun copyTitleToDistance() {
        tvDistance.text = tvTitle.text
        tvTitle.visibility = GONE
    }

    /**
     * Chooses between a remote bitmap, a local drawable and no icon, based on how ButtonIcon
     * parses the string. Remote icons appear asynchronously, after the button is already visible.
     */
    private fun loadButtonIcon(button: MaterialButton, url: String) {
        when (val icon = ButtonIcon.parse(url)) {
            is ButtonIcon.Url -> {
                val target = object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        pendingImageTargets.remove(this)
                        button.icon = BitmapDrawable(button.resources, bitmap!!)
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        pendingImageTargets.remove(this)
                        e?.printStackTrace()
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
                }
                pendingImageTargets.add(target)
                Picasso.get().load(icon.url).into(target)
            }

            is ButtonIcon.Resource -> {
                button.icon = AppCompatResources.getDrawable(button.context, icon.resId)
            }

            ButtonIcon.None -> {
                button.icon = null
            }
        }
    }

    /**
     * Uses the entity's color when parseColorOrNull accepts it. Otherwise, or if Color.parseColor
     * still throws, it falls back to the banner_button_text resource color.
     */
    private fun resolveButtonColor(entity: ReportBannerButtonEntity): Int {
        return if (parseColorOrNull(entity.color) != null) {
            try {
                Color.parseColor(entity.color)
            } catch (ex: Exception) {
                ex.printStackTrace()
                ContextCompat.getColor(context, R.color.banner_button_text)
            }
        } else {
            ContextCompat.getColor(context, R.color.banner_button_text)
        }
    }

    /**
     * Only below Lollipop are the first two layers of the progress drawable recolored from theme
     * attributes.
     */
    private fun adjustProgressColors() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val progressBackgroundColor = resolveThemeColor(context, R.attr.bannerProgressForeground)
            val progressForegroundColor = resolveThemeColor(context, R.attr.bannerProgressBackground)
            val layerDrawable = progressBar.progressDrawable as LayerDrawable
            layerDrawable.getDrawable(0).setColorFilter(progressForegroundColor, PorterDuff.Mode.SRC_IN)
            layerDrawable.getDrawable(1).setColorFilter(progressBackgroundColor, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Resets the banner to a plain state: no progress bar, no running countdown and no buttons.
     * Callers that want buttons must bind them afterwards.
     */
    private fun showBanner(entity: ReportBannerEntity) {
        setProgressVisible(false)
        countdownAnimator?.cancel()
        Picasso.get().load(entity.icon).into(ivImage)
        tvTitle.text = entity.text
        tvSubtitle.visibility = if (entity.subtitle.isEmpty()) GONE else VISIBLE
        tvSubtitle.text = entity.subtitle
        bannerButtons.forEach { it.visibility = View.GONE }
        // The slide-in plays only on the transition from GONE. If the banner is already visible,
        // only its content is replaced.
        if (visibility == GONE) {
            visibility = VISIBLE
            startAnimation(slideDownTop)
        }
    }

    /**
     * When the banner is hidden it is first shown, and showBanner clears the buttons and progress.
     * The reset below then runs again, so an update always starts from a full bar.
     */
    private fun updateBanner(entity: ReportBannerEntity) {
        if (visibility == GONE) {
            showBanner(entity)
        }
        countdownAnimator?.cancel()
        progressBar.progress = progressBar.max
        bannerButtons.forEach { it.visibility = View.GONE }
        bindButtons(entity.buttons)
        // A duration of 0 or less shows no progress bar and starts no countdown. For example, 5000
        // runs a 5 s drain.
        if (entity.questionDuration > 0) {
            startCountdown(entity.questionDuration)
            setProgressVisible(true)
        } else {
            setProgressVisible(false)
        }
    }

    /**
     * Entries map by index onto the two layout buttons, and any entries past the second are
     * ignored. Buttons without an entry keep the GONE state set by the caller.
     */
    private fun bindButtons(buttons: List<ReportBannerButtonEntity>) {
        buttons.forEachIndexed { index, button ->
            if (index < bannerButtons.size) {
                val btn = bannerButtons[index]
                btn.text = button.text
                styleButton(btn, button)
                btn.visibility = VISIBLE
                // Each click forwards that entry's action to the view model stored by
                // observeViewModel.
                btn.setOnClickListener {
                    navigationViewModel!!.onBannerActionClicked(button.action)
                }
            }
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        progressBar.visibility = if (visible) VISIBLE else GONE
    }

    private fun startCountdown(duration: Long) {
        // With a single target value, the animator takes its start from the bar's current
        // progress, which updateBanner set to max. For example, max 100 and duration 4000 drop the
        // bar by 25 every second, linearly down to 0.
        val countdownAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0).apply {
            interpolator = LinearInterpolator()
            this.duration = duration
            start()
        }
        this.countdownAnimator = countdownAnimator
    }

    /**
     * Below 50 the title replaces the distance, for example at 30. From 50 up, for example at 120,
     * the formatted distance is shown and the title becomes visible again.
     */
    private fun onDistanceChanged(distance: Double) {
        if (distance < 50) {
            copyTitleToDistance()
        } else {
            tvDistance.text = distanceFormatter.format(distance).toText()
            tvTitle.visibility = VISIBLE
        }
    }

    /**
     * The slide-out animation is started just before the visibility switches to GONE. Calling it
     * when the banner is already hidden does nothing.
     */
    fun hideBanner() {
        if (visibility == VISIBLE) {
            startAnimation(slideUpTop)
            visibility = GONE
        }
    }

    /**
     * Must be called before any button click or timeout can reach a view model, because both go
     * through the stored reference.
     */
    fun observeViewModel(lifecycleOwner: LifecycleOwner, viewModel: NavigationViewModel) {
        navigationViewModel = viewModel
        this.lifecycleOwner = lifecycleOwner
        // Show gives a plain banner. Update adds buttons and a countdown. ShowWithButtons adds
        // buttons without a countdown. Complete also moves the title into the distance field.
        viewModel.bannerEvents.observe(lifecycleOwner, Observer { event ->
            if (event is BannerEvent.Show) {
                showBanner(event.banner)
            } else if (event is BannerEvent.Update) {
                updateBanner(event.banner)
            } else if (event is BannerEvent.ShowWithButtons) {
                showBanner(event.banner)
                bindButtons(event.banner.buttons)
            } else if (event is BannerEvent.Hide) {
                hideBanner()
            } else if (event is BannerEvent.Complete) {
                showBanner(event.banner)
                bindButtons(event.banner.buttons)
                copyTitleToDistance()
            }
        })
        // Distance updates arrive separately and can flip the title back on after a Complete event
        // when the distance is 50 or more.
        viewModel.distanceMeters.observe(lifecycleOwner) { onDistanceChanged(it) }
    }
}
