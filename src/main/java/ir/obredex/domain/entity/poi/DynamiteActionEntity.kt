/*
 * Sealed root of the dynamite actions, where each subclass reports a fixed type string.
 */
package ir.obredex.domain.entity.poi

sealed class DynamiteActionEntity {
  abstract val type: String
}
