/*
 * Declares one read-only flag that implementations use to report whether something is currently
 * available.
 */
package app.mapui

interface AvailabilityProvider {
    val isAvailable: Boolean
}
