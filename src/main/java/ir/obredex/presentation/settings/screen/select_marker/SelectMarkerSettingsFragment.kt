/*
 * Settings screen for choosing a favourite marker, built on BaseSettingsFragment with a
 * NavigationMenuStore as its view model, created through the injected factory.
 */
package ir.obredex.presentation.settings.screen.select_marker

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import ir.obredex.R
import javax.inject.Inject
import app.navigation.menu.NavigationMenuStore
import app.settings.BaseSettingsFragment

class SelectMarkerSettingsFragment : BaseSettingsFragment<NavigationMenuStore>() {

    override fun getTitleRes() = R.string.setting_select_favourite_marker

    /**
     * Spacing is the sum of three dimension resources in pixels; for example 16 + 12 + 8 gives 28
     * px between items.
     */
    override fun getItemSpacing(): Int =
        resources.getDimensionPixelOffset(R.dimen.list_divider_margin) +
                resources.getDimensionPixelOffset(R.dimen.padding_medium) +
                resources.getDimensionPixelOffset(R.dimen.spacing_medium)

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    override fun createViewModel() =
        ViewModelProviders.of(this, factory).get(NavigationMenuStore::class.java)

    companion object
}
