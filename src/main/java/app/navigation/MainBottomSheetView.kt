/*
 * Binds the main screen's Material bottom sheet to MainBottomSheetViewModel. LiveData observers
 * push the wanted state, visibility, draggability and sheet type into the BottomSheetBehavior, and
 * a BottomSheetCallback sends the sheet's own slides and state changes back to the view model.
 * Each sheet type sets its own peek height, expanded offset, half-expanded ratio and hideability.
 * updateLayout then moves two guidelines, the dim overlay and the sheet height to match. While the
 * sheet slides, the dim overlay fades and the navigation options view is shifted down. Until a
 * sheet type arrives, updateLayout and the slide translation do nothing.
 */
package app.navigation

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import app.navigation.MainBottomSheetViewModel.BottomSheetType.DEFAULT
import app.navigation.MainBottomSheetViewModel.BottomSheetType.EXPLORE_FEED
import app.navigation.MainBottomSheetViewModel.BottomSheetType.POI
import app.navigation.MainBottomSheetViewModel.BottomSheetType.PT_ROUTE_DETAIL
import app.navigation.MainBottomSheetViewModel.BottomSheetType.WALK_PREVIEW
import app.theme.getDimensionPx
import app.util.BaladLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import ir.obredex.presentation.custom.NavigationOptionsView
import kotlin.math.abs
import kotlin.math.min

class MainBottomSheetView(
        private val activity: AppCompatActivity,
        rootView: View,
        private val mainBottomSheetViewModel: MainBottomSheetViewModel,
        private val navigationOptionsView: NavigationOptionsView,
        private val baladLogger: BaladLogger
) {

    /**
     * Both guideline constants are 0, so a hidden sheet puts its guideline flush with the parent's
     * edge. The search-bar padding is in dp and is scaled by screen density in updateLayout.
     */
    private companion object {
        const val GUIDELINE_CHAIN_BOTTOM = 0
        const val GUIDELINE_CHAIN_TOP = 0
        const val APPROXIMATE_CLEAR_PADDING_OF_SEARCH_BAR = 24
        /**
         * translateContent uses this value both to double the collapsed-to-hidden offset and to
         * halve the POI peek ratio.
         */
        const val TRANSLATION_PEEK_OFFSET_FRACTION = 2
    }

    private val dimView: View = rootView.findViewById(R.id.dimView)
    private val bottomSheetContainer: View = rootView.findViewById(R.id.bottom_sheet)
    private val topGuideline: Guideline = rootView.findViewById(R.id.guideline_top_bottom_sheet)
    /**
     * This and the lazy behavior below both come from BottomSheetBehavior.from on the same
     * container. Writes through either one land on the single behavior attached to that view.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<View> =
            BottomSheetBehavior.from(bottomSheetContainer)
    private val bottomGuideline: Guideline = rootView.findViewById(R.id.guideline_bottom)

    /**
     * Holds the last type seen by onSheetTypeChanged. It stays null until the first type arrives,
     * and while it is null updateLayout and the slide translation do nothing.
     */
    private var sheetTypeValue: MainBottomSheetViewModel.BottomSheetType? = null
    /**
     * Set on each sheet type change, so the next positive slide offset leaves the dim view and the
     * translation untouched. Only the positive branch of translateContent consumes it.
     */
    private var skipOffsetCallback = false
    private lateinit var bottomSheetCallback: BottomSheetCallback
    private val behavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from(bottomSheetContainer) }

    /**
     * setupBottomSheet runs first, so the callback exists and the behavior already holds the view
     * model's state before any observer fires. LiveData also hands each observer its current value
     * once the activity is started.
     */
    init {
        setupBottomSheet()
        mainBottomSheetViewModel.sheetState.observe(activity, Observer {
            onStateChanged(it)
        })
        mainBottomSheetViewModel.sheetVisible.observe(activity, Observer {
            updateLayout(it)
        })
        mainBottomSheetViewModel.draggable.observe(
                activity,
                Observer { setDraggable(it) }
        )
        mainBottomSheetViewModel.sheetType.observe(
                activity,
                Observer { onSheetTypeChanged(it) }
        )
    }

    /**
     * Reconfigures the behavior for a new sheet type. Draggability is reset to true on every
     * switch, and the view model's draggable LiveData can turn it off again.
     */
    private fun onSheetTypeChanged(sheetType: MainBottomSheetViewModel.BottomSheetType?) {
        sheetTypeValue = sheetType
        skipOffsetCallback = true
        setDraggable(true)
        // The walk preview rests collapsed and shows its Start, distance and time within its peek;
        // the other types collapse to the toolbar-high peek set on bottom_sheet.
        behavior.peekHeight = getDimensionPx(activity, if (sheetType == WALK_PREVIEW) R.dimen.main_activity_poi_peek_height_pixels else R.dimen.toolbar_height)
        // Each branch sets how far below the top the fully expanded sheet stops. EXPLORE_FEED and
        // POI also size the half-expanded stop from getPeekHeight, while DEFAULT and WALK_PREVIEW
        // keep whatever ratio the previous type left.
        when (sheetType) {
            DEFAULT -> {
                behavior.expandedOffset =
                        getDimensionPx(activity, R.dimen.main_activity_default_bottom_sheet_state_offset_pixels)
                setSheetHideable(false)
            }
            EXPLORE_FEED -> {
                behavior.halfExpandedRatio = getPeekHeight(sheetType)
                behavior.expandedOffset =
                        getDimensionPx(activity, R.dimen.main_activity_explore_feed_offset_pixels)
                setSheetHideable(true)
            }
            POI -> {
                behavior.halfExpandedRatio = getPeekHeight(sheetType)
                behavior.expandedOffset =
                        getDimensionPx(
                                activity,
                                R.dimen.main_activity_poi_offset_pixels
                        )
                setSheetHideable(true)
            }
            PT_ROUTE_DETAIL -> {
                behavior.expandedOffset =
                        getDimensionPx(
                                activity,
                                R.dimen.main_activity_pt_route_detail_offset_pixels
                        )
                // Transit detail gets a fixed half-screen stop, unlike the ratio computed from a
                // peek dimension for EXPLORE_FEED and POI.
                bottomSheetBehavior.halfExpandedRatio = 0.5f
                setSheetHideable(false)
            }
            WALK_PREVIEW -> {
                behavior.expandedOffset =
                        getDimensionPx(
                                activity,
                                R.dimen.main_activity_walk_preview_offset_pixels
                        )
                setSheetHideable(false)
            }
            else -> {}
        }
    }

    /**
     * Creates the single callback instance that hideSheet later detaches and re-attaches. It then
     * seeds the behavior from the view model's state, which starts as STATE_HIDDEN, so the
     * non-null assertion holds.
     */
    private fun setupBottomSheet() {
        bottomSheetCallback = object : BottomSheetCallback() {

            override fun onSlide(view: View, slideOffset: Float) {
                this@MainBottomSheetView.onSlideOffset(slideOffset)
            }

            // The view model records and republishes the state first. The layout is then refreshed
            // from sheetVisible, which starts as false, so its assertion holds.
            override fun onStateChanged(view: View, newState: Int) {
                mainBottomSheetViewModel.onStateChanged(view, newState)
                updateLayout(mainBottomSheetViewModel.sheetVisible.value!!)
            }
        }

        // Finally, setup the bottom sheet
        bottomSheetBehavior.apply {
            addBottomSheetCallback(bottomSheetCallback)
            state = mainBottomSheetViewModel.sheetState.value!!
            // Turning off fit-to-contents lets the behavior use the expandedOffset and
            // half-expanded ratio set per sheet type.
            isFitToContents = false
            isDraggable = true
        }
    }

    /**
     * Dragging and settling come from the user or an animation, so onStateChanged never tries to
     * set them itself.
     */
    private fun isTransitioning(state: Int): Boolean = state == STATE_SETTLING || state == STATE_DRAGGING

    /**
     * Hides the sheet even for types that are normally not hideable. The hideable flag stays true
     * until the next type change calls setSheetHideable.
     */
    private fun hideSheet() {
        setDraggable(true)
        // The callback is detached while the flag and state are written, so a state report raised
        // synchronously by these writes is not sent back to the view model.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        // The behaviour refuses STATE_HIDDEN for a sheet that isn't hideable (walk preview, transit detail).
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.state = STATE_HIDDEN
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * Before a sheet is made non-hideable, a half-expanded sheet is dropped to collapsed. For
     * example, switching from a half-expanded POI sheet to WALK_PREVIEW leaves it collapsed at the
     * walk peek.
     */
    private fun setSheetHideable(isHideable: Boolean) {
        if (!isHideable && bottomSheetBehavior.state == STATE_HALF_EXPANDED) {
            bottomSheetBehavior.state = STATE_COLLAPSED
        }
        bottomSheetBehavior.isHideable = isHideable
    }

    /**
     * Sets the bottom guideline's distance from the parent's end edge. It is 0 when the sheet is
     * not visible, the explore feed peek dimension when half-expanded, and the current peek height
     * when collapsed. In any other state it is left unchanged.
     */
    private fun updateBottomGuideline(visibility: Boolean) {
        if (!visibility) {
            bottomGuideline.setGuidelineEnd(GUIDELINE_CHAIN_BOTTOM)
        } else if (bottomSheetBehavior.state == STATE_HALF_EXPANDED) {
            bottomGuideline.setGuidelineEnd(
                    getDimensionPx(
                            activity,
                            R.dimen.main_activity_explore_feed_peek_height_pixels
                    )
            )
        } else if (bottomSheetBehavior.state == STATE_COLLAPSED) {
            bottomGuideline.setGuidelineEnd(behavior.peekHeight)
        }
    }

    /**
     * An explicit height wins. Otherwise a bottom margin gives the screen height minus that
     * margin, e.g. 2000 − 300 = 1700 px, and with neither the sheet matches its parent.
     * Reassigning layoutParams makes the view request a new layout.
     */
    private fun applySheetHeight(height: Int?, marginBottom: Int?) {
        val params = bottomSheetContainer.layoutParams
        if (height != null) {
            params.height = height
        } else {
            val displaymetrics = activity.getResources().displayMetrics
            val screenHeight = displaymetrics.heightPixels
            params.height = marginBottom?.let { screenHeight - it } ?: ViewGroup.LayoutParams.MATCH_PARENT
        }
        bottomSheetContainer.layoutParams = params
    }

    /**
     * Returns a fraction of the screen height, not pixels, for use as halfExpandedRatio. For
     * example, a 600 px POI peek on a 2000 px screen gives 0.3. The result is capped at 0.5 for
     * the explore feed and 0.7 for POI, and any other type throws, so callers pass only
     * EXPLORE_FEED or POI.
     */
    private fun getPeekHeight(sheetType: MainBottomSheetViewModel.BottomSheetType?): Float {
        val displaymetrics = activity.getResources().displayMetrics
        val screenHeight = displaymetrics.heightPixels
        return when (sheetType) {
            EXPLORE_FEED ->
                min(
                        getDimensionPx(
                                activity,
                                R.dimen.main_activity_explore_feed_peek_height_pixels
                        ).toFloat() /
                                screenHeight,
                        0.5f
                )
            POI ->
                min(
                        getDimensionPx(activity, R.dimen.main_activity_poi_peek_height_pixels).toFloat() /
                                screenHeight,
                        0.7f
                )
            else -> throw NotImplementedError("Not implemented for $sheetType")
        }
    }

    /**
     * Sets the top guideline's distance from the parent's end edge, or 0 when the sheet isn't
     * visible.
     */
    private fun updateTopGuideline(visibility: Boolean, offsetPixels: Int) {
        if (!visibility) {
            topGuideline.setGuidelineEnd(GUIDELINE_CHAIN_TOP)
        } else {
            topGuideline.setGuidelineEnd(offsetPixels)
        }
    }

    private fun setDraggable(draggable: Boolean) {
        bottomSheetBehavior.isDraggable = draggable
    }

    /**
     * Applies a state pushed by the view model. Equal states are skipped, which breaks the loop of
     * callback report, view model republish and this observer setting it again. Transitional
     * states are also skipped, and hidden goes through hideSheet so it works on non-hideable
     * sheets.
     */
    private fun onStateChanged(state: Int) {
        if (bottomSheetBehavior.state != state &&
                !isTransitioning(state)
        ) {
            if (state == STATE_HIDDEN) {
                hideSheet()
            } else {
                bottomSheetBehavior.state = state
            }
        }
    }

    /**
     * Lays out the screen around the sheet for each type. It runs on every visibility change and
     * after every state the sheet reports.
     */
    private fun updateLayout(isVisible: Boolean) {
        when (sheetTypeValue) {
            POI, DEFAULT -> {
                // Uses the default expanded offset minus 24 dp of search-bar padding, e.g. 300 px
                // − 24 × 2.0 density = 252 px.
                val offsetPixels: Int =
                        getDimensionPx(activity, R.dimen.main_activity_default_bottom_sheet_state_offset_pixels) -
                                (
                                        APPROXIMATE_CLEAR_PADDING_OF_SEARCH_BAR
                                                *
                                                activity
                                                .getResources()
                                                .displayMetrics
                                                .density
                                ).toInt()
                updateBottomGuideline(false)
                updateTopGuideline(isVisible, offsetPixels = offsetPixels)
                updateDimView(true)
                applySheetHeight(null, null)
            }
            // The explore feed keeps the top guideline at 0 and drives the bottom guideline from
            // the sheet's current state instead.
            EXPLORE_FEED -> {
                updateTopGuideline(false, offsetPixels = 0)
                updateBottomGuideline(isVisible)
                updateDimView(true)
                applySheetHeight(null, null)
            }
            WALK_PREVIEW -> {
                val offsetPixels =
                        getDimensionPx(
                                activity,
                                R.dimen.main_activity_walk_preview_offset_pixels
                        )
                updateTopGuideline(isVisible, offsetPixels = offsetPixels)
                updateDimView(false)
                updateBottomGuideline(false)
                // The sheet is shortened by the walk preview offset, the same value used for its
                // expanded offset and its top guideline.
                applySheetHeight(
                        null,
                        getDimensionPx(
                                activity,
                                R.dimen.main_activity_walk_preview_offset_pixels
                        )
                )
            }
            // Transit detail keeps both guidelines at 0 and the dim view gone, and shortens the
            // sheet by the navigation preview peek dimension.
            PT_ROUTE_DETAIL -> {
                updateTopGuideline(false, offsetPixels = 0)
                updateDimView(false)
                updateBottomGuideline(false)
                applySheetHeight(
                        null,
                        getDimensionPx(
                                activity,
                                R.dimen.main_navigation_preview_expandable_bottom_sheet_peek_height
                        )
                )
            }
            else -> {}
        }
    }

    /**
     * When dimming is allowed, only a settled state changes the overlay. Expanded shows it fully
     * opaque; collapsed, half-expanded and hidden remove it; dragging or settling leave it as the
     * slide handler set it.
     */
    private fun updateDimView(visibility: Boolean) {
        if (visibility) {
            when (bottomSheetBehavior.state) {
                STATE_COLLAPSED, STATE_HIDDEN, STATE_HALF_EXPANDED -> {
                    dimView.visibility = View.GONE
                }
                STATE_EXPANDED -> {
                    dimView.visibility = View.VISIBLE
                    dimView.alpha = 1f
                }
            }
        } else {
            dimView.visibility = View.GONE
        }
    }

    /**
     * Offsets at or below 0 lie between collapsed (0) and hidden (−1). There the navigation
     * options view is pushed down by its height times twice the offset's magnitude, capped at 0.5.
     * For example, −0.25 gives 0.5 × height, and −0.5 or lower gives the full height; a POI sheet
     * always keeps it fully pushed down.
     */
    private fun translateContent(slideOffset: Float) {
        val maxScreenSlidingRatio = 0.5f
        val sheetType = mainBottomSheetViewModel.sheetType.value
        if (slideOffset <= 0) {
            dimView.visibility = View.GONE
            var slideOffsetNovelCoordinates: Float = abs(slideOffset).coerceAtMost(maxScreenSlidingRatio)
            slideOffsetNovelCoordinates *= TRANSLATION_PEEK_OFFSET_FRACTION
            val translationSlideOffset: Float = if (sheetType == POI) 1f else slideOffsetNovelCoordinates
            navigationOptionsView.translationY =
                    navigationOptionsView.height * translationSlideOffset
        } else {
            // The first positive offset after a type switch is dropped without touching the
            // overlay or the translation.
            if (skipOffsetCallback) {
                skipOffsetCallback = false
                return
            }
            // Above collapsed, the overlay's alpha follows the offset, from 0 at collapsed to 1 at
            // expanded.
            dimView.visibility = View.VISIBLE
            dimView.alpha = slideOffset

            // The thresholds are fractions of the POI peek ratio. With a ratio of 0.3, the view
            // stays fully pushed down up to 0.075 and slides back linearly until 0.15; an offset
            // of 0.1 gives (0.15 − 0.1) / 0.075 ≈ 0.67 of its height. From 0.15 on it sits at 0,
            // and other types always keep it at 0.
            val peekOffset = getPeekHeight(POI)
            val VISIBLE_THRESHOLD = peekOffset / TRANSLATION_PEEK_OFFSET_FRACTION
            val INVISIBLE_THRESHOLD = peekOffset / 4
            if (sheetType == POI && VISIBLE_THRESHOLD > slideOffset) {
                val translationSlideOffset: Float =
                        if (slideOffset > INVISIBLE_THRESHOLD) {
                            (VISIBLE_THRESHOLD - slideOffset) / (VISIBLE_THRESHOLD - INVISIBLE_THRESHOLD)
                        } else 1f
                navigationOptionsView.translationY =
                        navigationOptionsView.height * translationSlideOffset
            } else {
                navigationOptionsView.translationY = 0f
            }
        }
    }

    /**
     * Translation applies only to DEFAULT, EXPLORE_FEED and POI, but every offset is still
     * forwarded to the view model.
     */
    private fun onSlideOffset(slideOffset: Float) {
        val sheetType = sheetTypeValue
        if (sheetType == DEFAULT ||
                sheetType == EXPLORE_FEED ||
                sheetType == POI
        ) {
            translateContent(slideOffset)
        }
        mainBottomSheetViewModel.onSlideOffset(slideOffset)
    }
}
