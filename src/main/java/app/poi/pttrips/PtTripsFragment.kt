/*
 * Shows the incoming public transport trips of a POI in a vertical list, with a horizontal strip
 * of line groups above it, all driven by PtTripsViewModel. onCreateView binds both adapters to the
 * view model's LiveData. Line groups fill the strip, and the selected group's trips fill the main
 * list. The title, retry state and loading flag drive the toolbar, the error view and the progress
 * bar. Reaching the list's end requests the next page, and the grown trip list comes back through
 * the same selected-group LiveData. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.poi.pttrips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.app.R
import app.databinding.RecyclerToolbarBinding
import app.dialog.MessageDialog
import app.host.BaseFragment
import app.mapui.addPaginationListener
import pt.PtIncomingTripItem
import pt.PtLineGroupItem
import app.theme.addBottomSpacing
import ir.obredex.domain.entity.pt.poi.IncomingTripEntity
import settings.items.SettingAdapter
import javax.inject.Inject

class PtTripsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    private var _binding: RecyclerToolbarBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RecyclerToolbarBinding.inflate(inflater, container, false)

        binding.toolbar.setOnRightButtonClickListener {
            onBackClicked(it)
        }
        binding.rvPtTrips.layoutManager = LinearLayoutManager(context)
        binding.secondRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        binding.rvPtTrips.addBottomSpacing(56)

        // The view model is scoped to this fragment, so it outlives view recreation. Its
        // constructor-time fetch therefore runs once per fragment, not once per view.
        val viewModel = ViewModelProviders.of(this, viewModelProviderFactory)
            .get(PtTripsViewModel::class.java)

        binding.imageView.setOnClickListener {
            onInfoButtonClicked(viewModel, it)
        }

        val ptTripLineAdapter = SettingAdapter()
        binding.secondRecyclerView.adapter = ptTripLineAdapter
        // Every observer uses viewLifecycleOwner, so it stops with the view, in step with the
        // binding being cleared in onDestroyView.
        viewModel.tripGroupsLiveData.observe(viewLifecycleOwner) {
            onLineTripsChanged(ptTripLineAdapter, it)
        }

        val ptTripsAdapter = SettingAdapter()
        binding.rvPtTrips.adapter = ptTripsAdapter
        viewModel.selectedTripGroupLiveData.observe(viewLifecycleOwner) {
            onTripsChanged(ptTripsAdapter, ptTripLineAdapter, it)
        }

        viewModel.scheduleTitleLiveData.observe(viewLifecycleOwner) {
            onTitleChanged(it)
        }

        binding.loadingErrorView.setRetryListener { onRetryClicked(viewModel) }
        viewModel.retryStateLiveData.observe(viewLifecycleOwner) {
            onErrorStateChanged(it)
        }

        // When pagination triggers, the list first jumps to its last item, then the next page is
        // requested.
        binding.rvPtTrips.addPaginationListener(5) {
            binding.rvPtTrips.scrollToPosition(binding.rvPtTrips.adapter!!.itemCount - 1)
            viewModel.loadMoreTrips()
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            onLoadingVisibilityChanged(it)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onErrorStateChanged(state: Int) {
        binding.loadingErrorView.setState(state)
    }

    private fun onLoadingVisibilityChanged(value: Boolean) {
        binding.progressBar.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun onInfoButtonClicked(viewModel: PtTripsViewModel, view: View) {
        // Until a loaded result has supplied a source message, tapping the info button does
        // nothing.
        val message = viewModel.infoMessageLiveData.value ?: return
        MessageDialog(requireContext())
            .setMessage(message)
            .setAction(getString(R.string.btn_got_it))
            .show()
    }

    /**
     * The view model emits null when the trips span one line or none, so there is nothing to
     * choose and the strip is hidden.
     */
    private fun onLineTripsChanged(ptTripLineAdapter: SettingAdapter, list: List<PtLineGroupItem>?) {
        list?.let {
            binding.secondRecyclerView.visibility = View.VISIBLE
            ptTripLineAdapter.replaceItems(it)
        } ?: run {
            binding.secondRecyclerView.visibility = View.GONE
        }
    }

    private fun onTripsChanged(
        ptTripsAdapter: SettingAdapter,
        ptTripLineAdapter: SettingAdapter,
        it: Pair<Boolean, List<IncomingTripEntity>>
    ) {
        val addMode = it.first
        // true comes from a user picking a line, so the whole list is replaced. The strip is
        // rebound so its selection highlights refresh. false comes from regrouping after a load.
        if (addMode) {
            ptTripsAdapter.replaceItems(it.second.map(::PtIncomingTripItem))
            ptTripLineAdapter.notifyDataSetChanged()
        } else {
            // Appends only the tail beyond what the adapter already holds. For example, with 10
            // items shown and 15 trips, indices 10 to 14 are added. This requires the list to be
            // at least as long as the adapter's item count.
            ptTripsAdapter.addItems(it.second.subList(ptTripsAdapter.itemCount, it.second.size).map(::PtIncomingTripItem))
        }
    }

    private fun onTitleChanged(title: String?) {
        title?.let { binding.toolbar.setTitle(it) }
    }

    private fun onRetryClicked(viewModel: PtTripsViewModel) {
        viewModel.loadInitialTrips()
    }

    companion object {}
}
