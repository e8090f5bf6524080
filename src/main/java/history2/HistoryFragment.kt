/*
 * Shows the history list in a RecyclerView and keeps it in step with HistoryViewModel.
 * onCreateView inflates the binding and obtains the view model. onViewCreated then builds an
 * adapter whose delegates all report clicks to that view model. Each list the view model's
 * LiveData emits goes to the adapter while the view exists, and onDestroyView drops the binding.
 */
package history2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import javax.inject.Inject

import app.databinding.HistoryFragmentBinding
import app.history.ui.HistoryBundleDelegate
import app.history.ui.HistoryExploreDelegate
import app.history.ui.HistoryGeometryDelegate
import app.history.ui.HistoryHeaderDelegate
import app.history.ui.HistoryItemDelegate
import app.history.ui.HistoryPoiDelegate
import app.history.ui.HistoryPointDelegate
import app.host.BaseFragment
import app.mapui.BindingListAdapter
import app.ui.decoration.SeparatorDecoration

import history.HistoryListItem

class HistoryFragment : BaseFragment() {

    /**
     * Must be injected before onCreateView runs, since the view model is built from it there.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var historyViewModel: HistoryViewModel

    /**
     * Holds the binding only between onCreateView and onDestroyView and is null outside that span.
     */
    private var _binding: HistoryFragmentBinding? = null

    /**
     * Reads historyViewModel, so it may only run after onCreateView has set it. The view model is
     * passed twice to the bundle delegate, and it implements both HistoryItemListener and
     * BoundsProvider.
     */
    private fun createHistoryAdapter(): BindingListAdapter<Any> {
        return BindingListAdapter(
            listOf(
                HistoryPoiDelegate(historyViewModel),
                HistoryExploreDelegate(historyViewModel),
                HistoryBundleDelegate(historyViewModel, historyViewModel),
                HistoryGeometryDelegate(historyViewModel),
                HistoryHeaderDelegate(),
                HistoryItemDelegate(historyViewModel),
                HistoryPointDelegate(historyViewModel)
            )
        )
    }

    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding: HistoryFragmentBinding
        get() = _binding!!

    private fun submitList(adapter: BindingListAdapter<Any>, list: List<HistoryListItem?>) {
        adapter.submitList(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = HistoryFragmentBinding.inflate(inflater, container, false)
        historyViewModel = ViewModelProvider(this, factory).get(HistoryViewModel::class.java)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        val adapter = createHistoryAdapter()
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.addItemDecoration(SeparatorDecoration(requireContext()))

        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so no
        // list is submitted to the adapter of a dead view.
        historyViewModel.getHistoryViewItems().observe(
            viewLifecycleOwner, Observer<List<HistoryListItem>> { historyListItems: List<HistoryListItem> ->
                submitList(
                    adapter,
                    historyListItems
                )
            })
    }

    companion object
}
