/*
 * Supplies one optional integer on demand; get may return null.
 */
package app.assets

interface IntegerProvider {
  fun get(): Int?
}
