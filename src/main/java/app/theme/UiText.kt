/*
 * Holds display text as a literal string or as a resource id with format arguments, resolved
 * against a Context.
 */
package app.theme

import android.content.Context

sealed class UiText {
    data class Raw(val text: String) : UiText()
    data class Res(val resId: Int, val args: List<Any> = emptyList()) : UiText() {
        fun resolve(context: Context): String = context.getString(resId, *args.toTypedArray())
    }
}
