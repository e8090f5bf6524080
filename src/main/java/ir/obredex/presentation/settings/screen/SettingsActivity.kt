/*
 * Hosts the settings screens in a navigation host and picks the graph and destinations from the
 * launching intent. On creation and on each new intent, navigateFromIntent first lets
 * processDeepLink overwrite the graph extra from a recognized deep link. It then sets that graph
 * and navigates through the listed destinations in order. Every destination change is sent to the
 * injected tracker by its numeric id. The companion builds intents that carry the two extras read
 * here.
 */
package ir.obredex.presentation.settings.screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.NavigationRes
import androidx.fragment.app.Fragment
import app.core.NavigationDataSource
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.databinding.SettingsActivityBinding
import app.host.BaseActivity
import ir.obredex.R
import javax.inject.Inject
import app.main.AppUtils
import app.maps.NetworkMonitor
import androidx.navigation.fragment.NavHostFragment
import app.offline.SettingsInteractor
import app.settings.DeepLink
import app.util.AppLogger

class SettingsActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var broadcastReceiverManager: NetworkMonitor

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var settingsActor: SettingsInteractor

    @Inject
    lateinit var mapAndroidAnalyticsManager: NavigationDataSource


    /**
     * This stays null if the layout has no fragment with this id, and then neither tracking nor
     * navigation happens.
     */
    private var navHostFragment: Fragment? = null
    private lateinit var binding: SettingsActivityBinding

    override fun androidInjector() = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because the next two lines already use injected fields.
        AndroidInjection.inject(this)
        broadcastReceiverManager.register()
        settingsActor.syncSettings()
        super.onCreate(savedInstanceState)
        AppUtils.initMapbox(this)

        binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The lookup comes after setContentView, so the fragment declared in the layout exists.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment)
        navHostFragment?.let { frag ->
            NavHostFragment.findNavController(frag).let { navController ->
                navController.addOnDestinationChangedListener { _, destination, _ ->
                    mapAndroidAnalyticsManager.trackScreen(
                            destination.id.toString()
                    )
                }
            }
        }
        // This call comes after the lookup because navigateFromIntent reads navHostFragment.
        navigateFromIntent(intent)
    }

    private fun navigateFromIntent(intent: Intent?) {
        intent?.let {
            processDeepLink(it)

            val navController = navHostFragment?.let {
                NavHostFragment.findNavController(it)
            }

            // When no graph extra is present, the main settings graph is used.
            val target = it.getIntExtra(ARG_NAV_GRAPH, R.navigation.main_settings)
            // This is null when the intent was built without a destination list, and then only the
            // graph is set.
            val destinations: List<Int>? = it.getIntegerArrayListExtra(ARG_NAV_DESTINATIONS)

            // Set the graph first, then open each requested destination in order
            navController?.setGraph(target)

            // Each id is navigated from wherever the previous step left the controller, so the
            // order of the list matters.
            destinations?.forEach { d ->
                navController?.navigate(d)
            }
        }
    }

    private fun processDeepLink(intent: Intent) {
        // A null deep link leaves the intent unchanged. Each known target maps to a graph that
        // replaces ARG_NAV_GRAPH on this same intent, which navigateFromIntent reads next. For
        // example, Map switches the default main_settings to settings_map. An unknown command or
        // target is reported and yields null, so the existing graph extra stays.
        DeepLink.fromIntent(intent)?.let { deepLink ->
            when (deepLink.command) {
                DeepLink.DeepLinkCommand.Unknown -> {
                    reportUnknownDeepLink(deepLink)
                    null
                }
                DeepLink.DeepLinkCommand.Open -> {
                    when (deepLink.target) {
                        DeepLink.DeepLinkTarget.Unknown -> {
                            reportUnknownDeepLink(deepLink)
                            null
                        }
                        DeepLink.DeepLinkTarget.Main -> R.navigation.main_settings
                        DeepLink.DeepLinkTarget.Map -> R.navigation.settings_map
                        DeepLink.DeepLinkTarget.OfflineMap -> R.navigation.settings_offline_map
                        DeepLink.DeepLinkTarget.Marker -> R.navigation.settings_marker
                        DeepLink.DeepLinkTarget.SelectVoiceAssistant -> R.navigation.settings_select_voice_assistant
                        DeepLink.DeepLinkTarget.VoiceAssistant -> R.navigation.settings_voice_assistant
                        DeepLink.DeepLinkTarget.Restrictions -> R.navigation.settings_restrictions
                    }
                }
            }?.let { navDest ->
                intent.putExtra(ARG_NAV_GRAPH, navDest)
            }
        }
    }

    /**
     * A new intent sets the graph again and replays its destinations on the same nav host.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        navigateFromIntent(intent)
    }

    /**
     * The unknown link is logged instead of thrown, so the screen still opens with the graph
     * already in the intent.
     */
    private fun reportUnknownDeepLink(deepLink: DeepLink) {
        val ise = UnknownDeepLinkException(deepLink)
        AppLogger.getInstance().report(ise)
    }

    /**
     * The message includes the deep link, so the report shows which command or target was not
     * recognized.
     */
    private class UnknownDeepLinkException(deepLink: DeepLink) :
        IllegalArgumentException(
            "unknown deep link. SettingsDeepLink=$deepLink"
        )

    companion object {
        private const val ARG_NAV_GRAPH: String = "ARG_NAV_GRAPH"
        private const val ARG_NAV_DESTINATIONS: String = "ARG_NAV_DESTINATIONS"

        @JvmStatic
        fun createIntent(context: Context, @NavigationRes destinationGraph: Int): Intent {
            val intent = createWithDestinations(
                    context,
                    destinationGraph
            )
            return intent
        }

        /**
         * startDestinationResOrdered is the navigation graph to set. destinations are ids opened
         * one after another once that graph is set.
         */
        fun createWithDestinations(
            context: Context,
            @NavigationRes startDestinationResOrdered: Int = R.navigation.main_settings,
            destinations: ArrayList<Int>? = null
        ): Intent {
            return Intent(context, SettingsActivity::class.java).apply {
                putExtra(ARG_NAV_GRAPH, startDestinationResOrdered)
                putIntegerArrayListExtra(ARG_NAV_DESTINATIONS, destinations)
            }
        }
    }
}
