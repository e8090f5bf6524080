/*
 * Pairs a date range with the navigation history entries it applies to.
 */
package app.navigation.recent

import app.support.DateRange
import ir.obredex.domain.entity.NavigationHistoryEntity

class NavigationHistoryFilter(
  val dateRange: DateRange,
  val entities: List<NavigationHistoryEntity>
)
