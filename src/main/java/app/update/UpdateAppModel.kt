/*
 * Carries the message resource and update intent for the update sheet; the subclass chooses forced
 * or optional behavior.
 */
package app.update

import android.content.Intent
import androidx.annotation.StringRes

sealed class UpdateAppModel(@StringRes val textRes: Int, val intent: Intent) {
    class ForceUpdate(@StringRes textRes: Int, intent: Intent) :
        UpdateAppModel(textRes, intent)

    class OptionalUpdate(@StringRes textRes: Int, intent: Intent) :
        UpdateAppModel(textRes, intent)
}
