/*
 * Navigation modes with reroute checks; NOUN passes neither check.
 */
package navigation.state

enum class NavigationMode {
    REROUTE_DEMANDED, END_NAVIGATION, FREE_TRACKING, NOUN;

    fun isRerouteDemanded() = this == REROUTE_DEMANDED

    fun isRerouteNotDemanded() = this == END_NAVIGATION || this == FREE_TRACKING
}
