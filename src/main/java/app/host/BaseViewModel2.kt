package app.host

import androidx.lifecycle.ViewModel
import app.mapui.LocalizedText

/**
 * Base of the view models that turn store state into text; [localizedText] looks up the strings
 * and error messages they show.
 */
abstract class BaseViewModel2(
    @JvmField protected val localizedText: LocalizedText
) : ViewModel() {

    /** The same text lookup, under the name that the Kotlin view models read it by. */
    protected val stringMapper: LocalizedText
        get() = localizedText
}
