/*
 * Shows the search screen and renders what SearchViewModel publishes. onViewCreated binds the
 * view, sets up the result list and search field, then observes the view model's LiveData for
 * results, toast messages and the loading flag. Every text edit goes through textWatcher to
 * viewModel.onQueryChanged, which handles debouncing. A row tap comes back from the adapter to
 * onSearchResultItemClicked, which hides the keyboard and passes the item and current text to the
 * view model after 100 ms. The binding exists only between onViewCreated and onDestroyView, and
 * requireBinding must not be called outside that window.
 */
package search

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SearchFragmentBinding
import app.host.BaseFragment2
import app.main.AppUtils
import app.search.item.SearchPoiItem
import app.theme.hideKeyboard
import app.theme.setVisible
import app.theme.showKeyboard
import app.ui.toast.ToastUtils

class SearchFragment : BaseFragment2() {

    /**
     * Nullable because the view can be destroyed while the fragment lives on; onDestroyView resets
     * it so the old view tree is not kept.
     */
    private var binding: SearchFragmentBinding? = null
    private lateinit var searchAdapter: SearchResultAdapter
    /**
     * Lazy, so viewModelFactory from BaseFragment2 is first read when observeViewModel or the text
     * watcher touches the view model.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(SearchViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.search_fragment
    /**
     * Throws IllegalStateException through error() when called before onViewCreated or after
     * onDestroyView.
     */
    private fun requireBinding(): SearchFragmentBinding =
        binding ?: error("Binding was not set for ${SearchFragment::class.java.simpleName}")

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStop() {
        // Hides the keyboard opened by focusSearchText whenever the fragment stops.
        AppUtils.hideKeyboardForActivity(requireActivity())
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before setupViews and observeViewModel, since both call requireBinding.
        binding = SearchFragmentBinding.bind(view)
        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        // An empty list shows tvEmptyResult and hides the list; only non-empty lists reach the
        // adapter, so after an empty result the adapter still holds the previous rows behind the
        // hidden list.
        viewModel.searchViewItems.observe(viewLifecycleOwner) {
            requireBinding().tvEmptyResult.setVisible(it.isEmpty())
            requireBinding().searchResultList.setVisible(it.isNotEmpty())
            if (it.isNotEmpty()) {
                renderSearchResults(it)
            }
        }

        // Each value is a message string shown as a toast; the view model sends it through a
        // SingleLiveEvent.
        viewModel.searchQueryLiveData.observe(viewLifecycleOwner) {
            ToastUtils.showStyledToast(requireContext(), it, false, 1)
        }

        viewModel.loadingObservable.observe(viewLifecycleOwner) {
            requireBinding().pbSearchLoading.setVisible(it)
        }
    }

    /**
     * Only afterTextChanged does work, and it sends the whole text on every change, including an
     * empty string when the field is cleared.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            viewModel.onQueryChanged(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private fun setupViews() {
        searchAdapter = SearchResultAdapter(::onSearchResultItemClicked)
        requireBinding().run {
            searchResultList.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            searchResultList.itemAnimator = DefaultItemAnimator()
            searchResultList.adapter = searchAdapter
            searchText.addTextChangedListener(textWatcher)
            // The listener's return value decides whether the editor action counts as consumed.
            searchText.setOnEditorActionListener { t, actionId, event ->
                onSearchEditorAction(
                    t,
                    actionId,
                    event
                )
            }
            // Posting defers showing the keyboard until the queued runnable runs on the UI thread,
            // after this setup pass.
            searchText.post {
                focusSearchText(this)
            }
            // The search bar's right button acts as back.
            searchBar.setOnRightButtonClickListener {
                onBackClicked(it)
            }
        }
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onSearchEditorAction(
        t: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        return handleEditorAction(
            actionId,
            t
        )
    }

    /**
     * Only IME_ACTION_SEARCH is consumed: it hides the keyboard and returns true, and starts no
     * search because queries already flow through the text watcher. Other actions return false, so
     * default handling applies.
     */
    private fun handleEditorAction(
        actionId: Int,
        t: TextView?,
    ) = if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        t?.hideKeyboard()
        true
    } else false

    private fun focusSearchText(b: SearchFragmentBinding) {
        b.searchText.showKeyboard(true)
    }

    private fun renderSearchResults(searchPoiItems: List<SearchPoiItem>) {
        // scrollToTop runs as the commit callback, after the diffed list is applied, so each new
        // result set starts at its first row.
        searchAdapter.submitList(searchPoiItems) {
            scrollToTop()
        }
    }

    private fun scrollToTop() {
        // The isAdded and binding checks cover a callback that arrives after the fragment is
        // detached or its view is destroyed.
        if (isAdded) binding?.searchResultList?.scrollToPosition(0)
    }

    /**
     * The query is read from the field at click time. The selection is posted 100 ms later through
     * a Handler on the calling thread's looper.
     */
    fun onSearchResultItemClicked(searchPoiItem: SearchPoiItem) {
        AppUtils.hideKeyboardForActivity(requireActivity())
        val latestQuery = requireBinding().searchText.text.toString()
        Handler().postDelayed({ viewModel.selectSearchItem(searchPoiItem, latestQuery) }, 100)
    }
}
