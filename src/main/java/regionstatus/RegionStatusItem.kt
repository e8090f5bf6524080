/*
 * Region status data; hasIcon treats a null or blank icon as absent.
 */
package regionstatus

data class RegionStatusItem(val text: String, val color: String, val icon: String?) {

    fun hasIcon() = !icon.isNullOrBlank()
}
