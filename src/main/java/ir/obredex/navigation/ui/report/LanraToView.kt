/*
 * Draws a report banner that slides in from the top, fills its text, image and up to two action
 * buttons from entities pushed by LanraToViewModel, and can show a countdown progress bar. Child
 * views are bound after inflation. setViewModel then observes the banner and distance LiveData,
 * and each banner state goes through showBannerEntity, sometimes followed by setButtonList or
 * updateBannerEntity. The lateinit viewModel must be set before a swipe or outside touch reaches
 * dismissQuestion. The animator, bannerButtons and pendingIcons fields are shared state across
 * these calls.
 */
package ir.obredex.navigation.ui.report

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
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import android.animation.ObjectAnimator
import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import ir.obredex.boom.view.OutsideTouchDispatcherLayout
import ir.obredex.domain.entity.lanrato.ReportBannerButtonEntity
import ir.obredex.domain.entity.lanrato.ReportBannerEntity
import ir.obredex.navigation.ui.NavigationUiUtils
import app.format.DistanceFormatter
import app.resources.R
import app.theme.Side
import app.theme.SwipeTouchListener
import app.util.Validators

class LanraToView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr), OutsideTouchDispatcherLayout.OnOutsideTouchListener {

    private lateinit var ivImage: ImageView
    private lateinit var tvDistance: TextView
    private lateinit var tvSubtitle: TextView
    private lateinit var tvTitle: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var spaceBelowBarrier: Space
    private lateinit var viewModel: LanraToViewModel

    /**
     * Holds the running countdown so that a show, update or dismiss can cancel it before a new one
     * starts.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Filled in bindViews with two buttons, and setButtonList matches entity buttons to them by
     * index.
     */
    private val bannerButtons = mutableListOf<MaterialButton>()
    /**
     * Loaded on first use; hideBanner plays this one, and showBannerEntity plays slideDownTop when
     * the banner appears.
     */
    private val slideUpTop by lazy {
        AnimationUtils.loadAnimation(context, R.anim.slideUpTop).apply {
            interpolator = OvershootInterpolator(2f)
        }
    }
    private val slideDownTop by lazy {
        AnimationUtils.loadAnimation(context, R.anim.slideDownTop).apply {
            interpolator = OvershootInterpolator(2f)
        }
    }

    /**
     * Used only by onDistanceUpdate, for distances of 50 or more.
     */
    var distanceFormatter = DistanceFormatter(
        context,
        "en",
        50
    )

    init {
        // Attaches the layout's children to this view, which the findViewById lookups in bindViews
        // depend on.
        View.inflate(this.context, R.layout.layoutLanraTo, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
        applyProgressColors()
    }

    private fun bindViews() {
        tvTitle = findViewById(R.id.tvBannerAlertTitle)
        tvSubtitle = findViewById(R.id.tvBannerAlertSubTitle)
        tvDistance = findViewById(R.id.tvBannerAlertDistance)
        progressBar = findViewById(R.id.bannerAlertProgressBar)
        spaceBelowBarrier = findViewById(R.id.spaceBelowBarrier)

        bannerButtons.add(findViewById(R.id.btnBanner1))
        bannerButtons.add(findViewById(R.id.btnBanner2))

        ivImage = findViewById(R.id.ivBannerAlertImage)

        // A swipe in any direction except downward dismisses the current question.
        setOnTouchListener(SwipeTouchListener(context) { direction ->
            if (direction != Side.BOTTOM)
                dismissQuestion()
        })
    }

    private fun bindButton(button: MaterialButton, entity: ReportBannerButtonEntity) {
        button.apply {
            // In RTL layout, ICON_GRAVITY_START puts the icon at the right-hand side of the text.
            layoutDirection = View.LAYOUT_DIRECTION_RTL
            iconGravity = MaterialButton.ICON_GRAVITY_START
            setBackgroundColor(ContextCompat.getColor(this@LanraToView.context, R.color.bannerButtonBackground))
            setTextColor(parseButtonColor(entity))
            // A null tint keeps the icon's own colors, including bitmaps loaded from URLs.
            iconTint = null
            iconSize = this@LanraToView.context.resources.getDimensionPixelSize(R.dimen.bannerIconSize)
        }
        loadButtonIcon(button, entity.icon)
    }

    /**
     * Acts only while visible, so touches on a hidden banner do not refresh the view model again.
     */
    private fun dismissQuestion() {
        if (visibility == View.VISIBLE) {
            viewModel.refresh()
            animator?.cancel()
        }
    }

    /**
     * Moves the title text into the distance field and hides the title, so the question reads in
     * the distance slot.
     */
    private fun showDistanceText() {
        tvDistance.text = tvTitle.text
        tvTitle.visibility = View.GONE
    }

    // Keeps Picasso targets strongly referenced until their load completes
    private val pendingIcons: MutableList<Target> = mutableListOf()

    /**
     * Named icons are set synchronously from bundled resources. "nothing" clears the icon, and any
     * other string is fetched by Picasso and applied when the load finishes.
     */
    private fun loadButtonIcon(button: MaterialButton, icon: String) {
        when (val icon = ReportIcon.fromIcon(icon)) {
            is ReportIcon.Named -> button.setIcon(AppCompatResources.getDrawable(button.context, icon.value))

            is ReportIcon.Url -> {
                val target = object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        // Both callbacks drop the target from pendingIcons, so each list entry
                        // lasts only for one load.
                        pendingIcons.remove(this)
                        button.icon = BitmapDrawable(button.resources, bitmap!!)
                    }

                    override fun onPrepareLoad(errorDrawable: Drawable?) = Unit

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        pendingIcons.remove(this)
                        e?.printStackTrace()
                    }
                }
                pendingIcons.add(target)
                Picasso.get().load(icon.path).into(target)
            }

            is ReportIcon.Nothing -> button.icon = null
        }
    }

    /**
     * Falls back to the bannerButtonText color when the value fails Validators.isHexColor or when
     * Color.parseColor throws.
     */
    private fun parseButtonColor(entity: ReportBannerButtonEntity): Int {
        return if (Validators.isHexColor(entity.color)) {
            try {
                Color.parseColor(entity.color)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(context, R.color.bannerButtonText)
            }
        } else {
            ContextCompat.getColor(context, R.color.bannerButtonText)
        }
    }

    private fun applyProgressColors() {
        // Only below Lollipop, this tints layer 0 of the progress drawable with the background
        // color and layer 1 with the progress color.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val primaryColor = NavigationUiUtils.resolveColor(context, R.color.progressColor)

            val secondaryLightColor = NavigationUiUtils.resolveColor(context, R.color.progressBackgroundColor)

            val bgLayer = progressBar.progressDrawable as LayerDrawable
            bgLayer.getDrawable(0).setColorFilter(secondaryLightColor, PorterDuff.Mode.SRC_IN)
            bgLayer.getDrawable(1).setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Resets the banner: it hides the progress bar, cancels any countdown and hides both buttons.
     * The slide-in animation plays only when the banner was GONE, so repeated calls on a visible
     * banner don't replay it.
     */
    private fun showBannerEntity(entity: ReportBannerEntity) {
        setProgressVisible(false)
        animator?.cancel()
        Picasso.get().load(entity.icon).into(ivImage)

        tvTitle.text = entity.text
        tvSubtitle.visibility = if (entity.subtitle.isEmpty()) View.GONE else View.VISIBLE
        tvSubtitle.text = entity.subtitle
        bannerButtons.forEach { it.visibility = View.GONE }
        if (this.visibility == View.GONE) {
            this.visibility = View.VISIBLE
            this.startAnimation(slideDownTop)
        }
    }

    /**
     * If the banner is hidden, it is shown first. Both buttons are hidden on every update;
     * setButtonList then shows the ones in this entity.
     */
    private fun updateBannerEntity(entity: ReportBannerEntity) {
        // showBannerEntity is called only when the banner is hidden. Its progress hiding is then
        // overridden below when a duration is set.
        if (this.visibility == View.GONE) {
            showBannerEntity(entity)
        }
        animator?.cancel()

        // Fills the bar before the countdown drains it. For example, questionDuration 5000 empties
        // it from max to 0 over five seconds, at a linear rate.
        progressBar.progress = progressBar.max
        bannerButtons.forEach { it.visibility = View.GONE }
        setButtonList(entity.buttons)
        if (entity.questionDuration > 0) {
            startProgressAnimation(entity.questionDuration)
            setProgressVisible(true)
        } else {
            setProgressVisible(false)
        }
    }

    /**
     * Entries beyond the two bound buttons are ignored. With fewer entries, the remaining buttons
     * keep the GONE state the callers gave them.
     */
    private fun setButtonList(buttons: List<ReportBannerButtonEntity>) {
        buttons.forEachIndexed { index, button ->
            if (index < bannerButtons.size) {
                val textButton = bannerButtons[index]
                textButton.text = button.text
                bindButton(textButton, button)
                textButton.visibility = View.VISIBLE
                // Each click forwards that button's own action to the view model.
                textButton.setOnClickListener {
                    viewModel.onActionClick(button.action)
                }
            }
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun startProgressAnimation(duration: Long) {
        // With a single value, ofInt animates from the current progress down to 0.
        animator = ObjectAnimator.ofInt(progressBar, "progress", 0).also {
            it.interpolator = LinearInterpolator()
            it.duration = duration
            it.start()
        }
    }

    override fun onOutsideTouch(ev: MotionEvent) {
        dismissQuestion()
    }

    /**
     * The slide-up animation starts before visibility becomes GONE.
     */
    fun hideBanner() {
        if (visibility == View.VISIBLE) {
            startAnimation(slideUpTop)
            visibility = View.GONE
        }
    }

    /**
     * The view's context is used as the LifecycleOwner for both observers, so updates stop with
     * that lifecycle.
     */
    fun setViewModel(viewModel: LanraToViewModel) {
        this.viewModel = viewModel
        (context as LifecycleOwner).let {
            // Banner shows the entity with no buttons. Sent adds buttons and an optional
            // countdown. Questionnaire adds buttons. Action adds buttons and moves the title into
            // the distance field.
            viewModel.banner.observe(it) { bannerEvent ->
                when (bannerEvent) {
                    is ReportBannerState.Hidden -> hideBanner()

                    is ReportBannerState.Banner -> {
                        showBannerEntity(bannerEvent.entity)
                    }

                    is ReportBannerState.Sent -> {
                        updateBannerEntity(bannerEvent.entity)
                    }

                    is ReportBannerState.Questionnaire -> {
                        showBannerEntity(bannerEvent.entity)
                        setButtonList(bannerEvent.entity.buttons)
                    }

                    is ReportBannerState.Action -> {
                        showBannerEntity(bannerEvent.entity)
                        setButtonList(bannerEvent.entity.buttons)
                        showDistanceText()
                    }
                }
            }
            viewModel.distance.observe(it) { distance ->
                onDistanceUpdate(distance)
            }
        }
    }

    private fun onDistanceUpdate(distance: Double) {
        // For example, 30.0 shows the title text in the distance field. 120.0 shows the formatted
        // distance and makes the title visible again.
        if (distance < 50.0)
            showDistanceText()
        else {
            tvDistance.text = distanceFormatter.format(distance).text
            tvTitle.visibility = VISIBLE
        }
    }

    /**
     * Returns the title text even while showDistanceText has hidden the title view.
     */
    val questionText: String
        get() = tvTitle.text.toString()
}
