/*
 * Supplies the map and layers settings screen to the shared settings base fragment: a small
 * vertical item spacing, a page title, and a MapSettingsPresenter built by the injected factory.
 */
package ir.obredex.presentation.settings.screen.map_and_layers

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.map.settings.MapSettingsPresenter
import app.settings.BaseSettingsFragment
import ir.obredex.R
import javax.inject.Inject

class MapAndLayersSettingsFragment : BaseSettingsFragment<MapSettingsPresenter>() {
    override fun getItemSpacing(): Int = resources.getDimensionPixelOffset(R.dimen.bd_spacing_vertical_small)

    override fun getTitleRes(): Int = R.string.balad_page_title_settings_map_and_layers

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {}

    /**
     * The presenter is scoped to this fragment, and viewModelFactory must already be injected
     * here, or the lateinit read throws.
     */
    override fun createViewModel(): MapSettingsPresenter {
        return ViewModelProviders.of(this, viewModelFactory)[MapSettingsPresenter::class.java]
    }
}
