/*
 * Maps shortcut entities to ShortcutItem rows in list order: saved places become favorite items,
 * add-place entries keep their kind, and bundle shortcuts are wrapped one to one.
 */
package savedplaces.ui

import ir.obredex.domain.entity.SavedPlaceShortcutEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity

fun SavedPlaceShortcutEntity.toShortcutItem(): ShortcutItem {
    // With no else branch, this when compiles only while its two cases cover every
    // SavedPlaceShortcutEntity subtype.
    return when (this) {
        is SavedPlaceShortcutEntity.ExistsPlace -> {
            ShortcutFavoriteItem(favoritePlacesEntity)
        }
        is SavedPlaceShortcutEntity.AddPlace -> {
            ShortcutAddFavoriteItem(kind)
        }
    }
}

fun List<SavedPlaceShortcutEntity>.toShortcutItems(): List<ShortcutItem> {
    return map {
        it.toShortcutItem()
    }
}

fun List<BundleShortcutEntity>.toBundleShortcutItems(): List<ShortcutItem> {
    return map {
        BundleShortcutItem(it)
    }
}
