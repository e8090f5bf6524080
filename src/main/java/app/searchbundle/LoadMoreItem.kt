/*
 * A single shared search item with the fixed title load_more and no other state.
 */
package app.searchbundle

object LoadMoreItem : SearchItem("load_more")
