/*
 * Shows a place's reviews in a paged list driven by PoiReviewsViewModel, with an optional tab bar
 * of review sources and a star-rating overview. Adapter callbacks and button clicks are wired
 * straight to view model methods, and the fragment then renders what the view model's LiveData
 * emits: loading and failure states through the state switcher, whole-list replacements and
 * appended pages through the adapter, and place or source changes through the title, overview and
 * tabs. In single mode, set by an argument flag, it asks for the user's own review and never
 * pages; otherwise it requests the first page shortly after the view appears. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package app.poi.reviews

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ReviewsBinding
import app.host.BaseFragment2
import app.image.ImageSource
import app.image.ImageTarget
import app.mapui.addPaginationListener
import app.poi.review.RaldaTiaAdapter
import app.poi.review.ReviewDeleteDialog
import app.review.report.ReportImageFragment
import app.theme.getDimensionPx
import app.theme.hide
import app.theme.setMargins
import app.theme.setTabsEnabled
import app.theme.show
import app.ui.toast.ToastUtils
import com.google.android.material.tabs.TabLayout
import image.glide.GlideLoader
import image.glide.ImageRequest
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.RaldaTia
import ir.obredex.domain.entity.poi.ReviewSource
import ir.weldazo.MainActivity
import ir.weldazo.R

class ReviewsFragment : BaseFragment2() {
    /**
     * Nulled in onDestroyView so the fragment does not keep the old view hierarchy; the binding
     * getter below throws if it is read outside that window.
     */
    private var _binding: ReviewsBinding? = null
    override fun getLayoutId(): Int {
        return R.layout.reviews
    }

    /**
     * Read from the arguments in onCreate, before onViewCreated and setupViews branch on it; stays
     * false when no arguments are supplied.
     */
    private var isSingle: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            isSingle = bundle.getBoolean(IS_SINGLE)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = ReviewsBinding.inflate(inflater, container, false)
        this._binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Listeners and adapter callbacks are wired before the observers are registered. Single mode
     * loads no page, so it puts the switcher straight into state 3 (the state used when loading
     * ends) and hides the submit button; list mode defers the first page request by 300 ms.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        if (isSingle) {
            viewModel.showUserReview()
            binding.layoutStateSwitcher.setState(3)
            binding.btnSubmitComment.hide(false)
        } else {
            Handler().postDelayed({ retryLoad() }, 300)
        }
    }

    private fun setupViews() {
        binding.rvComments.layoutManager = LinearLayoutManager(context)
        // With no animator, replacing or appending reviews redraws rows immediately instead of
        // animating them.
        binding.rvComments.itemAnimator = null
        binding.rvComments.addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(ContextCompat.getDrawable(context!!, R.drawable.comments_divider)!!)
                }
        )
        // Row interactions go directly to the view model; any visible result comes back through
        // the LiveData observed in observeViewModel.
        commentsAdapter.onImageClicked = viewModel::openImageGallery
        commentsAdapter.deleteClickListener = viewModel::onReviewSelected
        commentsAdapter.likeClickListener = viewModel::submitThumbsUp
        commentsAdapter.dislikeClickListener = viewModel::submitThumbsDown
        commentsAdapter.onProfileClicked = viewModel::openUserProfile
        binding.rvComments.adapter = commentsAdapter
        binding.actionBar.setOnRightButtonClickListener(this::onBackClicked)
        // Only list mode pages: the listener gets REVIEW_PAGE_SIZE (5) and loadReviewsPage as the
        // loader. Single mode shows just the user's review.
        if (!isSingle) {
            binding.rvComments
                    .addPaginationListener(REVIEW_PAGE_SIZE, viewModel::loadReviewsPage)
        }
        binding.btnSubmitComment.setOnClickListener(this::onSubmitClicked)
        binding.layoutStateSwitcher.setRetryListener(this::onRetryClicked)
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        viewModel.editUserReview()
    }

    /**
     * Retrying uses the same page request as the delayed initial load.
     */
    private fun onRetryClicked() {
        retryLoad()
    }

    /**
     * Two list streams differ: reviews replaces the adapter's contents while pageReviews appends
     * to them. pageErrorMessage and infoMessage only toast, whereas errorMessage switches the
     * screen to the failure state.
     */
    private fun observeViewModel() {
        viewModel.loadingData.observe(viewLifecycleOwner, this::onLoadingChanged)
        viewModel.loadingMoreData.observe(viewLifecycleOwner, this::onPaginationLoadingChanged)
        viewModel.errorMessage.observe(viewLifecycleOwner, this::onLoadFailed)
        viewModel.pageErrorMessage.observe(viewLifecycleOwner, this::onMessageShown)
        viewModel.reviews.observe(viewLifecycleOwner, this::onCommentListChanged)
        viewModel.pageReviews.observe(viewLifecycleOwner, this::updateComments)
        viewModel.source.observe(viewLifecycleOwner, this::onReviewSourceChanged)
        viewModel.poi.observe(viewLifecycleOwner, this::onPoiChanged)
        viewModel.headerText.observe(viewLifecycleOwner, this::onSubmitTextChanged)
        viewModel.otherReviewEvent.observe(viewLifecycleOwner, this::showReviewDetail)
        viewModel.writerReviewEvent.observe(viewLifecycleOwner, this::onReportReviewRequested)
        viewModel.infoMessage.observe(viewLifecycleOwner, this::onErrorMessage)
    }

    /**
     * Shows a delete confirmation; deleteReview runs only from the dialog's confirm callback.
     */
    private fun onReportReviewRequested(review: RaldaTia) {
        ReviewDeleteDialog.showDeleteConfirmation(requireContext()) {
            viewModel.deleteReview(review)
        }
    }

    private fun onErrorMessage(message: String) {
        context?.let { ToastUtils.showStyledToast(it, message) }
    }

    /**
     * Requires the hosting context to be MainActivity, because the cast fails otherwise; the
     * dialog is keyed by the review's id.
     */
    private fun showReviewDetail(review: RaldaTia) {
        ReportImageFragment.newInstance(review.id).show((context as MainActivity).supportFragmentManager, null)
    }

    private fun onSubmitTextChanged(text: String?) {
        binding.btnSubmitComment.text = text
    }

    /**
     * List mode rebuilds the tabs on every emission, so it clears them first to avoid duplicates.
     * Tabs appear only with more than one detail source: a size of 1 or a null list shows none,
     * while 2 builds tabs from reviewSourcesWithAll. The overview is rebound here only for Details
     * places.
     */
    private fun onPoiChanged(poi: PoiEntity) {
        if (isSingle) {
            binding.actionBar.setTitle(
                    getString(R.string.commentsOfPoi, poi.name))
        } else {
            binding.actionBar.setTitle(
                    getString(R.string.reviews, poi.name))
            clearTabLayout()
            if (poi is PoiEntity.Details) {
                bindReviewsOverview(poi, viewModel.source.value)
                val reviewSources = poi.reviewSources
                if ((reviewSources?.detail?.size ?: 0) > 1)
                    bindReviewTabs(reviewSources!!.reviewSourcesWithAll)
            }
        }
    }

    private fun retryLoad() {
        viewModel.loadReviewsPage()
    }

    /**
     * Finishing the main load also hides the pagination bar, so a spinner left by an earlier page
     * request does not linger.
     */
    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            binding.layoutStateSwitcher.setState(0)
        } else {
            binding.layoutStateSwitcher.setState(3)
            binding.pbPagination.hide(false)
        }
    }

    /**
     * When a page load ends, the switcher is forced to state 3 if it is elsewhere, for example
     * after a failure set state 2, so the list becomes visible again.
     */
    private fun onPaginationLoadingChanged(show: Boolean) {
        val pagingLoadingView = binding.pbPagination
        if (show) {
            pagingLoadingView.show()
        } else {
            pagingLoadingView.hide(false)
            if (binding.layoutStateSwitcher.currentState != 3) {
                binding.layoutStateSwitcher.setState(3)
            }
        }
    }

    private fun onLoadFailed(message: String) {
        // TODO Show error message
        binding.layoutStateSwitcher.setState(2)
    }

    private fun onMessageShown(message: String) {
        context?.let { ToastUtils.showStyledToast(it, message) }
    }

    private fun onCommentListChanged(comments: List<RaldaTia>) {
        commentsAdapter.replaceReviews(comments)
    }

    private fun updateComments(comments: List<RaldaTia>) {
        commentsAdapter.addReviews(comments)
    }

    /**
     * The place may not have been emitted yet; a null poi makes bindReviewsOverview hide the
     * frame.
     */
    private fun onReviewSourceChanged(source: String?) {
        val poi = viewModel.poi.value
        bindReviewsOverview(poi, source)
    }

    /**
     * Picks the reviewSourcesWithAll entry whose source equals reviewSource, where a null
     * reviewSource matches only an entry with a null source. With no match, no overview or a
     * non-Details place, the frame is hidden. Otherwise the five star counts, the rate and the
     * formatted count string go to the overview view.
     */
    private fun bindReviewsOverview(poi: PoiEntity?,
                                    reviewSource: String?) {
        if (poi !is PoiEntity.Details) {
            binding.frameReviewsOverview.hide(false)
        } else {
            val reviewsOverview = poi.reviewSources
                    ?.reviewSourcesWithAll
                    ?.firstOrNull(predicate = { it.source == reviewSource })
                    ?.reviewsOverview
            if (reviewsOverview == null) {
                binding.frameReviewsOverview.hide(false)
            } else {
                binding.frameReviewsOverview.show()
                val count = reviewsOverview.count
                binding.reviewsDetailOverview.updateCounts(
                        reviewsOverview.oneStar,
                        reviewsOverview.twoStar,
                        reviewsOverview.threeStar,
                        reviewsOverview.fourStar,
                        reviewsOverview.fiveStar,
                        reviewsOverview.rate,
                        requireContext().resources
                                .getString(R.string.reviews_count_formatted, count)
                )
            }
        }
    }

    /**
     * Each tab is tagged with its source string, which selectInitialTab matches and the selection
     * listener forwards. Selection is posted, so it runs after this method finishes; the listener
     * is attached only after that selection, so the initial choice does not call onSourceSelected.
     */
    private fun bindReviewTabs(reviewSources: List<ReviewSource>) {
        reviewSources.forEach {
            binding.reviewTabLayout.addTab(
                    binding.reviewTabLayout.newTab()
                            .setText(it.title)
                            .setTag(it.source)
            )
        }
        binding.reviewTabLayout.post(this::selectInitialTab)
        // Tab index i lines up with reviewSources only because clearTabLayout emptied the layout
        // before these tabs were added in the same order. Sources without a miniIcon keep a
        // text-only tab; a failed icon load clears the tab's icon.
        for ((i, source) in reviewSources.withIndex()) {
            val miniIcon = source.miniIcon ?: continue
            val tab = binding.reviewTabLayout.getTabAt(i)!!
            tab.text = reviewSources[i].title
            val target = ImageTarget.CallbackTarget(
                    onLoadingSuccess = tab::setIcon,
                    onLoadingFailed = { tab.icon = null })
            val request = ImageRequest.Builder()
                    .setImageSource(ImageSource.UrlSource(miniIcon))
                    .setLoadInto(target)
                    .build()
            GlideLoader.load(requireContext(), request)
        }
        binding.reviewTabLayout.show()
        binding.tabBarShadow.show()
        // 97 is scaled by screen density into pixels, so at density 2.0 the top margin becomes 194
        // px. clearTabLayout restores appBarDefaultHeight.
        val displayMetrics = requireContext().resources.displayMetrics
        binding.appBarLayout.setMargins(
                top = (97 * displayMetrics.density).toInt()
        )
        binding.actionBar.setHasElevation(false)
    }

    /**
     * A null source selects the first tab; otherwise the first tab whose tag equals the source is
     * selected. If no tag matches, nothing is selected here.
     */
    private fun selectInitialTab() {
        val source = viewModel.source.value
        if (source == null) {
            binding.reviewTabLayout.getTabAt(0)?.select()
        } else {
            for (index in 0 until binding.reviewTabLayout.tabCount) {
                val tab = binding.reviewTabLayout.getTabAt(index)!!
                if (tab.tag == source) {
                    tab.select()
                    break
                }
            }
        }
        binding.reviewTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.onSourceSelected(tab.tag.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Undoes bindReviewTabs: tabs are re-enabled, tabs and listeners are removed, the shadow is
     * hidden, and the app bar margin and action bar elevation return to their defaults.
     */
    private fun clearTabLayout() {
        binding.reviewTabLayout.setTabsEnabled()
        binding.reviewTabLayout.removeAllTabs()
        binding.reviewTabLayout.clearOnTabSelectedListeners()
        binding.tabBarShadow.hide(false)
        binding.appBarLayout.setMargins(
                top = requireContext().getDimensionPx(R.dimen.appBarDefaultHeight)
        )
        binding.actionBar.setHasElevation(true)
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this, …) and created on first access,
     * which is in setupViews.
     */
    private val viewModel: PoiReviewsViewModel by lazy {
        ViewModelProvider(this, defaultViewModelProviderFactory)
                .get(PoiReviewsViewModel::class.java)
    }
    private val binding get() = _binding!!
    /**
     * Created once per fragment instance, so it outlives the view and is attached again to each
     * new RecyclerView in setupViews.
     */
    private val commentsAdapter = RaldaTiaAdapter()

    companion object {
        private const val REVIEW_PAGE_SIZE = 5

        // Argument key read in onCreate to choose single mode.
        private const val IS_SINGLE = "isSingle"
    }
}
