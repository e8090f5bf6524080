/*
 * Holds a profile summary as an immutable value, with a required id and an optional name and image
 * URL; equals, hashCode and toString cover all three.
 */
package commune

class ProfileSummaryDto(
    id: String,
    fullName: String?,
    imageUrl: String?
) {
    val id: String
    val fullName: String?
    val imageUrl: String?

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileSummaryDto) return false

        if (id != other.id) return false
        if (fullName != other.fullName) return false
        // Two null values count as equal here.
        return imageUrl == other.imageUrl
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null field adds 0 to the hash.
        result = 31 * result + (fullName?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProfileSummaryDto(id=$id, fullName=$fullName, imageUrl=$imageUrl)"
    }

    init {
        this.id = id
        this.fullName = fullName
        this.imageUrl = imageUrl
    }
}
