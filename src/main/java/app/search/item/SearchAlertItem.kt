/*
 * Wraps an alert entity as a search result and turns its action-type string into one of three
 * fixed AlertAction objects. The texts and view type are read from the entity on each access.
 */
package app.search.item

import ir.obredex.domain.entity.search.SearchAlertEntity

data class SearchAlertItem(val searchAlertEntity: SearchAlertEntity) : SearchResultItem() {
    override val viewType: String get() {
        return searchAlertEntity.viewType
    }

    /**
     * Compares the entity's action type with each known code in turn; for example
     * "SUBMIT_CURRENT_QUERY" yields SubmitCurrentQueryAction, while any unmatched string,
     * including "NOT_SUPPORTED", yields NotSupportedAction.
     */
    fun getAlertAction(): AlertAction {
        return when (searchAlertEntity.actionType) {
            AlertAction.SearchAroundMeAction.getActionType() -> AlertAction.SearchAroundMeAction
            AlertAction.SubmitCurrentQueryAction.getActionType() -> AlertAction.SubmitCurrentQueryAction
            else -> AlertAction.NotSupportedAction
        }
    }

    val actionText: String get() {
        return searchAlertEntity.actionText
    }

    val formattedAlertText: String get() {
        return searchAlertEntity.formattedAlertText
    }


    /**
     * Closed set of actions, each a singleton returning a fixed code string, so a when over
     * AlertAction needs no else branch.
     */
    sealed class AlertAction {
        abstract fun getActionType(): String

        object SearchAroundMeAction :
            AlertAction() {
            private val actionType = "SEARCH_AROUND_ME"
            override fun getActionType(): String = actionType
        }

        object SubmitCurrentQueryAction :
            AlertAction() {
            private val actionType = "SUBMIT_CURRENT_QUERY"
            override fun getActionType(): String = actionType
        }

        object NotSupportedAction :
            AlertAction() {
            private val actionType = "NOT_SUPPORTED"
            override fun getActionType(): String = actionType
        }
    }
}
