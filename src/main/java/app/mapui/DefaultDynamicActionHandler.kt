/*
 * Sends a dynamic action to app utilities by its type: OPEN_BROWSER goes to
 * AppUtils.startShareChooser, OPEN_WEB_VIEW goes to AppUtils.openUrl, SHOW_MESSAGE shows a styled
 * toast, and any other type is ignored.
 */
package app.mapui

import android.app.Activity
import app.main.AppUtils
import app.ui.toast.ToastUtils
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.DynamicActionType

class DefaultDynamicActionHandler : DynamicActionHandler {
    override fun handle(activity: Activity, dynamicAction: DynamicAction) {
        val actionData = dynamicAction.data
        val actionType = dynamicAction.type
        when (actionType) {
            DynamicActionType.OPEN_BROWSER -> AppUtils.startShareChooser(activity, actionData)
            DynamicActionType.OPEN_WEB_VIEW -> AppUtils.openUrl(activity, actionData)
            // A null or blank message shows nothing, while the other two calls get the data as is,
            // even when it is null.
            DynamicActionType.SHOW_MESSAGE -> actionData?.let {
                if (it.isNotBlank()) {
                    ToastUtils.showStyledToast(activity, it, false)
                }
            }

            else -> {}
        }
    }
}
