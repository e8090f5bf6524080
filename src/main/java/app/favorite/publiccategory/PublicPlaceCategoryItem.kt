/*
 * Flattens a saved-place category entity into the fields a row shows. Missing description and
 * images become empty values, while the owner's name and image URL stay nullable.
 */
package app.favorite.publiccategory

import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

data class PublicPlaceCategoryItem(val entity: PublicSavedPlaceCategoryEntity) {
  val description: String
    get() = entity.category.description.orEmpty()

  val images: List<String>
    get() = entity.category.images ?: emptyList()

  val name: String
    get() = entity.category.name

  val lastEditTime: String
    get() = entity.publicInfo.lastEditTime

  val ownerName: String?
    get() = entity.publicInfo.owner.fullName

  val ownerImageUrl: String?
    get() = entity.publicInfo.owner.imageUrl
}
