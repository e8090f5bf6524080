/*
 * Builds SavedPlaceCategoryEntity values from stored CategoryModel rows. The public function fixes
 * the order at 0 and delegates to the private overload.
 */
@file:JvmName("SavedPlaceCategoryMapper")

package app.data.repository

import app.data.model.CategoryModel
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity

private fun toCategoryEntity(
    model: CategoryModel,
    order: Int,
): SavedPlaceCategoryEntity{
    // Integer flags become true only when exactly 1. The arguments are positional and follow the
    // constructor's order.
    return SavedPlaceCategoryEntity(
        model.id,
        model.editable == 1,
        model.showOnMap == 1,
        model.name,
        model.icon,
        emptyList(),
        null,
        model.description,
        model.isPublic,
        order
    )
}

// Categories read back from the dao are mapped with order 0
fun toCategoryEntity(
    model: CategoryModel,
): SavedPlaceCategoryEntity {
    return toCategoryEntity(model = model, order = 0)
}
