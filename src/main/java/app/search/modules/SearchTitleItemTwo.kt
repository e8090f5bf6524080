/*
 * A second title-only search list entry kind, built the same way as SearchTitleItemOne.
 */
package app.search.modules

class SearchTitleItemTwo(itemTitle: String) : SearchItem(itemTitle)
