package voice

import android.content.Context
import app.core.NavigationDataSource
import app.store2.RestrictionSettingsProvider
import ir.obredex.navigation.core.navigation.NavigationEngine

/**
 * What a voice session is built from: the language, the recorded-clip source, whether it starts
 * muted, the client, the engine it speaks for, analytics, the route settings and follow mode.
 */
class InstructionSetup(
    val context: Context,
    val language: String?,
    val routeEngine: RouteEngineProvider?,
    val muted: Boolean,
    val httpClient: InstructionHttpClient?,
    val navigationEngine: NavigationEngine?,
    val navigationDataSource: NavigationDataSource,
    val restrictionSettings: RestrictionSettingsProvider,
    val isFollowMode: Boolean
)
