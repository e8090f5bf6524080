/*
 * Holds a message, an optional anchor view and a duration value.
 */
package app.common.ui

import android.view.View

internal data class SnackMessageItem(
    val message: String,
    val anchorView: View?,
    val duration: Int
)
