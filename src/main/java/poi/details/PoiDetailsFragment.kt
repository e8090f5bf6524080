/*
 * Shows a place's details screen inside a bottom sheet, and turns the screen's events into view
 * model calls. After the view is created it builds a RecyclerView with its adapter, dividers and a
 * fixed tab bar. It wires each adapter callback to a view model method and then observes LiveData
 * from several activity-scoped view models. Rows, header title, loading and error states, tabs,
 * toasts, dialogs, links and routing requests are all driven from those streams. onDestroyView
 * releases the tab controller and detaches the list before the binding is dropped.
 */
package poi.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.main.AppUtils
import app.poi.details.ShowingPoiDetails
import app.databinding.LoadingScreenBinding
import app.decoration.DrawableDivider
import app.theme.hide
import app.theme.setVisible
import app.theme.show
import app.di.injectors.PoiPhoneFeedbackViewModel
import app.host.BaseFragment2
import badge.ImageGalleryItem
import com.google.android.material.snackbar.Snackbar
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.LoginPoint
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.presentation.routing.RoutingViewModel
import ir.weldazo.MainActivity
import ir.weldazo.R
import javax.inject.Inject
import kotlin.math.min
import login.LoginFragment
import app.mapper.toBadgeModel
import app.mapui.DynamicActionHandler
import app.navigation.MainBottomSheetViewModel
import app.poi.options.BottomOptionsViewModel
import app.review.report.ReportImageFragment
import app.poi.review.ReviewDeleteDialog
import snackbar.AppSnackbar
import app.ui.toast.ToastUtils
import app.util.BaladLogger
import app.util.Validators

/**
 * The host activity is cast to MainActivity in several places, so this fragment must be hosted by
 * that activity.
 */
class PoiDetailsFragment : BaseFragment2() {

    @Inject
    lateinit var baladLogger: BaladLogger

    @Inject
    lateinit var dynamicActionHandler: DynamicActionHandler

    /**
     * Non-null only between onViewCreated and the end of onDestroyView; every `binding!!` use must
     * fall inside that window.
     */
    private var binding: LoadingScreenBinding? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Nullable so that callers using `?.` do nothing once onDestroyView has released it.
     */
    private var sheetController: AnchorTabsController? = null
    private lateinit var inlineIconTitleRenderer: ImageGalleryItem
    private lateinit var adapter: PoiDetailsAdapter

    private val factory get() = viewModelFactory

    /**
     * Scoped to the activity rather than the fragment, so this instance is shared with other
     * screens that request the same class from the same activity. The first access needs an
     * attached activity, or `activity!!` throws.
     */
    private val poiViewModel: PoiSheetViewModel by lazy {
        ViewModelProviders.of(activity!!, factory).get(PoiSheetViewModel::class.java)
    }
    private val poiDrawViewModel: PoiViewModel by lazy {
        ViewModelProviders.of(activity!!, factory).get(PoiViewModel::class.java)
    }
    private val routingViewModel: RoutingViewModel by lazy {
        ViewModelProviders.of(activity!!, factory).get(RoutingViewModel::class.java)
    }
    private val bottomSheetViewModel: MainBottomSheetViewModel by lazy {
        ViewModelProviders.of(activity!!, factory).get(MainBottomSheetViewModel::class.java)
    }
    private val userViewModel: BottomOptionsViewModel by lazy {
        ViewModelProviders.of(activity!!, factory).get(BottomOptionsViewModel::class.java)
    }
    private val contactViewModel: PoiPhoneFeedbackViewModel by lazy {
        ViewModelProviders.of(activity!!, factory).get(PoiPhoneFeedbackViewModel::class.java)
    }

    override fun getLayoutId(): Int
        = R.layout.loading_screen

    override fun onDestroyView() {
        // The controller is released before the binding goes away, because it holds the tab layout
        // and the RecyclerView.
        sheetController?.release()
        sheetController = null
        // Removing the scroll listener and the adapter keeps the RecyclerView from holding
        // callbacks that capture this fragment after its view is gone. This must run before
        // `binding` is nulled.
        binding!!.rvPoiViews.clearOnScrollListeners()
        binding!!.rvPoiViews.adapter = null
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LoadingScreenBinding.bind(view)
        // Order matters: setupAdapterCallbacks and the observers use the lateinit `adapter` and
        // `layoutManager`, which only setupRecyclerView assigns. Observers are registered last, so
        // any value delivered right away finds the list ready.
        setupRecyclerView()
        setupAdapterCallbacks()
        observeViewModel()
        observeMainData()
    }

    private fun setupRecyclerView() {
        adapter = PoiDetailsAdapter(baladLogger)
        binding!!.rvPoiViews.adapter = adapter
        layoutManager = LinearLayoutManager(requireContext()).also { binding!!.rvPoiViews.layoutManager = it }
        // The section decoration gets the adapter itself, while the drawable divider applies only
        // to rows of the PoiFieldViewHolder type.
        binding!!.rvPoiViews.addItemDecoration(SectionDividerDecoration(requireContext(), adapter))
        val drawable2 = ContextCompat.getDrawable(requireContext(), R.drawable.divider)
        binding!!.rvPoiViews.addItemDecoration(
            DrawableDivider(
                requireContext(), drawable2, 0f, 52f, PoiFieldViewHolder::class.java
            )
        )
        // The adapter doubles as the click handler, so tab clicks in the fixed bar go back to the
        // adapter's onTabSelectedListener.
        sheetController = AnchorTabsController(
            fixedTabLayout = binding!!.fixedTabLayout,
            recyclerView = binding!!.rvPoiViews,
            clickHandler = adapter,
            anchorPosition = 7
        )
        binding!!.btnRetry.setOnClickListener { poiViewModel.reopenPoi() }
        binding!!.btnClose.setOnClickListener { onBottomSheetToggle() }
        // Converts 22dp and 2dp to pixels for the title badge icons. At density 3 this gives 66 px
        // icons with 6 px gaps.
        val gallerySize = (22 * requireContext().resources.displayMetrics.density).toInt()
        val gap = (2 * requireContext().resources.displayMetrics.density).toInt()
        inlineIconTitleRenderer = ImageGalleryItem(binding!!.tvTitle, gallerySize, gap) { icon ->
            poiViewModel.onInlineIconClick(icon)
        }
    }

    private fun setupAdapterCallbacks() {
        setupScrollElevation()
        // Looks up the list row for the chosen anchor. The smooth scroll is started only if the
        // anchor is present, but the matching tab is selected either way.
        adapter.onTabSelectedListener = { anchorId ->
            val pos = adapter.indexOfAnchor(anchorId)
            if (pos != RecyclerView.NO_POSITION) {
                // The fixed tab bar's height is read at click time, after layout, and passed to
                // the scroller together with 50.
                val fixedHeight = binding!!.fixedTabLayout.height
                PoiSpacedSmoothScroller(requireContext(), 50, fixedHeight).let { scroller ->
                    scroller.targetPosition = pos
                    layoutManager.startSmoothScroll(scroller)
                }
            }
            sheetController?.selectTabForAnchor(anchorId)
        }
        adapter.onImageClickedListener = poiViewModel::openGallery
        adapter.onImagePickerClicked = poiViewModel::onAddImageClick
        adapter.onPoiDetailsRowItemClickListener = poiViewModel::onPoiFieldClick
        adapter.ptMoreClickListener = poiViewModel::openPtInfoDetails
        adapter.onRouteFeatureClicked = poiDrawViewModel::loadCrossingRouteShape
        // The destination area and the close button share one toggle, so both expand or collapse
        // the sheet the same way.
        adapter.destinationAreaClicked = { onBottomSheetToggle() }
        adapter.onShowAllReviewsClickListener = poiViewModel::openAllReviews
        // Both the add-comment and submit-review callbacks go to updateRating.
        adapter.onAddCommentClickListener = poiViewModel::updateRating
        adapter.onImageClickListener = poiViewModel::openImages
        adapter.onDeleteClickListener = poiViewModel::onReviewSelected
        adapter.onLikeReviewClickListener = poiViewModel::sendReviewFeedback
        adapter.onDislikeReviewClickListener = poiViewModel::removeReviewFeedback
        adapter.onUserProfileClickListener = poiViewModel::onProfileClick
        adapter.onClickOpenAllReviewsOfSource = poiViewModel::openReviewSource
        adapter.onSubmitReviewClickListener = poiViewModel::updateRating
        adapter.onSubmitAnswerClickedListener = poiViewModel::answerDynamicQuestion
        adapter.onShowMoreClickedListener = poiViewModel::requestPoiUpdate
        adapter.onSubmitQuestionClickListener = poiViewModel::openSubmitQuestion
        adapter.onSubmitAnswerClickListener = poiViewModel::openSubmitAnswer
        adapter.onSeeQuestionsClickListener = poiViewModel::openQuestions
        adapter.onSeeQuestionDetailClicked = poiViewModel::openQuestionDetail
        adapter.itemClickListener = poiViewModel::openPoiExtra
        // The first argument of the badge callback is ignored; only the icon is forwarded, the
        // same way the title badges forward it.
        adapter.poiBadgeClickListener = { _, icon -> poiViewModel.onInlineIconClick(icon) }
        adapter.onWelriLinBarClickListener = poiViewModel::onWelriLinBarClicked
        adapter.onWelriLinDropDownOpened = poiViewModel::onWelriLinDropDownClicked
        adapter.onWelriLinPageChanged = poiViewModel::onWelriLinPageChanged
    }

    // Lifts the header above the scrolled list; before API 21 a shadow view fades in instead.
    private fun setupScrollElevation() {
        binding!!.rvPoiViews.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The offset is in pixels from the top of the list, so it is 0 only while the list
                // is scrolled fully to the top.
                val scrollOffset = recyclerView.computeVerticalScrollOffset()
                // The check is skipped once the fragment is detached, so a late scroll event does
                // not reach `context` or the binding.
                if (isAdded) {
                    val maxElevation = AppUtils.dpToPx(context, 8f)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The product reaches the cap as soon as the list moves by one pixel. At
                        // offset 0 the elevation is 0, and at offset 1 or more it is the full 8dp.
                        val elevation = min(scrollOffset * maxElevation, maxElevation).toFloat()
                        binding!!.btnClose.elevation = elevation
                        binding!!.fixedTabLayout.elevation = elevation
                        binding!!.headerShadow.visibility = View.GONE
                    } else {
                        binding!!.headerShadow.visibility = View.VISIBLE
                        // Same on/off behaviour as the elevation: alpha is 0 at the top and 1 once
                        // the list has moved.
                        binding!!.headerShadow.alpha = min(scrollOffset * 1f, 1f)
                    }
                }
            }
        })
    }

    private fun observeMainData() {
        poiViewModel.run {
            // Only the adapter is notified here; the rows themselves come in through poiRows.
            navigationEvents.observe(viewLifecycleOwner) { adapter.notifySummaryLoaded() }
            // Each saved-place event scrolls the list back to its first row.
            savedPlaceEvents.observe(viewLifecycleOwner) { binding!!.rvPoiViews.smoothScrollToPosition(0) }
            detailsNext.observe(viewLifecycleOwner) { adapter.notifyReviewLikeDislikeChanged(it) }
        }
    }

    private fun observeViewModel() {
        poiViewModel.run {
            detailsState.observe(viewLifecycleOwner, ::onStoreChanged)
            poiRows.observe(viewLifecycleOwner, ::submitItems)
            // toastMessages, title and detailTextEvents may emit null, and null values are
            // skipped. messageEvents is passed straight to showToast.
            toastMessages.observe(viewLifecycleOwner) { it?.let(::showToast) }
            openBrowser.observe(viewLifecycleOwner, ::openBrowser)
            openWebView.observe(viewLifecycleOwner, ::openLink)
            dynamicAction.observe(viewLifecycleOwner, ::handleDynamicAction)
            actionLink.observe(viewLifecycleOwner, contactViewModel::onPhoneClicked)
            errorCode.observe(viewLifecycleOwner, ::openLoginScreen)
            navigation.observe(viewLifecycleOwner) { onPreviewRetry() }
            shareLink.observe(viewLifecycleOwner, ::shareText)
            routingPoint.observe(viewLifecycleOwner, routingViewModel::setPendingDestination)
            // These two streams are copied into RoutingViewModel's LiveData with setValue. This is
            // allowed because observer callbacks run on the main thread.
            routingAvailable.observe(viewLifecycleOwner, routingViewModel.dialogRequest::setValue)
            savedState.observe(viewLifecycleOwner, routingViewModel.locationPromptDialog::setValue)
            loading.observe(viewLifecycleOwner, ::showLoading)
            messageEvents.observe(viewLifecycleOwner, ::showToast)
            shareEvents.observe(viewLifecycleOwner) { it?.let(::showSnackbar) }
            title.observe(viewLifecycleOwner) { it?.let(::showToast) }
            detailTextEvents.observe(viewLifecycleOwner) { it?.let(::showToast) }
            poiNameEvents.observe(viewLifecycleOwner) { it?.let(::showSnackbar) }
            // Copies the emitted text to the system clipboard under a fixed label, then confirms
            // with the copied string resource.
            copyTextEvents.observe(viewLifecycleOwner) { textToCopy ->
                val clipboardManager =
                    ContextCompat.getSystemService<ClipboardManager>(requireContext(), ClipboardManager::class.java)!!
                val clip = ClipData.newPlainText("label", textToCopy)
                clipboardManager.setPrimaryClip(clip)
                showToast(requireContext().getString(R.string.copied))
            }
            reviewEvents.observe(viewLifecycleOwner) { review ->
                val dialog = ReportImageFragment.newInstance(review.id)
                // Opened on the activity's fragment manager with no tag, so the dialog does not
                // depend on this fragment's child fragments.
                dialog.show((requireContext() as MainActivity).supportFragmentManager, null)
            }
            // The review is deleted only from the dialog's confirm callback, never directly from
            // the event.
            writerReviewEvents.observe(viewLifecycleOwner) { review ->
                ReviewDeleteDialog.showDeleteConfirmation(requireContext())
                { poiViewModel.deleteReview(review) }
            }
        }
        bottomSheetViewModel.run {
            sheetState.observe(viewLifecycleOwner, poiViewModel::onBottomSheetStateChanged)
            val maxRotation = 12f
            // Worked values with maxRotation 12: offset 0 gives 12, offset 0.25 gives (0.25)·24 =
            // 6, offset 0.5 gives 0, offset 0.75 gives −6 and offset 1 gives −12.
            peekOffset.observe(viewLifecycleOwner) { offset ->
                // Arrows are tilted fully when collapsed, flat at half offset and tilted the other way when expanded
                val angle = when {
                    offset <= 0f -> maxRotation
                    offset <= 0.5 -> (0.5f - offset) * maxRotation * 2
                    offset > 0.5 -> -(offset - 0.5f) * maxRotation * 2
                    else -> 0f
                }
                // The down arrow always turns opposite to the up arrow, so the two stay mirror
                // images.
                binding!!.ivArrowDown.rotation = -angle
                binding!!.ivArrowUp.rotation = angle
            }
        }
        userViewModel.run {
            callPhone.observe(viewLifecycleOwner, poiViewModel::callPoi)
            // Null, blank or non-web links are dropped without feedback. A valid link opens in the
            // app when openInApp is true and in an external ACTION_VIEW activity otherwise.
            shareRequest.observe(viewLifecycleOwner) { (link, openInApp) ->
                if (!link.isNullOrBlank() && Validators.isWebUrl(link)) {
                    if (openInApp) {
                        openLink(link)
                    } else {
                        openBrowser(link)
                    }
                }
            }
            navigateLocation.observe(viewLifecycleOwner) { poiViewModel.startNavigation(it) }
            saveRequest.observe(viewLifecycleOwner) { poiViewModel.toggleSavedPlace() }
            shareText.observe(viewLifecycleOwner) { poiViewModel.sharePoiLink(it) }
            menuRequest.observe(viewLifecycleOwner) { poiViewModel.openProductMenu() }
        }
    }

    private fun showToast(message: String) = ToastUtils.show(requireContext(), message)

    private fun showSnackbar(message: String) {
        val view = requireActivity().findViewById<View>(android.R.id.content)
        AppSnackbar.make(view, Snackbar.LENGTH_LONG).setText(message).show()
    }

    /**
     * Showing the loader hides the error view. Hiding it shows the state 1 error view only while
     * firstLoad is still true. The progress bar always follows the flag.
     */
    private fun showLoading(visible: Boolean) {
        if (visible) {
            binding!!.previewLoadingErrorView.hide(false)
        } else if (poiViewModel.firstLoad) {
            showPreviewError()
        }
        binding!!.pbDetailsLoading.setVisible(visible)
    }

    private fun showPreviewError() {
        binding!!.previewLoadingErrorView.setState(1)
        // The retry listener is set again each time the error is shown, and it reopens the preview
        // rather than reloading the details.
        binding!!.previewLoadingErrorView.onRetryClickListener = { poiViewModel.openPoiPreview() }
        binding!!.previewLoadingErrorView.show()
    }

    private fun onPreviewRetry() {
        poiViewModel.openPoiDirections()
    }

    /**
     * If the sheet is fully expanded, the preview is opened. In every other state, including an
     * unknown null state, the sheet is half-expanded and the details are closed.
     */
    private fun onBottomSheetToggle() {
        if (bottomSheetViewModel.sheetState.value == BottomSheetBehavior.STATE_EXPANDED) {
            poiViewModel.openPoiPreview()
        } else {
            bottomSheetViewModel.halfExpand()
            poiViewModel.closeDetails()
        }
    }

    private fun openLoginScreen(@LoginPoint loginPoint: Int) {
        val loginDialogFragment = LoginFragment.newInstance(loginPoint)
        // Uses an empty tag and casts `context` to MainActivity.
        loginDialogFragment.show((context as MainActivity).supportFragmentManager, "")
    }

    private fun shareText(content: Pair<String, String>) {
        // The pair is passed in order: first, then second.
        AppUtils.shareText(context, content.first, content.second)
    }

    private fun submitItems(items: List<PoiListItem>) {
        // The completion callback is empty, so nothing runs after the list diff is applied.
        adapter.submitItems(items) {}
    }

    private fun handleDynamicAction(action: DynamicAction) {
        dynamicActionHandler.handle(requireActivity(), action)
    }

    private fun openLink(link: String) {
        AppUtils.openUrl(requireActivity(), link)
    }

    private fun openBrowser(link: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    private fun dialPhone(phone: String) {
        AppUtils.dialPhone(context, phone)
    }

    /**
     * Null entities are ignored, so the header keeps its previous text until a real entity
     * arrives.
     */
    private fun onStoreChanged(state: ShowingPoiDetails) {
        if (state.poiEntity == null) return
        val firstLoad = poiViewModel.firstLoad
        // Once firstLoad is false, the error view is set to state 2 and the header is refreshed.
        // Tabs are rebuilt only when the entity is a full PoiEntity.Details.
        if (!firstLoad) {
            binding!!.previewLoadingErrorView.setState(2)
            updateHeaderText(state)
            if (state.poiEntity is PoiEntity.Details) {
                sheetController?.bindTabs(
                    poiViewModel.buildDetailsInfoRows(state.poiEntity)
                )
            }
        } else {
            updateHeaderText(state)
            // While firstLoad is true, the error view state depends on the progress bar's current
            // visibility, which showLoading sets. So the result depends on whether the loading or
            // the state update arrives first.
            if (binding!!.pbDetailsLoading.visibility != View.VISIBLE) {
                binding!!.previewLoadingErrorView.setState(0)
                binding!!.previewLoadingErrorView.show()
            } else {
                binding!!.previewLoadingErrorView.setState(2)
            }
        }
    }

    private fun updateHeaderText(state: ShowingPoiDetails) {
        if (state.poiEntity == null) {
            binding!!.tvTitle.text = ""
            return
        }
        val poi = state.poiEntity
        // A null name shows as an empty title, and null badges are passed through as null rather
        // than as an empty list.
        inlineIconTitleRenderer.bindTitleAndBadges(
            poi.name ?: "",
            poi.poiBadges?.map { it.toBadgeModel() }
        )
    }

    companion object
}
