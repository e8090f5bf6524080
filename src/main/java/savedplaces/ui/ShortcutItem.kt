/*
 * Sealed base for shortcut rows; its subclasses must share this package and module.
 */
package savedplaces.ui

sealed class ShortcutItem
