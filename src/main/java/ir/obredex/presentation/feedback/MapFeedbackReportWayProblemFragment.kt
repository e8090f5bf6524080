/*
 * Shows a list of way-problem categories, and each one opens its own report screen through the
 * navigation controller. onCreateView builds the five options first, then the RecyclerView that
 * displays them, then the toolbar back button. That order matters because the adapter reads
 * reportItems, which is lateinit. The ReportWayViewModel is fetched from the activity-scoped
 * provider in onViewCreated, the same way the report fragments obtain it.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.databinding.ToolbarList3Binding
import decoration.DividerItemDecoration
import app.feedback.ReportWayViewModel
import app.host.BaseFragment
import ir.obredex.R
import ir.obredex.presentation.feedback.MapFeedbackOptionAdapter.MapFeedbackItem as MapFeedbackOption
import javax.inject.Inject
import androidx.navigation.fragment.NavHostFragment
import app.theme.dpToPx
import app.theme.getThemeColor

class MapFeedbackReportWayProblemFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ReportWayViewModel
    private lateinit var binding: ToolbarList3Binding
    /**
     * Filled by buildReportItems. Reading it before that throws, because it is lateinit.
     */
    private lateinit var reportItems: List<MapFeedbackOption>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ToolbarList3Binding.inflate(inflater, container, false)
            .also {
                binding = it
                // Must run before setupRecyclerView, which hands reportItems to the adapter.
                buildReportItems()
                setupRecyclerView()
                setupButtons()
            }.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(
            requireActivity(),
            viewModelFactory
        ).get(ReportWayViewModel::class.java)
    }

    private fun setupRecyclerView() {
        binding.list.adapter = MapFeedbackOptionAdapter(reportItems)
        // context!! holds here because onCreateView runs while the fragment is attached. It would
        // throw if this were called after detachment.
        val dividerColor = context!!.getThemeColor(R.attr.dividerColor)
        val dividerHeight = dpToPx(context!!, 1f)
        // The divider is 1dp converted to pixels. It is inset by the medium activity margin on the
        // start side only, with no end inset.
        val startLeftPadding = resources.getDimensionPixelOffset(R.dimen.activityMediumMargin)
        binding.list.addItemDecoration(
            DividerItemDecoration(
                color = dividerColor,
                thickness = dividerHeight,
                insetEnd = 0,
                insetStart = startLeftPadding
            )
        )
    }

    private fun buildReportItems() {
        // Each listener looks up the NavController from this fragment at click time and follows a
        // navigation action. The action IDs must exist in the graph that contains this fragment,
        // or navigate throws.
        val nameMapFeedbackOption = MapFeedbackOption(
            title = getString(R.string.problem_in_way_name),
            listener = { NavHostFragment.findNavController(this).navigate(R.id.actionMapFeedbackFragmentToWayNameFragment) }
        )
        val locationMapFeedbackOption = MapFeedbackOption(
            title = getString(R.string.problem_in_way_existence),
            listener = { NavHostFragment.findNavController(this).navigate(R.id.actionMapFeedbackFragmentToWaySpeedLimitationFragment) }
        )
        val laneDirectionMapFeedbackOption = MapFeedbackOption(
            title = getString(R.string.problem_in_way_lane_direction),
            listener = { NavHostFragment.findNavController(this).navigate(R.id.actionMapFeedbackFragmentToWayForbiddenTurnFragment) }
        )
        val typeMapFeedbackOption = MapFeedbackOption(
            title = getString(R.string.problem_in_way_type),
            listener = { NavHostFragment.findNavController(this).navigate(R.id.actionMapFeedbackFragmentToWayTypeFragment) }
        )
        val deadEndMapFeedbackOption = MapFeedbackOption(
            title = getString(R.string.problem_in_way_deadend),
            listener = { NavHostFragment.findNavController(this).navigate(R.id.actionMapFeedbackFragmentToWayDeadEndFragment) }
        )

        // The order of this list is the order handed to the adapter.
        this.reportItems = listOf(
            nameMapFeedbackOption,
            locationMapFeedbackOption,
            laneDirectionMapFeedbackOption,
            typeMapFeedbackOption,
            deadEndMapFeedbackOption,
        )
    }

    private fun setupButtons() {
        // Only the right toolbar button is wired, because this screen submits nothing itself.
        binding.toolbar.setOnRightButtonClickListener(this::goBack)
    }

    private fun goBack(view: View) {
        requireActivity().onBackPressed()
    }
}
