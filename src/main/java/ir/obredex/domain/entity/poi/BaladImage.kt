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
 * [BaladImage.getGeneralId] as a property, the way Kotlin callers read it.
 */
val BaladImage.generalId: String
    get() = getGeneralId()
