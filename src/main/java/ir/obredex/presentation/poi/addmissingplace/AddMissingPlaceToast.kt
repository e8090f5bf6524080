/*
 * Toast outcome: either no toast, or one carrying a message.
 */
package ir.obredex.presentation.poi.addmissingplace

sealed class AddMissingPlaceToast {
  object NoToast : AddMissingPlaceToast()
  data class SimpleToast(val message: String) : AddMissingPlaceToast()
}
