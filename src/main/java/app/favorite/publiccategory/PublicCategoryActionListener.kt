/*
 * Callbacks a parent fragment implements to receive the sheet's choices.
 */
package app.favorite.publiccategory

interface PublicCategoryActionListener {
  fun onSecondaryAction(categoryId: String, makingPublic: Boolean)
  fun onConfirmAction(categoryId: String, makingPublic: Boolean)
}
