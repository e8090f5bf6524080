package settings.item

import decoration.IndexCheck

/**
 * One settings row with its place in its group. The adapter replaces [item] in place when only
 * a part of the row changes.
 */
data class MenuEntry(val check: IndexCheck.IndexCheckResult, var item: BaseItem) {
    fun indexCheckResult(): IndexCheck.IndexCheckResult = check
}
