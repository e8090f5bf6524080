/*
 * Maps tag entities to chip items, with the first tag selected, and moves the selection to a given
 * tag by matching slugs.
 */
package app.gallery

import ir.obredex.domain.entity.gallery.GalleryTagEntity

/**
 * On an empty list, map runs no lambda, so this[0] is never read; any tag with the same slug as
 * the first one also starts selected.
 */
fun List<GalleryTagEntity>.toTagItems() = map { tag ->
    GalleryTagItem(
        title = tag.title,
        slug = tag.slug,
        isSelected = this[0].slug == tag.slug
    )
}

/**
 * Returns new copies, with every item sharing the chosen slug selected and all others deselected.
 */
fun List<GalleryTagItem>.selectTag(tagItem: GalleryTagItem) = map { item ->
    item.copy(isSelected = item.slug == tagItem.slug)
}
