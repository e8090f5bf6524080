/*
 * Configures the offline download settings screen on the shared settings base fragment. It sets
 * the spacing and title and builds an OfflineAreasViewModel from the injected factory. Once the
 * view exists, it shows the view model's messages as snackbars and passes its loading flag to the
 * progress indicator.
 */
package ir.obredex.presentation.settings.screen.offline

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.di.settings.OfflineAreasViewModel
import app.settings.BaseSettingsFragment
import app.theme.showSnackbar
import ir.obredex.R
import javax.inject.Inject

class OfflineDownloadSettingsFragment : BaseSettingsFragment<OfflineAreasViewModel>() {
    override fun getItemSpacing(): Int = resources.getDimensionPixelOffset(R.dimen.bd_spacing_vertical_small)

    override fun getTitleRes(): Int = R.string.page_title_offline_download

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun createViewModel(): OfflineAreasViewModel {
        return ViewModelProviders.of(this, viewModelFactory)[OfflineAreasViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not stacked again when the view is recreated.
        viewModel.message.observe(viewLifecycleOwner, Observer { message ->
            showSnackbar(view, message)
        })

        viewModel.loading.observe(viewLifecycleOwner) {
            setProgressVisible(it)
        }
    }

    companion object
}
