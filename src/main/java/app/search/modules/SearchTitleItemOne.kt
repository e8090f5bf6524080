/*
 * Title-only search list entry that adds nothing beyond the base title.
 */
package app.search.modules

class SearchTitleItemOne(itemTitle: String) : SearchItem(itemTitle)
