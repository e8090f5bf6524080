/*
 * Turns any UiText into a string, returning Raw text unchanged and formatting Res through its own
 * resolve.
 */
package app.theme

import android.content.Context

fun UiText.resolve(context: Context): String =
    when (this) {
        is UiText.Raw -> this.text
        is UiText.Res -> this.resolve(context)
    }
