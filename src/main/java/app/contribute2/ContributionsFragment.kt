/*
 * Shows a paged list of the user's contributions, with filter tabs and summary stats, and passes
 * user actions to ContributionsViewModel. onViewCreated wires the adapter listeners and
 * RecyclerView first, then subscribes to the view model's LiveData. Each observer feeds one
 * private method that changes the binding, so every update goes through the view-lifecycle-scoped
 * binding. Filter tabs are built from the filters stream; their icons load asynchronously through
 * Picasso targets held in iconTargets. The initial tab is chosen before the tab-selection listener
 * is attached, and only user-driven selections reach changeFilter.
 */
package app.contribute2

import app.databinding.FragmentContributionsBinding
import app.decoration.ItemSpacingDecoration
import snackbar.AppSnackbar
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.SheetDialog
import app.host.BaseFragment2
import app.host.getViewModelFactory
import app.mapui.addPaginationListener
import app.theme.setVisible
import app.theme.dpToPx
import app.theme.getThemeColor
import app.theme.hide
import app.theme.show
import app.theme.showSnackbar
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.contributions.ContributionFilterEntity

class ContributionsFragment : BaseFragment2() {

    private var _binding: FragmentContributionsBinding? = null

    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView,
     * which is why asynchronous callbacks check _binding directly.
     */
    private val binding
        get() = _binding!!
    /**
     * Created lazily on first access, scoped to this fragment through the factory from
     * getViewModelFactory.
     */
    private val viewModel: ContributionsViewModel by lazy {
        ViewModelProviders.of(
            this,
            getViewModelFactory()
        )[ContributionsViewModel::class.java]
    }

    private val adapter = ContributionAdapter()
    /**
     * Holds strong references to pending Picasso targets, because Picasso keeps targets only
     * weakly and an unreferenced target could be collected before its callback runs; each target
     * removes itself when loading finishes.
     */
    private val iconTargets = mutableListOf<Target>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentContributionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_contributions
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here releases the destroyed view hierarchy while the fragment
        // instance itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Call methods after binding
        setupViews()
        observeViewModel()
    }

    private fun updateContentState(show: Boolean) {
        if (show) binding.stateLayout.setState(0)
        else binding.stateLayout.setState(3)
    }

    private fun updatePaginationProgress(isLoadingMore: Boolean) {
        if (isLoadingMore) binding.pbPagination.show()
        else binding.pbPagination.hide(false)
    }

    /**
     * A true first value switches the state layout and offers a retry; a false one keeps the list
     * and shows the second value as a snackbar whose action asks for the next page.
     */
    private fun handleRequestResult(result: Pair<Boolean, String>) {
        if (result.first) {
            binding.stateLayout.setState(2)
            binding.stateLayout.setRetryListener { reloadContributions() }
        } else {
            binding.clRoot.showSnackbar(result.second, getString(R.string.action_retry)) {
                viewModel.loadNextPage()
            }
        }
    }

    private fun reloadContributions() {
        viewModel.loadNextPage()
    }

    private fun showErrorSnackbar(error: String) {
        AppSnackbar.show(binding.clRoot, error)
    }

    private fun setupViews() = with(binding) {
        toolbar.setOnRightButtonClickListener { onBackClicked() }

        adapter.commentEditListener = { item ->
            viewModel.deleteComment(item)
        }

        adapter.commentDeleteListener = { item ->
            viewModel.editComment(item)
        }

        adapter.commentReplyListener = { item ->
            SheetDialog.FACTORY.createCancelable(this@ContributionsFragment.requireContext())
                .setTitleResId(R.string.report_comment_title)
                .setMessageResId(R.string.report_comment_message)
                .setPositiveButtonRes(R.string.report_comment_action_sure) { sheetDialog ->
                    viewModel.reportComment(item.id)
                    sheetDialog.dismiss()
                }
                .setNegativeButtonRes(app.nextar.R.string.common_action_cancel)
                .show()
        }

        adapter.poiClickListener = { poi, index ->
            viewModel.openPoi(poi, index)
        }

        // Contributions without a POI cannot be opened on the map, so only a message is shown.
        adapter.nonPoiClickListener = { contribute ->
            AppSnackbar.show(rvContributions, getString(R.string.see_on_map_is_not_possible))
        }

        adapter.imageClickListener = { images, index ->
            viewModel.openImages(images, index)
        }

        // Setup RecyclerView
        rvContributions.layoutManager = LinearLayoutManager(context)
        // Dimensions are converted from dp so the 16dp gap and 1dp divider keep their size across
        // screen densities.
        val spacing = context!!.dpToPx(16f)
        val color = context!!.getThemeColor(R.attr.dividerColor)
        val size = context!!.dpToPx(1f)
        rvContributions.addItemDecoration(
            ItemSpacingDecoration(
                spacingHorizontal = 0,
                spacingVertical = spacing.toInt(),
                dividerColor = color,
                dividerHeightPx = size.toInt()
            )
        )
        rvContributions.adapter = adapter
        // Scrolling near the end of the list requests the next page from the view model, so the
        // view model must be the one that ignores requests while a page is already loading or none
        // remain.
        rvContributions.addPaginationListener(visibleThreshold = 10) {
            viewModel.loadNextPage()
        }

        btnContributeMore.setOnClickListener { onContributeMoreClicked() }
    }

    private fun onBackClicked() {
        activity?.onBackPressed()
    }

    private fun onContributeMoreClicked() {
        viewModel.trackScreen()
    }

    private fun observeViewModel() {
        viewModel.getLoading().observe(viewLifecycleOwner) {
            handleLoadingVisibility(it)
        }

        viewModel.getIsReporting().observe(viewLifecycleOwner) {
            updateContentState(it)
        }

        viewModel.getLoadingMore().observe(viewLifecycleOwner) {
            updatePaginationProgress(it)
        }

        viewModel.getSubmitResult().observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }

        viewModel.getErrorMessage().observe(viewLifecycleOwner) {
            showErrorSnackbar(it)
        }

        viewModel.getFilters().observe(viewLifecycleOwner) {
            bindFilters(it)
        }

        viewModel.getMessage().observe(viewLifecycleOwner) {
            showListError(it)
        }

        viewModel.getContributionsResult().observe(viewLifecycleOwner) {
            updateContributions(it)
        }

        viewModel.getContributions().observe(viewLifecycleOwner) {
            updateContributionsList(it)
        }

        viewModel.getTotalCount().observe(viewLifecycleOwner) {
            scrollToPosition(it)
        }

        viewModel.getCountLabels().observe(viewLifecycleOwner) {
            updateStats(it)
        }

        // The method reference shows or hides the contribute-more button directly from each state
        // value.
        viewModel.getState().observe(viewLifecycleOwner, binding.btnContributeMore::setVisible)
    }

    private fun bindFilters(
        list: List<ContributionFilterEntity>,
    ): Unit = with(binding) {
        // Tabs are added in list order, so a tab's position equals its filter's index, which the
        // icon callbacks below rely on; each tab's tag carries the filter slug used for selection
        // and changeFilter.
        list.forEach { filter ->
            contributionsTabLayout.addTab(
                contributionsTabLayout.newTab().setText(filter.title)
                    .setTag(filter.slug)
            )
        }

        // Posting defers initial selection until the freshly added tabs are attached and laid out.
        contributionsTabLayout.post {
            selectInitialTab()
        }

        list.forEachIndexed { index, filter ->
            filter.icon?.let { path ->

                val target = object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        iconTargets.remove(this)

                        // The callback can arrive after the fragment's view is destroyed, when the
                        // binding is null and the tabs are gone.
                        if (_binding != null) { // Check if the fragment's view still exists
                            // The tab at this index is looked up again here, since the earlier Tab
                            // objects may no longer be the ones shown; the title is set again
                            // together with the icon.
                            binding.contributionsTabLayout.getTabAt(index)!!.apply {
                                icon = BitmapDrawable(resources, bitmap!!)
                                text = list[index].title
                            }
                        }
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        iconTargets.remove(this)
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                }

                iconTargets.add(target)

                // Loading is asynchronous; the result arrives through the target's callbacks,
                // possibly after the view is gone.
                Picasso.get().load(path).into(target)
            }
        }
        // The tab bar, its shadow and the top row become visible only once filters exist;
        // updateStats may hide the top row again when both stats are empty.
        contributionsTabLayout.show()
        binding.tabBarShadow.show()
        binding.llTop.show()
    }

    private fun selectInitialTab() {
        // With no slug the first tab is selected; with a slug, tabs are scanned for a matching
        // tag, and if none matches, this code selects no tab.
        val slug = viewModel.getSlug2()
        if (slug == null) {
            // Default to first tab
            binding.contributionsTabLayout.getTabAt(0)?.select()
        } else {
            // Find by slug
            viewModel.getSlug2()?.let { targetSlug ->
                for (i in 0 until binding.contributionsTabLayout.tabCount) {
                    val tab = binding.contributionsTabLayout.getTabAt(i)!!
                    if (tab.tag == targetSlug) {
                        binding.contributionsTabLayout.getTabAt(i)!!.select()
                        break
                    }
                }
            }
        }

        // The listener is attached only after the initial selection, so choosing the starting tab
        // does not call changeFilter; later user selections pass the tab's slug tag to the view
        // model.
        binding.contributionsTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewModel.changeFilter(tab!!.tag.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }


    private fun showListError(error: String) = with(binding) {
        stateLayout.setState(2)
        // Retry triggers a full refresh instead of the next page, then resets the state layout.
        stateLayout.setRetryListener { retryLoad(binding) }
    }


    private fun retryLoad(binding: FragmentContributionsBinding) {
        viewModel.refresh()
        binding.stateLayout.setState(0)
    }

    private fun updateContributions(result: Pair<Boolean, List<Contribution>>) {
        // The flag tells a refresh from an appended page: a refresh replaces the adapter's items
        // and toggles the empty view, while a page only appends and leaves visibility as it was;
        // for example, a refresh with zero items shows llEmptyList and hides the list.
        val (isRefresh, items) = result

        if (isRefresh) {
            if (items.isEmpty()) {
                binding.llEmptyList.show()
                binding.rvContributions.hide(false)
            } else {
                binding.llEmptyList.hide(false)
                binding.rvContributions.show()
            }
            adapter.updateContributions(items)
        } else {
            adapter.addContributions(items)
        }
    }

    private fun updateContributionsList(
        items: List<Contribution>?,
    ) {
        items?.let {
            // The list is copied before being handed to the adapter.
            val list = items.toList()
            adapter.updateContributions(list)

            if (items.isEmpty()) {
                binding.llEmptyList.show()
                binding.rvContributions.hide(false)
            } else {
                binding.llEmptyList.hide(false)
                binding.rvContributions.show()
            }
        }
    }

    /**
     * The value observed from getTotalCount is used as the adapter position to scroll to.
     */
    private fun scrollToPosition(position: Int) {
        binding.rvContributions.scrollToPosition(position)
    }

    private fun updateStats(
        stats: Pair<CharSequence?, CharSequence?>,
    ) {
        val statsLeftText = stats.first
        val statsRightText = stats.second
        // The divider appears only when both texts are present; the top row hides only when both
        // are empty. For example, ("3 edits", null) hides the divider but keeps llTop shown.
        if (!statsLeftText.isNullOrEmpty() && !statsRightText.isNullOrEmpty()) {
            binding.statsDivider.show()
        } else {
            binding.statsDivider.hide(false)
        }
        if (stats.first.isNullOrEmpty() && stats.second.isNullOrEmpty()) {
            binding.llTop.hide(false)
        } else {
            binding.llTop.show()
        }

        binding.statsLeft.text = stats.first
        binding.statsRight.text = stats.second
    }

    private fun handleLoadingVisibility(isLoading: Boolean) {
        // When loading starts, existing items, the empty view and the pagination spinner are
        // cleared, so stale content is not shown while fresh data loads.
        if (isLoading) {
            binding.llEmptyList.hide(false)
            binding.pbPagination.hide(false)
            adapter.clearContributions()
            binding.stateLayout.setState(0)
        } else {
            binding.stateLayout.setState(3)
        }
    }

    companion object
}
