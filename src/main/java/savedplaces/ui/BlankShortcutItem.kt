/*
 * A data-free ShortcutItem variant shared as a single instance.
 */
package savedplaces.ui

object BlankShortcutItem : ShortcutItem()
