/*
 * Classifies a warning message as either a success or an error.
 */
package warning

enum class MessageType {
    SUCCESSFUL,
    ERROR
}
