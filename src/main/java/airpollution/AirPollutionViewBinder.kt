/*
 * Shows the air pollution node from AirPollutionViewModel in AirPollutionView and opens a detail
 * bottom sheet when the view is clicked. All wiring happens once in the constructor, with the
 * activity as lifecycle owner, so the observers stop when the activity is destroyed.
 */
package airpollution

import airpollution.detail.AirPollutionDetailFragment
import androidx.lifecycle.Observer
import ir.obredex.domain.entity.airpollution.AirPollutionNodeEntity
import ir.obredex.presentation.airpollution.AirPollutionView
import ir.weldazo.MainActivity

class AirPollutionViewBinder(
    mainActivity: MainActivity,
    airPollutionView: AirPollutionView,
    airPollutionViewModel: AirPollutionViewModel
) {

    init {
        // A null node is skipped rather than bound; hiding is handled by the visibility observer
        // below.
        airPollutionViewModel.airPollutionNode.observe(mainActivity,
            Observer { node: AirPollutionNodeEntity? ->
                if (node != null) {
                    airPollutionView.bindNode(node)
                }
            })

        // Only false triggers a fade-out, and true does nothing here, so a node that reappears is
        // shown through bindNode.
        airPollutionViewModel.nodeVisibility.observe(mainActivity, Observer { visible ->
            if (!visible) {
                airPollutionView.fadeOut()
            }
        })

        airPollutionView.setOnClickListener {
            val airPollutionDetailFragment = AirPollutionDetailFragment()
            // Each click creates and shows a new fragment under the same tag.
            airPollutionDetailFragment.show(mainActivity.supportFragmentManager,
                "AirPollutionBottomSheet")
        }
    }
}
