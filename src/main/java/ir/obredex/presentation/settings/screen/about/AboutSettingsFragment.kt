package ir.obredex.presentation.settings.screen.about

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.host.BaseFragment
import ir.obredex.R

/**
 * The settings home's About page: the app's name and the version name of its package.
 */
class AboutSettingsFragment : BaseFragment(R.layout.fragment_settings_about) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_version).text =
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
    }
}
