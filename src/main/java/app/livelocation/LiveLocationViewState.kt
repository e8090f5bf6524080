/*
 * Lists what the live-location sheet can show: the initial state, a duration picker when no link
 * exists, an active link with its description, or an error message as a toast or a retry screen.
 */
package app.livelocation

import androidx.annotation.StringRes
import ir.weldazo.R

sealed class LiveLocationViewState {
    object Initial : LiveLocationViewState()

    data class NoActiveLink(
        @StringRes val descriptionStringId: Int = R.string.live_location_description,
        var selectedDuration: Duration = Duration.ONE

    ) : LiveLocationViewState()

    data class HasActiveLink(
        val descriptionString: String? = null
    ) : LiveLocationViewState()


    sealed class MessageState : LiveLocationViewState() {
        data class Toast(val message: String?) : MessageState()

        data class TryAgainScreen(val message: String?) : MessageState()

    }

    /**
     * Each value holds the integer sent when sharing starts and a title resource; THREE, for
     * example, holds 3600 * 5 = 18000.
     */
    enum class Duration(val duration: Int, @StringRes val title: Int) {
        ONE(3600, R.string.live_location_share_duration_one_hour),
        TWO(3600 * 3, R.string.live_location_share_duration_three_hours),
        THREE(3600 * 5, R.string.live_location_share_duration_five_hours)
    }
}
