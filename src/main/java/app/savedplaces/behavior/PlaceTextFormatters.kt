/*
 * Builds localized summary lines for a saved-places list from its count, its privacy flag or its
 * owner. The functions sit in the companion object, keep no state and only read string resources
 * from the given Context.
 */
package app.savedplaces.behavior

import android.content.Context
import app.R
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

class PlaceTextFormatters {

  companion object DEFAULT {

    fun formatPlacesSummary(
        context: Context,
        includePrivacy : Boolean,
        favoritesCount : Int,
        isPublic : Boolean,
    ) : String {
      val privacy = if(isPublic) context.getString(R.string.is_public) else context.getString(R.string.is_private)
      // A count of zero takes priority over every other case; for example, count 0 with
      // includePrivacy and isPublic true gives the no-place-pin label filled with the public word.
      return when {
        favoritesCount == 0 -> {
          if(includePrivacy) context.getString(R.string.label_you_have_no_place_pin, privacy)
          else context.getString(R.string.no_places)
        }
        !includePrivacy ->
          context.getString(R.string.placesize_place, favoritesCount)
        else ->
          context.getString(R.string.placesize_place_privacy, favoritesCount, privacy)
      }
    }

    fun formatPublishedBy(context: Context, favoritesCount: Int, owner: ProfileSummaryEntity): String {
      // Reuses the count-plus-privacy format, with the published-by line in the privacy slot.
      val fullName = context.getString(R.string.label_published_by, owner.fullName)
      return context.getString(R.string.placesize_place_privacy, favoritesCount, fullName)
    }
  }
}
