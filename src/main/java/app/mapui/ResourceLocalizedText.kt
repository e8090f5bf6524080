package app.mapui

import android.content.Context
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.domain.entity.exception.EmptyResultException
import ir.obredex.domain.entity.exception.NetworkException
import ir.weldazo.R

/**
 * [LocalizedText] over the app's string resources, in the locale of the given context.
 */
class ResourceLocalizedText(private val context: Context) : LocalizedText {

    override fun getString(resId: Int): String = context.getString(resId)

    // The navigation marker menu asks for its labels by marker id (0 to 10), not by resource id.
    override fun getLocalizedLabel(resId: Int): String = context.resources.getStringArray(R.array.navigation_marker_labels)[resId]

    override fun getLocalizedText(resId: Int): String = context.getString(resId)

    override fun getVoiceDescription(config: VoiceConfigEntity): String = config.language

    override fun getVoiceTitle(config: VoiceConfigEntity): String = config.name

    // A lost connection and a search with no results get their own messages; every other failure the generic one.
    override fun getErrorMessage(e: Exception?): String =
        context.getString(if (e is NetworkException) R.string.no_internet_connection_error else if (e is EmptyResultException) R.string.empty_search_results_msg else R.string.error_occurs)

    override fun getFormattedString(resId: Int, vararg args: Any): String = context.getString(resId, *args)
}
