package ir.obredex.domain.entity.savedplaces

/**
 * Icons a list of saved places can have; value is the icon id the server uses.
 */
enum class SavedPlaceCategoryIconType(val value: String) {
    Favorite("favorite"),
    HeartRed("heart_red"),
    FlagFill("flag_fill"),
    FlagGreen("flag_green"),
    Rate("rate"),
    StarGold("star_gold")
}
