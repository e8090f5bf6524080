/*
 * Voice assistant settings screen on BaseSettingsFragment, using a VoiceAssistantViewModel from
 * the injected factory and its own title and spacing.
 */
package ir.obredex.presentation.settings.screen.voice_assistant

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import ir.obredex.R
import javax.inject.Inject
import app.settings.BaseSettingsFragment
import voiceassistant.VoiceAssistantViewModel

class VoiceAssistantSettingsFragment : BaseSettingsFragment<VoiceAssistantViewModel>() {

    override fun getTitleRes() = R.string.voice_assistant

    /**
     * Only the divider margin separates items, for example 16 px when that dimension resolves to
     * 16 px.
     */
    override fun getItemSpacing(): Int =
        resources.getDimensionPixelOffset(R.dimen.list_divider_margin)

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    override fun createViewModel() =
        ViewModelProviders.of(this, factory).get(VoiceAssistantViewModel::class.java)

    companion object
}
