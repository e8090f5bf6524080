/*
 * Immutable snapshot of the latest snap result, validation and turn flag.
 */
package nav.snap

data class SnapState(
    val snappedLocation: SnappedLocation? = null,
    val validation: SnapValidation = SnapValidation.NotValidated,
    val turnFlag: Boolean = false
)
