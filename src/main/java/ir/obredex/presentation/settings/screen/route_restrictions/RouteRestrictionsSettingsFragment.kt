/*
 * Route restrictions settings screen on top of BaseSettingsFragment: it supplies the title, zero
 * spacing between items and a RouteRestrictionsViewModel built by the injected factory.
 */
package ir.obredex.presentation.settings.screen.route_restrictions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import ir.obredex.R
import javax.inject.Inject
import routerestrictions.RouteRestrictionsViewModel
import app.settings.BaseSettingsFragment

class RouteRestrictionsSettingsFragment :
    BaseSettingsFragment<RouteRestrictionsViewModel>() {

    override fun getTitleRes() = R.string.settings_route_restrictions

    override fun getItemSpacing() = 0

    /**
     * Must be injected before createViewModel runs; reading it earlier throws, since it is
     * lateinit.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    override fun createViewModel() =
        ViewModelProviders.of(this, factory).get(RouteRestrictionsViewModel::class.java)

    companion object
}
