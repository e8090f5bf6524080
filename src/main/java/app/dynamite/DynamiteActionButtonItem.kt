/*
 * Holds one UI action button: its already mapped action, optional text and icon, and its button
 * type.
 */
package app.dynamite

import ir.obredex.domain.entity.poi.DynamiteActionButtonType

class DynamiteActionButtonItem(
    val action: DynamiteActionItem,
    val text: String?,
    val icon: String?,
    val buttonType: DynamiteActionButtonType
)
