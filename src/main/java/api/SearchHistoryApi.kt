package api

/**
 * The user's search history on the main API host. The module builds it; no call is made through
 * it yet.
 */
interface SearchHistoryApi
