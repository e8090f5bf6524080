package places

/**
 * The favourite places' repository that the home view model is handed. The view model keeps it
 * and calls none of its members, so it has none here.
 */
class FavoritePlaceRepository
