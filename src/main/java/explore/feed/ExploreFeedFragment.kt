/*
 * Shows a feed list inside a bottom sheet: it forwards each adapter click to ExploreFeedViewModel
 * and renders that model's LiveData streams, plus the sheet's state and slide offset, onto the
 * header, handles and list. onCreateView inflates the binding, then onViewCreated runs
 * setupRecyclerView before observeLiveData, because the observers bind to the adapter that setup
 * creates. Scroll position moves in a loop: it is saved to the view model each time scrolling goes
 * idle, and it is restored after a list submit finishes. The binding and the two scroll callbacks
 * live only between onCreateView and onDestroyView, so work posted later finds them null and does
 * nothing.
 */
package explore.feed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.NavigationDataSource
import app.databinding.FragmentExploreFeedBinding
import app.di.injectors.PoiPhoneFeedbackViewModel
import app.explore.feed.DividerDecoration
import app.explore.feed.ExploreFeedAdapter
import app.geometry.FadeAnimationFactory
import app.host.BaseFragment2
import app.main.AppUtils
import app.main.BoundsProvider
import app.mapui.DynamicActionHandler
import app.navigation.MainBottomSheetViewModel
import app.support.toLoadingState
import app.theme.getDimensionPx
import app.theme.openCustomTab
import app.theme.setVisible
import app.theme.visibleRange
import app.ui.toast.ToastUtils
import app.util.BaladLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import ir.obredex.R
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.LoginPoint
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.presentation.routing.RoutingViewModel
import badge.InlineIcon
import javax.inject.Inject
import kotlin.math.min
import login.LoginFragment

class ExploreFeedFragment : BaseFragment2() {

    @Inject
    lateinit var analyticsManager: NavigationDataSource

    @Inject
    lateinit var baladLogger: BaladLogger

    /**
     * Scoped to this fragment, while the three models below are scoped to the activity and shared
     * with it; activity!! means their first lazy access throws if the fragment is detached.
     */
    private val feedViewModel: ExploreFeedViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ExploreFeedViewModel::class.java)
    }

    private val sheetViewModel: MainBottomSheetViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(MainBottomSheetViewModel::class.java)
    }

    private val routingViewModel: RoutingViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(RoutingViewModel::class.java)
    }

    private val contactViewModel: PoiPhoneFeedbackViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(PoiPhoneFeedbackViewModel::class.java)
    }

    @Inject
    lateinit var dynamicActionHandler: DynamicActionHandler

    /**
     * Created in setupRecyclerView; observeLiveData binds adapter::replaceItemsKeepingFooter at
     * call time, so it would throw if run before setup.
     */
    private lateinit var adapter: ExploreFeedAdapter

    /**
     * Holds the same instance installed on rvContent, used by the scroll listener and the restore
     * callback.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Non-null only from onCreateView until onDestroyView; requireBinding() throws outside that
     * window, while posted work reads it with ?. instead.
     */
    private var binding: FragmentExploreFeedBinding? = null

    /**
     * Kept as a field so onDestroyView can remove the exact instance that was added.
     */
    lateinit var scrollListener: RecyclerView.OnScrollListener

    /**
     * Set in setupRecyclerView and nulled in onDestroyView, so a diff that completes after the
     * view is gone invokes nothing.
     */
    private var resetFeedCallback: (() -> Unit)? = null
    private var restoreLayoutCallback: ((Parcelable) -> Unit)? = null
    private fun requireBinding() = binding!!

    private fun observeLiveData() {
        feedViewModel.getLoadingError().observe(viewLifecycleOwner, this::onLoadingErrorStateChanged)
        feedViewModel.getFeedState().observe(viewLifecycleOwner, this::onPostsLoaded)
        feedViewModel.getErrorMessage().observe(viewLifecycleOwner, this::showToast)
        feedViewModel.getToastMessage().observe(viewLifecycleOwner, this::onRoutingTextChanged)
        feedViewModel.getFeedItems().observe(viewLifecycleOwner, adapter::replaceItemsKeepingFooter)
        feedViewModel.getPoiCall().observe(viewLifecycleOwner, contactViewModel::onPhoneClicked)
        feedViewModel.getSnackbarMessage().observe(viewLifecycleOwner, this::updateTitle)
        feedViewModel.getEmptyState().observe(viewLifecycleOwner, this::updateLoadingAnimation)
        feedViewModel.getRoutingPoint().observe(viewLifecycleOwner, this::onRoutingPointUpdated)
        // Evaluated with the nullable context; the shared helper receives whatever context is
        // current when the URL arrives.
        feedViewModel.getLinkUrl().observe(viewLifecycleOwner) { url ->
            AppUtils.startShareChooser(context, url)
        }
        // requireActivity() is evaluated once here, when the bound reference is created, not on
        // each emission.
        feedViewModel.getChromeTabUrl().observe(viewLifecycleOwner, requireActivity()::openCustomTab)
        feedViewModel.getDynamicAction().observe(viewLifecycleOwner) {
            dynamicActionHandler.handle(requireActivity(), it)
        }
        feedViewModel.getLoginRequestCode().observe(viewLifecycleOwner, this::showLoginDialog)

        // The current sheet value is applied synchronously so the header's left button matches the
        // sheet before the first observer delivery, which calls updateSheetExpanded again.
        sheetViewModel.apply {
            updateSheetExpanded(sheetStateChanges.value)
            sheetStateChanges.observe(viewLifecycleOwner, this@ExploreFeedFragment::onSheetStateChanged)
            peekOffset.observe(viewLifecycleOwner, this@ExploreFeedFragment::applySlideOffset)
        }
    }

    private fun onRoutingPointUpdated(routingPoint: RoutingPointEntity) {
        routingViewModel.navigateTo(routingPoint, false)
    }

    /**
     * Loading, ServerError and InternetError dim the list and header to 0.5 alpha under the error
     * view; every other value restores full opacity.
     */
    private fun onLoadingErrorStateChanged(errorType: LoadingErrorTypeEntity) {
        val binding = requireBinding()
        binding.loadingErrorView.showState(errorType.toLoadingState())
        val hasUiError = errorType == LoadingErrorTypeEntity.ServerError ||
            errorType == LoadingErrorTypeEntity.InternetError
        val alpha = when {
            errorType == LoadingErrorTypeEntity.Loading || hasUiError -> .5f
            else -> 1f
        }
        binding.rvContent.alpha = alpha
        binding.header.alpha = alpha
    }

    /**
     * The submitting flag stays true from the submit until the adapter's completion callback,
     * spanning the asynchronous diff.
     */
    private fun onPostsLoaded(holder: ShowingItemsHolder) {
        feedViewModel.setSubmitting(true)
        adapter.submitItems(holder.showingItems) {
            feedViewModel.setSubmitting(false)
            val retrievedScrollState = holder.retrievedState
            // The view may already be destroyed when the diff finishes
            binding?.rvContent?.post {
                // A restored scroll state wins over scrollToTop; when neither is set the position
                // is left as the diff placed it.
                if (retrievedScrollState != null) {
                    restoreLayoutCallback?.invoke(retrievedScrollState)
                } else if (holder.scrollToTop) {
                    resetFeedCallback?.invoke()
                }
            }
        }
        // Posted right away, not after the diff, so impressions come from whatever layout the next
        // frame has.
        requireBinding().rvContent.post { reportVisibleItemsIfShown() }
    }

    /**
     * Impressions count only while the sheet is fully expanded; a destroyed view returns silently.
     */
    private fun reportVisibleItemsIfShown() {
        val binding = binding ?: return
        if (sheetViewModel.sheetState.value == STATE_EXPANDED) {
            reportVisibleItems(binding.rvContent)
        }
    }

    private fun showToast(errorMessage: String) {
        ToastUtils.showStyledToast(requireContext(), errorMessage)
    }

    private fun onRoutingTextChanged(routingText: String) {
        routingViewModel.showMessage(routingText)
    }

    /**
     * Collapsed and half-expanded scroll to top, hide the keyboard and right-align the title;
     * expanded reports impressions and centers the title; null or any other state (dragging,
     * settling) only right-aligns. Both handles are hidden only when expanded.
     */
    private fun onSheetStateChanged(state: Int?) {
        val binding = requireBinding()
        val isExpanded = state == STATE_EXPANDED
        val gravity: Int
        when {
            state == STATE_COLLAPSED || state == STATE_HALF_EXPANDED -> {
                scrollToTop()
                AppUtils.hideKeyboardForActivity(requireActivity())
                gravity = Gravity.RIGHT
            }
            isExpanded -> {
                reportVisibleItems(binding.rvContent)
                gravity = Gravity.CENTER
            }
            else -> gravity = Gravity.RIGHT
        }
        updateSheetExpanded(state)
        binding.header.setTitleGravity(gravity)
        binding.handleViewLeft.setVisible(!isExpanded)
        binding.handleViewRight.setVisible(!isExpanded)
    }

    private fun setupRecyclerView() {
        val binding = requireBinding()
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        reportVisibleItems(recyclerView)
                        // Saved only on idle, so the view model holds the last resting position
                        // rather than every intermediate frame.
                        layoutManager.onSaveInstanceState()?.let {
                            feedViewModel.saveScrollState(it)
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The offset is in pixels, so min(offset * max, max) reaches full elevation after
                // a single pixel of scroll: offset 0 gives 0, offset 3 gives max.
                val totalScrollOffset = recyclerView.computeVerticalScrollOffset()
                val maxElevation = requireActivity().getDimensionPx(R.dimen.map_header_max_elevation)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.header.elevation = min(totalScrollOffset * maxElevation, maxElevation).toFloat()
                    binding.toolbarShadow.visibility = View.GONE
                } else {
                    binding.toolbarShadow.visibility = View.VISIBLE
                    binding.toolbarShadow.alpha = min(totalScrollOffset * 1f, 1f)
                }
            }
        }

        adapter = ExploreFeedAdapter(baladLogger)
        binding.rvContent.run {
            addOnScrollListener(scrollListener)
            // Inside run the receiver is the RecyclerView, so the unqualified names set its
            // adapter and layoutManager properties while the qualified ones refer to the
            // fragment's fields.
            adapter = this@ExploreFeedFragment.adapter
            layoutManager = LinearLayoutManager(requireContext()).also {
                this@ExploreFeedFragment.layoutManager = it
            }
            addItemDecoration(DividerDecoration(requireContext()))
        }
        binding.loadingErrorView.setOnRetryClick {
            feedViewModel.refreshFeed_()
        }
        adapter.apply {
            onPostPoiClick = feedViewModel::onPostPoiClicked
            onPostImageClick = feedViewModel::onPostMenuClicked
            onPostTextClick = { postComment, expanding ->
                feedViewModel.onPostExpandChanged(postComment, expanding)
            }
            onPostBookmarkClick = feedViewModel::onPostSaveClicked
            onPostPhoneClick = feedViewModel::onPostCallClicked
            onPostPoiBadgeClick = { post: PostItem, icon: InlineIcon ->
                feedViewModel.onPostInlineIconClicked(post, icon)
            }
            onPostProfileImageClick = feedViewModel::onPostAuthorAvatarClicked
            onPostProfileNameClick = feedViewModel::onPostAuthorClicked

            onUpdatesBannerClicked = feedViewModel::onImageBannerClicked
            onTextBannerClicked = { feedViewModel.onTextBannerClicked(it) }
            onAdvertisementImageBannerClicked = { feedViewModel.onAdBannerActionClicked(it) }
            onAdvertisementBadgeClicked = { feedViewModel.handleBanner(it) }
            onListingPoiClicked = { feedViewModel.onPoiListingPoiClicked(it) }
            onListingSeeMoreButtonClicked = { feedViewModel.onListingButtonClicked(it) }
            onListingSeeMoreLastItemClicked = { feedViewModel.onListingLastItemClicked(it) }
            // The host activity must implement BoundsProvider; any other host makes this cast
            // throw when a bundle is clicked.
            onBundleClick = { bundleShortcut ->
                val bounds = (activity as BoundsProvider).bounds
                feedViewModel.onBundleClicked(bundleShortcut, bounds)
            }
            onLoadMore = { feedViewModel.loadMore() }

            onSuggestionSubmit = { text, pos ->
                feedViewModel.onSuggestionClicked(text, pos)
            }

            onPoiItemClick = { feedViewModel.onPoiClicked(it) }
            onPoiItemCallClick = { feedViewModel.onPoiCallClicked(it) }
            onPoiItemNavigationClick = { feedViewModel.onPoiDirectionsClicked(it) }
            onPoiItemImageClick = { poi: PoiEntity.Preview, index: Int ->
                feedViewModel.onPoiImageClicked(poi, index)
            }
            onPoiBadgeClick = { poi: PoiEntity.Preview, icon: InlineIcon ->
                feedViewModel.onPoiInlineIconClicked(poi, icon)
            }
        }

        // Both callbacks read requireBinding() or layoutManager lazily at call time, which is why
        // they are cleared before the binding goes away.
        resetFeedCallback = { scrollToTop() }
        restoreLayoutCallback = { layoutManager.onRestoreInstanceState(it) }
        binding.header.setOnLeftButtonClickListener(this@ExploreFeedFragment::onLeftButtonClick)
        binding.header.setOnClickListener(this@ExploreFeedFragment::onPrimaryButtonClick)
    }

    /**
     * The view parameters are required only by the listener signatures.
     */
    private fun onLeftButtonClick(view: View) {
        sheetViewModel.halfExpand()
    }

    private fun onPrimaryButtonClick(view: View) {
        sheetViewModel.expand()
        analyticsManager.trackPrimaryButtonClick()
    }

    /**
     * Starts the infinite fade only when the header has no animation, so repeated true values
     * don't restart it; false clears any animation.
     */
    private fun updateLoadingAnimation(showing: Boolean) {
        val headerView = requireBinding().header
        val hasHeaderAnimation = headerView.animation != null
        if (showing && !hasHeaderAnimation) {
            val headerAnimation = FadeAnimationFactory.createFadeAnimation(0, 750, Animation.INFINITE)
            headerView.startAnimation(headerAnimation)
        } else if (!showing) {
            headerView.clearAnimation()
        }
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_explore_feed

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = FragmentExploreFeedBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * requireBinding() still works here because binding is nulled only in the last step, after the
     * listener is removed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireBinding().rvContent.removeOnScrollListener(scrollListener)
        resetFeedCallback = null
        restoreLayoutCallback = null
        binding = null
    }

    /**
     * Setup must come first: observeLiveData binds to the adapter that setupRecyclerView creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeLiveData()
    }

    private fun showLoginDialog(@LoginPoint point: Int) {
        // Shown on the activity's fragment manager with an empty tag.
        LoginFragment.newInstance(point).show(requireActivity().supportFragmentManager, "")
    }

    private fun updateTitle(dynamicAction: String) {
        requireBinding().header.setTitle(dynamicAction)
    }

    /**
     * Besides jumping to position 0 it tells the view model to reset, so every collapse or
     * half-expand resets the feed too.
     */
    private fun scrollToTop() {
        requireBinding().rvContent.scrollToPosition(0)
        feedViewModel.resetFeed()
    }

    /**
     * The left button (which half-expands the sheet) is visible only while the sheet is expanded;
     * null counts as not expanded.
     */
    private fun updateSheetExpanded(state: Int?) {
        requireBinding().header.setLeftButtonVisible(state == STATE_EXPANDED)
    }

    /**
     * Posts and ads are tracked from the same list of visible items; the cast assumes the
     * LinearLayoutManager set in setupRecyclerView.
     */
    private fun reportVisibleItems(view: RecyclerView) {
        val layoutManager = view.layoutManager as LinearLayoutManager
        val range = layoutManager.visibleRange()
        val items = adapter.getItemsInRange(range)
        feedViewModel.trackPostImpressions(items)
        feedViewModel.trackAdImpressions(items)
    }

    // Tilts the two handle halves in opposite directions as the sheet slides
    private fun applySlideOffset(slideOffset: Float) {
        // Worked values: offset 0 or below gives 12, 0.25 gives 6, 0.5 gives 0, 0.75 gives -6, 1
        // gives -12. The left handle gets the negated angle, so the halves mirror each other. NaN
        // fails every range test and falls to 0.
        val maxRotation = 12f
        val rotation = when {
            slideOffset <= 0 -> maxRotation
            slideOffset in 0.0..0.5 -> {
                (0.5f - slideOffset) * maxRotation * 2
            }
            slideOffset > 0.5 -> {
                -(slideOffset - 0.5f) * maxRotation * 2
            }
            else -> 0f
        }

        requireBinding().apply {
            handleViewLeft.rotation = -rotation
            handleViewRight.rotation = rotation
        }
    }

    companion object

}
