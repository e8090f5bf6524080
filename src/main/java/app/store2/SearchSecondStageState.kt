/*
 * Read-only view of a second-stage search query and its results, both nullable.
 */
package app.store2

import ir.obredex.domain.entity.search.SearchResultEntity

interface SearchSecondStageState {
  val query: String?

  val results: List<SearchResultEntity>?
}
