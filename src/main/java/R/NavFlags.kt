/*
 * Holds two boolean flags; ready can only be set from within the class.
 */
package R

class NavFlags {
    var ready: Boolean = false
        private set

    var active = false
}
