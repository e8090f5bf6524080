/*
 * Callback that hands a chosen TaxiPlanEntity to its listener.
 */
package app.taxi

import ir.obredex.domain.entity.taxi.TaxiPlanEntity

interface TaxiPlanCallback {
    fun onTaxiPlanSelected(taxiPlan: TaxiPlanEntity)
}
