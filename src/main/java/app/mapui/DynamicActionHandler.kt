/*
 * Contract for reacting to a DynamicAction in the context of an activity.
 */
package app.mapui

import android.app.Activity
import ir.obredex.domain.entity.DynamicAction

interface DynamicActionHandler {
    fun handle(activity: Activity, dynamicAction: DynamicAction)
}
