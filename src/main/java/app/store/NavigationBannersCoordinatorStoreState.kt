/*
 * Holds the shown banner action and speed; clear() drops only the action.
 */
package app.store

data class NavigationBannersCoordinatorStoreState(
	val currentlyDisplayedBannerAction: String? = null,
	val currentSpeed: Int? = null
) {
	fun clear() = copy(currentlyDisplayedBannerAction = null)
}
