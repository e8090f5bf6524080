/*
 * Wraps a BundleShortcutEntity as a ShortcutItem; each getter reads the entity on access, and
 * title repeats displayName.
 */
package savedplaces.ui

import ir.obredex.domain.entity.bundle.BundleShortcutEntity

data class BundleShortcutItem(
    val bundleShortcutEntity: BundleShortcutEntity
) : ShortcutItem() {
    val displayName get() = bundleShortcutEntity.displayName
    val icon get() = bundleShortcutEntity.icon
    val symbolIcon get() = bundleShortcutEntity.symbolIcon
    val title get() = displayName
}
