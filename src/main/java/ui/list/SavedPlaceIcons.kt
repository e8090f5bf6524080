/*
 * Maps a saved-place category icon id to a colored drawable, with two SavedPlaceCategoryIconType
 * values sharing each drawable. A null or unmatched id falls through to the gray drawable. Each
 * call loads a drawable from the given context, and the object below gives the same lookup under a
 * qualified name.
 */
package ui.list

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.R
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryIconType

fun getIcon(context: Context, iconId: String?): Drawable? {
    return when {
        iconId == SavedPlaceCategoryIconType.HeartRed.value ||
                iconId == SavedPlaceCategoryIconType.Favorite.value -> {
            ContextCompat.getDrawable(context, R.drawable.ic_heart_color)
        }
        iconId == SavedPlaceCategoryIconType.FlagGreen.value ||
                iconId == SavedPlaceCategoryIconType.FlagFill.value -> {
            ContextCompat.getDrawable(context, R.drawable.ic_flag_color)
        }
        iconId == SavedPlaceCategoryIconType.Rate.value ||
                iconId == SavedPlaceCategoryIconType.StarGold.value -> {
            ContextCompat.getDrawable(context, R.drawable.ic_star_color)
        }
        else -> ContextCompat.getDrawable(context, R.drawable.ic_favorite_gray)
    }
}

/**
 * The same lookup, for callers that name it.
 */
object SavedPlaceIcons {
    /**
     * The qualified name is required: inside this object a bare getIcon resolves to this member
     * and would call itself forever.
     */
    fun getIcon(context: Context, iconId: String?): Drawable? = ui.list.getIcon(context, iconId)
}
