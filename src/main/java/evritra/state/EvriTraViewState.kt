/*
 * Immutable view state that carries an optional list of story entities.
 */
package evritra.state

import ir.obredex.domain.entity.evritra.EvriTraEntity

data class EvriTraViewState(
    val stories:List<EvriTraEntity>?
)
