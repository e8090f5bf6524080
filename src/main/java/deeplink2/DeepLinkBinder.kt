/*
 * Connects DeepLinkViewModel to the screen: loading view visibility follows the loading flag,
 * titles go to the routing view model's showMessage, and the close button navigates back, with
 * observers tied to the activity lifecycle.
 */
package deeplink2

import android.view.View
import app.theme.setVisible
import ir.obredex.presentation.routing.RoutingViewModel
import ir.weldazo.MainActivity
import ir.weldazo.R

class DeepLinkBinder(
    mainActivity: MainActivity,
    deepLinkLoadingView: View,
    homeViewModel: RoutingViewModel,
    deepLinkViewModel: DeepLinkViewModel
) {
    init {
        // OBSERVE LIVE DATA
        deepLinkViewModel.loadingVisibilityLiveData.observe(mainActivity) {
            deepLinkLoadingView.setVisible(it)
        }
        deepLinkViewModel.titleLiveData.observe(mainActivity) {
            homeViewModel.showMessage(it)
        }

        // Throws if the loading view lacks this button, since the lookup then yields null.
        deepLinkLoadingView.findViewById<View>(R.id.buttonClosePlaceBottomSheet)
            .setOnClickListener {
                deepLinkViewModel.onBackClicked()
            }
    }
}
