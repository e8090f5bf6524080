/*
 * Each selection carries a string id; None always uses "-1".
 */
package app.store

sealed class CategorySelection(val id: String) {
  object None : CategorySelection(id = "-1")
  class Selected(id: String) : CategorySelection(id = id)
}
