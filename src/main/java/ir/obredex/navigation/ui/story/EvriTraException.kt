/*
 * Sealed set of unchecked story errors: an unknown action, and an unknown command that names the
 * command.
 */
package ir.obredex.navigation.ui.story

sealed class EvriTraException(message: String?) : RuntimeException(message) {

    class UnknownAction protected constructor() : EvriTraException(null)

    class UnknownCommand(command: String?) :
        EvriTraException("command is unknown. command=$command")
}
