/*
 * Lists navigation requests: home, back and close as singletons, and a jump to a stored history
 * entry.
 */
package app.navigation2

import ir.obredex.domain.entity.NavigationHistoryEntity

sealed class AppNavigationAction {

    object HomeAction : AppNavigationAction()

    object BackAction : AppNavigationAction()

    object CloseAction : AppNavigationAction()

    class HistoryItemAction(val navigationHistoryEntity: NavigationHistoryEntity) : AppNavigationAction()

}
