/*
 * A route leg given as its steps; steps may be null.
 */
package ir.obredex.domain.entity.navigation

data class RouteLegEntity(val steps: List<LegStepEntity>?)
