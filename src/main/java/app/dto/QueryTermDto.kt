/*
 * A searched text, kept under query_term_dto_ in history rows.
 */
package app.dto

data class QueryTermDto(val term: String)
