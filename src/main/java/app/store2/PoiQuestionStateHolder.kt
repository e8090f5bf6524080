/*
 * Read-only view of the PoiQuestionState held by PoiQuestionReducer.
 */
package app.store2

import app.store.PoiQuestionState

interface PoiQuestionStateHolder {
    val state: PoiQuestionState
}
