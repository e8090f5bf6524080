/*
 * Immutable value of a login flag, a title and a nullable image URL.
 */
package navigation.drawer

data class NavigationDrawerHeaderModel(
        val isLoggedIn: Boolean,
        val title: String,
        val imageUrl: String?
)
