/*
 * Lists four reroute reasons; no behaviour is attached here.
 */
package navigation.state

enum class RerouteReason {
    TIMEOUT, FAILED, SNAP, REROUTE
}
