package app.navigation.recent

/**
 * A row of the recent-places lists (search and go-navigate): history entries, quick access,
 * headers and placeholders. The lists pick each row's delegate by its class.
 */
interface RecentItem
