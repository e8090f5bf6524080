package app.search.action

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.history.ui.ClearHistoryDelegate
import app.history.ui.HistoryBundleDelegate
import app.history.ui.HistoryExploreDelegate
import app.history.ui.HistoryGeometryDelegate
import app.history.ui.HistoryItemDelegate
import app.history.ui.HistoryPoiDelegate
import app.history.ui.HistoryPointDelegate
import app.history.ui.HistoryQueryTermDelegate
import app.host.BaseFragment2
import app.mapui.BindingListAdapter
import app.mapui.ModelAdapter
import app.search.SecondStageSearchViewModel
import app.search.item.SearchGeomItem
import app.search.item.SearchPoiItem
import app.search.item.SearchResultItem
import app.search.item.SearchSubmitQueryViewItem
import app.search.item.TrendPoiItem
import app.search.list.AutoCorrectDelegate
import app.search.list.PoiAdapterDelegate
import app.search.list.QuickAccessListDelegate
import app.search.list.SearchAlertDelegate
import app.search.list.SearchCategoryDelegate
import app.search.list.SearchEmptyDelegate
import app.search.list.SearchGeomDelegate
import app.search.list.SearchLatLngDelegate
import app.search.list.SearchPoiAdapter
import app.search.list.SearchSavedPlaceDelegate
import app.search.list.SearchTextItemDelegate
import app.search.list.SuggestionGroupDelegate
import app.search.list.TextItemDelegate
import app.theme.setVisible
import history2.HistoryViewModel

/**
 * The main search screen under the search toolbar: the results for the typed text, the quick
 * access row while the text is empty, and a loading indicator. The toolbar's text reaches the
 * search store through the actor; this screen shows what the store holds.
 */
class SearchFragment : BaseFragment2(), SearchActionListener {

    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(SearchListViewModel::class.java)
    }

    /** MainActivity's second-stage model: a place or geometry picked here is selected there, as in its own list. */
    private val secondStage by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(SecondStageSearchViewModel::class.java)
    }

    /** The search page's history rows: their taps, and the row that clears the history. */
    private val history by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(HistoryViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.search_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val delegates = listOf<ModelAdapter<out Any>>(
            QuickAccessListDelegate(this),
            SearchGeomDelegate(this),
            SearchLatLngDelegate(this),
            SearchSavedPlaceDelegate(this),
            SearchPoiAdapter(this),
            PoiAdapterDelegate(this),
            SearchTextItemDelegate(this),
            SuggestionGroupDelegate(this),
            AutoCorrectDelegate(this),
            SearchAlertDelegate(this),
            SearchEmptyDelegate(),
            SearchCategoryDelegate(this),
            TextItemDelegate(this),
            HistoryQueryTermDelegate(),
            HistoryPoiDelegate(history),
            HistoryPointDelegate(history),
            HistoryGeometryDelegate(history),
            HistoryExploreDelegate(history),
            HistoryBundleDelegate(history, history),
            HistoryItemDelegate(history),
            ClearHistoryDelegate(history)
        )
        // Rows whose type has no delegate here are left out rather than failing the adapter.
        val shownTypes = delegates.map { it.modelClass }.toSet()
        val searchAdapter = BindingListAdapter(delegates)
        view.findViewById<RecyclerView>(R.id.search_result_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = searchAdapter
        }
        val progress = view.findViewById<ProgressBar>(R.id.pb_search_loading)
        viewModel.resultsLiveData.observe(viewLifecycleOwner) { items ->
            searchAdapter.submitList(items.filterNotNull().filter { it::class.java in shownTypes })
        }
        viewModel.loading.observe(viewLifecycleOwner) { progress.setVisible(it) }
        viewModel.refresh()
    }

    override fun onSearchItemClick(searchItem: SearchResultItem) {
        if (searchItem is SearchPoiItem || searchItem is SearchGeomItem) secondStage.selectSearchItem(searchItem) else viewModel.onResultClick(searchItem)
    }

    override fun onSearchResultsClick(item: SearchSubmitQueryViewItem) {
        viewModel.submit()
    }

    override fun onMoreResultsClick() {
        viewModel.loadMore()
    }

    override fun onRetry() {
        viewModel.retry()
    }

    /** A trend place opens its page, as a saved place with a token does. */
    override fun onSearchItemLongClick(item: TrendPoiItem) {
        viewModel.poiInteractor.showPoiFromOrigin(item.token, item.centerPoint, viewModel.userLocationProvider.latLng)
    }
}
