/*
 * The entry screen of map feedback. It shows five report types in a list, and tapping one
 * navigates to that type's form through the navigation graph. It also shows the destination title
 * and a map snapshot taken from the shared ViewModel. onCreateView builds the item list before the
 * adapter, because setupReportList reads reportItems. onViewCreated takes the ViewModel from the
 * activity scope, so it is the same instance the host activity and the form fragments observe.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import databinding.FragmentMapFeedbackBinding
import app.feedback.ReportWayViewModel
import app.host.BaseFragment
import androidx.navigation.fragment.NavHostFragment
import decoration.DividerItemDecoration
import app.theme.dpToPx
import app.theme.getThemeColor
import ir.obredex.R
import ir.obredex.domain.entity.PickedLatLngEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import javax.inject.Inject

class MapFeedbackFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: ReportWayViewModel

    private lateinit var binding: FragmentMapFeedbackBinding
    /**
     * Assigned in setupReportItems, which must run before setupReportList reads it.
     */
    private lateinit var reportItems: List<MapFeedbackAdapter.MapFeedbackItem>

    private fun setupReportList() {
        binding.rvItems.adapter = MapFeedbackAdapter(reportItems)
        // The divider is 1dp wide, converted to pixels, and colored by the theme's colorOutline.
        // It has a start inset from a dimension resource and no end inset. context!! holds here
        // because this runs from onCreateView while the fragment is attached.
        val dividerColor = getThemeColor(context!!, R.attr.colorOutline)
        val dividerWidth = dpToPx(context!!, 1f)
        val paddingStart = resources.getDimensionPixelOffset(R.dimen.map_feedback_divider_padding)
        val dividerItemDecoration = DividerItemDecoration(
            dividerColor,
            dividerWidth,
            paddingStart,
            0
        )
        binding.rvItems.addItemDecoration(dividerItemDecoration)
    }

    private fun setupReportItems() {
        // Each item pairs a title and description with a click lambda that navigates by an action
        // id. Each action must be defined from this fragment's destination in the navigation
        // graph, or navigate throws.
        reportItems = listOf(
            MapFeedbackAdapter.MapFeedbackItem(
                getString(R.string.problem_in_way),
                getString(R.string.problem_in_way_description)
            ) {
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_mapFeedbackFragment_to_mapFeedbackReportProblemInWayFragment)
            },
            MapFeedbackAdapter.MapFeedbackItem(
                getString(R.string.add_way_to_map),
                getString(R.string.add_way_to_map_description)
            ) {
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_mapFeedbackFragment_to_mapFeedbackNewWayFragment)
            },
            MapFeedbackAdapter.MapFeedbackItem(
                getString(R.string.wrong_speed_limit),
                getString(R.string.wrong_speed_limit_description)
            ) {
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_mapFeedbackFragment_to_mapFeedbackReportWrongMaxSpeedFragment)
            },
            MapFeedbackAdapter.MapFeedbackItem(
                getString(R.string.wrong_forbidden_turn),
                getString(R.string.wrong_forbidden_turn_description)
            ) {
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_mapFeedbackFragment_to_mapFeedbackReportForbiddenTurnFragment)
            },
            MapFeedbackAdapter.MapFeedbackItem(
                getString(R.string.other_problems),
                getString(R.string.other_problems_description)
            ) {
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_mapFeedbackFragment_to_mapFeedbackGeneralProblemFragment)
            }
        )
    }

    private fun setupCloseButton() {
        binding.toolbar.setOnRightButtonClickListener(::handleBackClick)
    }

    private fun handleBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun handleActionClick(view: View) {
        // viewModel is assigned in onViewCreated; a tap can only arrive after the view is shown,
        // by which time it is set.
        viewModel.cancel()
    }

    private fun showDestinationTitle(entity: PointNavigationDetailEntity) {
        binding.tvDestination.text = entity.destinationTitle
    }

    private fun showMapSnapshot(entity: PickedLatLngEntity?) {
        // Returns early when the entity or its snapshot is null, leaving the map image unchanged.
        val map = entity.takeIf {
            it != null
        }?.snapshot ?: return
        binding.ivMap.setImageBitmap(map)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMapFeedbackBinding.inflate(inflater, container, false)
        // The listener is set before viewModel exists; handleActionClick reads it only when a
        // click happens, after onViewCreated has run.
        binding.btnAction.setOnClickListener(::handleActionClick)
        setupReportItems()
        setupReportList()
        setupCloseButton()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so data the activity or other fragments post to it appears here.
        viewModel = ViewModelProviders.of(requireActivity(), factory).get(
            ReportWayViewModel::class.java
        )
        // Bound to viewLifecycleOwner, so observers stop when the view is destroyed and are not
        // duplicated when it is recreated.
        viewModel.pointNavigationDetailLiveData.observe(viewLifecycleOwner, ::showDestinationTitle)
        viewModel.pickedLatLngLiveData.observe(viewLifecycleOwner, ::showMapSnapshot)
    }
}
