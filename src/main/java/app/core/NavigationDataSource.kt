package app.core

/**
 * Only combines three interfaces and adds no members of its own.
 */
interface NavigationDataSource : ScreenCallbacks, AnalyticsManager, EventTracker
