/*
 * Shows a suggestion list inside a bottom sheet owned by the host activity, and opens or hides
 * that sheet as the shared view model's loading flag changes. onViewCreated binds the observers
 * first, then sizes the sheet, then wires up the list. LiveData delivers values only after the
 * view lifecycle has started, so the lateinit sheet behavior is set before handleExpansion runs.
 * An optional header row sits before the items, and scrollOffset records that shift between item
 * indices and adapter positions.
 */
package obbevia.ui

import multitype.adapter.MultiTypeAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller
import app.R
import app.host.BaseFragment2
import app.databinding.ObbeViaBinding
import app.mapui.addPaginationListener
import app.poi.detail.ObbeViaHeaderItem
import app.theme.addBottomSpacing
import app.theme.getDimensionPx
import app.theme.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import discover3.BundleSearchViewModel
import ir.obredex.boom.toolbar.SearchToolbar
import app.loading.LoadingState
import multitype.adapter.AdapterItem
import search.bundle.ObbeViaResultHolder

class ObbeViaFragment : BaseFragment2() {
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Last settled sheet state from onStateChanged; onSlide reads it to know which state a drag
     * started from.
     */
    private var sheetState = 0
    private lateinit var smoothScroller: RecyclerView.SmoothScroller
    private var pendingScroll = false
    private var _binding: ObbeViaBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because the backing field is nulled when
     * the view is destroyed.
     */
    private val binding: ObbeViaBinding get() = _binding!!
    private val suggestionsAdapter = MultiTypeAdapter()
    private val sheetCallback = SheetCallback()
    /**
     * 1 while a header row is shown, otherwise 0; added to or subtracted from positions when they
     * cross between the view model and the adapter.
     */
    private var scrollOffset = 0

    /**
     * Scoped to the activity rather than this fragment, so other screens that ask for the same
     * class from that activity share this instance.
     */
    private val viewModel: BundleSearchViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(BundleSearchViewModel::class.java)
    }

    override fun getLayoutId(): Int
        = R.layout.suggested_restaurants

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ObbeViaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The sheet lives in the activity layout and outlives this view, and the callback reads
        // binding, so it must be detached here.
        bottomSheetBehavior.removeBottomSheetCallback(sheetCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        initBottomSheetView()
        initPOIView()
    }

    private fun collapseSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    private fun initBottomSheetView() {
        // The sheet views come from the activity, not from this fragment's binding.
        val root: View = requireActivity().findViewById(R.id.searchSheet)
        val searchToolbar: SearchToolbar = root.findViewById(R.id.searchToolbarBundle)
        val container = root.findViewById<View>(R.id.suggestionsContainer)
        bottomSheetBehavior = BottomSheetBehavior.from(container)

        bottomSheetBehavior.apply {
            setHideable(true)
            setSkipCollapsed(false)
            setState(BottomSheetBehavior.STATE_EXPANDED)
            setPeekHeight(0)
        }
        val heightToMinimize =
            searchToolbar.top + getDimensionPx(requireContext(), R.dimen.searchFilterMenuHeight)
        // Example: toolbar top at 100 px plus a 56 px filter menu in a 1000 px root gives an 844
        // px sheet.
        val sheetHeight = root.height - heightToMinimize

        container.let {
            val layoutParams = it.layoutParams
            layoutParams.height = sheetHeight
            it.layoutParams = layoutParams
        }
    }

    private fun bindViewModel() {

        viewModel.obbeViaState.observe(viewLifecycleOwner,
            Observer { suggestions -> renderSuggestions(suggestions) })

        viewModel.loadingIndicator.observe(viewLifecycleOwner, Observer { isLoading ->
            handleExpansion(isLoading)
        })
    }

    private fun initPOIView() {
        binding.let {
            it.loadingErrorView.onRetryClick = {
                viewModel.refreshBundleData(true)
            }
            it.rvObbeVia.layoutManager = LinearLayoutManager(context)
            it.rvObbeVia.adapter = suggestionsAdapter
            it.rvObbeVia.addBottomSpacing(75)
            it.rvObbeVia.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Runs on every scroll state change. For example, with a header shown, adapter
                    // position 3 reports item 2.
                    val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // Less the header offset, so position 0 (the header slot, when shown) gives -1.
                    viewModel.setSelectedItem(firstVisiblePosition - scrollOffset)
                }
            })
        }
        smoothScroller = TopSmoothScroller(requireContext())

        binding.rvObbeVia.addPaginationListener(5) { viewModel.loadMoreSuggested() }
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback)
    }

    private fun scrollToPosition(position: Int?) {
        pendingScroll = true
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        binding.fakeShadow.setVisible(true)
        binding.headGrip.setVisible(false)
        // Null or -1 means only expand the sheet. Item 0 keeps target 0 so the header stays in
        // view above it, while item 3 with a header targets adapter position 4.
        if (position != null && position > -1) {
            smoothScroller.setTargetPosition(
                if (position != 0) position + scrollOffset else position
            )
            (binding.rvObbeVia.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
        }
    }

    private fun renderSuggestions(result: ObbeViaResultHolder) {

        when {
            // showLoading sets the Loading state first; result.initialError is then passed to
            // showState.
            result.isInitialLoading -> {
                showLoading()
                binding.loadingErrorView.showState(result.initialError)
            }

            else -> {
                binding.rvObbeVia.visibility = View.VISIBLE
                binding.loadingErrorView.visibility = View.GONE
                val items = mutableListOf<AdapterItem>()
                // Reset on every render, so a result without a header clears the offset left by an
                // earlier result.
                scrollOffset = 0

                // The header shifts every item position by one
                result.header?.let {
                    items.add(ObbeViaHeaderItem(it.title, it.description))
                    scrollOffset += 1
                }
                items.addAll(result.items)
                suggestionsAdapter.setItems(items)
            }
        }

    }

    private fun showLoading() {
        binding.loadingErrorView.showState(LoadingState.Loading)
        binding.loadingErrorView.visibility = View.VISIBLE
        binding.rvObbeVia.visibility = View.GONE
    }

    private inner class SheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Uses the state from before the drag, so the shadow stays on only while dragging away
            // from expanded.
            binding.fakeShadow.setVisible(sheetState == BottomSheetBehavior.STATE_EXPANDED)
            binding.headGrip.setVisible(sheetState != BottomSheetBehavior.STATE_EXPANDED)
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            binding.headGrip.setVisible(newState != BottomSheetBehavior.STATE_EXPANDED)
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    binding.fakeShadow.setVisible(false)
                    // Collapsing and hiding both call resumeObbeVia.
                    viewModel.resumeObbeVia()
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    binding.fakeShadow.setVisible(true)
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    binding.fakeShadow.setVisible(false)
                    viewModel.resumeObbeVia()
                }
            }
            sheetState = newState

        }
    }

    private fun handleExpansion(isLoading: Boolean) {
        if (isLoading) {
            // The selected index is used once and reset to -1, so a later loading signal only
            // expands the sheet instead of scrolling again.
            if (viewModel.selectedIndex != -1) {
                scrollToPosition(

                    viewModel.selectedIndex
                )
                viewModel.setSelectedIndex(-1)
            } else scrollToPosition(null)
        } else {
            // Any false loading value hides the sheet fully, because the behavior is hideable with
            // a peek height of 0.
            collapseSheet()
        }
    }

    private class TopSmoothScroller(context: Context?) :
        LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            // -1 is LinearSmoothScroller.SNAP_TO_START, which lines the target's top edge up with
            // the top of the list.
            return -1
        }
    }
}
