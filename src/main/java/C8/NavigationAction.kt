package C8

/**
 * One step of screen navigation, run on the navigator that hosts the fragments.
 */
fun interface NavigationAction {
    fun execute(navigator: Navigator)
}
