/*
 * Configures the public transport filter settings screen on the shared settings base fragment. It
 * builds a SelectPtFilterViewModel from the injected factory and shows a generic error toast when
 * loading reports failure.
 */
package ir.obredex.presentation.settings.screen.pt

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.settings.BaseSettingsFragment
import app.settings.pt.SelectPtFilterViewModel
import app.ui.toast.ToastUtils
import ir.obredex.R
import javax.inject.Inject

class SelectPtFilterSettingsFragment : BaseSettingsFragment<SelectPtFilterViewModel>() {

    /**
     * The spacing adds three dimensions: small vertical spacing, half the horizontal screen margin
     * and the search field height. For example, 8, 8 and 48 px give 56 px.
     */
    override fun getItemSpacing(): Int =
        resources.getDimensionPixelOffset(R.dimen.bd_spacing_vertical_small) +
                resources.getDimensionPixelOffset(R.dimen.screen_margin_horizontal_half) +
                resources.getDimensionPixelOffset(R.dimen.search_field_height)

    override fun getTitleRes(): Int = R.string.page_title_pt_explore_settings

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun createViewModel(): SelectPtFilterViewModel {
        return ViewModelProviders.of(this, viewModelFactory)[SelectPtFilterViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadSuccess.observe(viewLifecycleOwner) {
            // Only a false value shows the toast, and true is ignored.
            if (!it) {
                ToastUtils.showResource(requireContext(), R.string.community_generic_error, true)
            }
        }
    }
}
