/*
 * Button ranks used by DynamiteActionButtonEntity's buttonType, from PRIMARY to TERTIARY.
 */
package ir.obredex.domain.entity.poi

enum class DynamiteActionButtonType {
  PRIMARY,
  SECONDARY,
  TERTIARY
}
