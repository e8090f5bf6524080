package ir.obredex.domain.entity.poi

sealed class BaladImage {

    /**
     * Exhaustive over the sealed subtypes, so a new subtype must add a branch here.
     */
    fun getGeneralId(): String {
        return when (this) {
            is ImageEntity -> this.id
            is PreUploadImage -> this.path
            is PostImageEntity -> this.full
        }
    }
}

/**
 * The same id, read as a property.
 */
val BaladImage.generalId: String
    get() = getGeneralId()
