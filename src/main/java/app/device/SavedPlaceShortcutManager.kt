package app.device

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import app.assets.SavedPlacesListener
import app.util.HeaderValidator
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import logging.Logger

class SavedPlaceShortcutManager(private val mContext: Context) : SavedPlacesListener {


    override fun clearSavedPlaces() {
        removeAllShortcuts()
    }

    private fun removeAllShortcuts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
        mContext.getSystemService(ShortcutManager::class.java)?.apply {
            removeAllDynamicShortcuts()
        }
    }

    override fun showSavedPlaces(favoritePlaces: List<SavedPlaceEntity>) {
        // Clearing first keeps the shortcut set equal to the given list instead of keeping places
        // that are no longer saved.
        removeAllShortcuts()
        favoritePlaces.forEach { savedPlace ->
            addShortcut(savedPlace)
        }
    }

    /**
     * Uses the place's own name when it isn't empty; otherwise type 0 gets the home string, 1 the
     * work string and any other type the favorite-places string.
     */
    private fun resolveLabel(savedPlaceEntity: SavedPlaceEntity) =
            if (!HeaderValidator.isEmpty(savedPlaceEntity.locationName)) savedPlaceEntity.locationName
            else when (savedPlaceEntity.locationType) {
                0 -> mContext.getString(R.string.home)
                1 -> mContext.getString(R.string.work)
                else -> mContext.getString(R.string.favorite_places)
            }

    fun addShortcut(savedPlaceEntity: SavedPlaceEntity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
        // Only types in routableLocationTypes, 0 and 1, get a shortcut.
        if (savedPlaceEntity.locationType !in routableLocationTypes) return
        mContext.getSystemService(ShortcutManager::class.java)?.apply {
            val placeId = savedPlaceEntity.id
            // The place id is the shortcut id, so re-adding a place replaces its shortcut.
            // SHORTCUT_RANK puts type 1 at rank 0, ahead of type 0 at rank 1.
            ShortcutInfo.Builder(mContext, placeId)
                    .setShortLabel(resolveLabel(savedPlaceEntity))
                    .setRank(SHORTCUT_RANK.getOrDefault(savedPlaceEntity.locationType, 0))
                    .setIcon(Icon.createWithResource(mContext, R.mipmap.ic_routing_icon_mdpi))
                    .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://fav/${savedPlaceEntity.lat},${savedPlaceEntity.lng}")))
                    .build().let {
                        // Replace an existing shortcut with the same id

                        dynamicShortcuts.forEach { shortcutInfo ->
                            if (shortcutInfo.id == placeId) removeDynamicShortcuts(listOf(shortcutInfo.id))
                        }

                        // Max number of shortcuts is limited
                        if (dynamicShortcuts.size < maxShortcutCountPerActivity) {
                            // The count is checked after the replacement is removed, so replacing
                            // is never blocked, but new places beyond the limit are skipped
                            // without notice. addDynamicShortcuts can still throw, for example
                            // when rate-limited, and such failures are only logged.
                            try {
                                addDynamicShortcuts(listOf(it))
                            } catch (e: Exception) {
                                Logger.e(e)
                            }
                        }
                    }
        }

    }
}
