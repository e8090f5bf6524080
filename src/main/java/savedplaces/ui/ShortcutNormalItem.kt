package savedplaces.ui

import ir.obredex.domain.entity.bundle.BundleShortcutEntity

/**
 * As a data class, equality follows the wrapped bundle shortcut entity.
 */
data class ShortcutNormalItem(
    val bundleShortcutEntity: BundleShortcutEntity
) : ShortcutItem() {
    fun getDisplayName() = bundleShortcutEntity.displayName
    fun getIcon() = bundleShortcutEntity.icon
    fun getSymbolIcon() = bundleShortcutEntity.symbolIcon
}
