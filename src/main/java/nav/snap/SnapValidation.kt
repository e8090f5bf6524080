/*
 * Lists the snap validation outcomes, each with a string key equal to its name.
 */
package nav.snap

enum class SnapValidation(val key: String) {
    NotValidated("NotValidated"),
    LocationSpeed("LocationSpeed"),
    CanNotTurn("CanNotTurn");

    fun isNotValidated(): Boolean =
        this == NotValidated
}
