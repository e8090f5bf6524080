/*
 * Declares text lookups by resource id, voice configuration titles and descriptions, and error
 * messages; getFormattedString takes its format arguments as varargs.
 */
package app.mapui

import ir.obredex.domain.entity.config.VoiceConfigEntity

interface LocalizedText {

    fun getString(resId: Int): String

    fun getLocalizedLabel(resId: Int): String

    fun getLocalizedText(resId: Int): String

    fun getVoiceDescription(config: VoiceConfigEntity): String

    fun getVoiceTitle(config: VoiceConfigEntity): String

    fun getErrorMessage(e: Exception?): String

    fun getFormattedString(resId: Int, vararg args: Any): String
}
