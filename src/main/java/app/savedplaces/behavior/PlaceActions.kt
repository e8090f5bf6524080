/*
 * A sealed action type whose only case, None, carries no data.
 */
package app.savedplaces.behavior

sealed class PlaceActions {
  object None : PlaceActions()
}
