package voice

import ir.obredex.navigation.ui.NavigationHelper

/**
 * Decides how an announcement can be voiced now: online speech needs a network, recorded clips
 * don't.
 */
class InstructionRequester(
    val httpClient: InstructionHttpClient,
    private val helper: NavigationHelper
) {
    fun isOnline(): Boolean = helper.isOnline()
}
