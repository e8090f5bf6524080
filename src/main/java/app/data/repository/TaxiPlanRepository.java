/*
 * Fetches the taxi plans between two points by passing each location's formatted form to the API
 * and unwrapping the result list from the response.
 */
package app.data.repository;

import api.TaxiPlansApi;

import io.reactivex.Single;

import app.core.TaxiPlanGateway;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.taxi.TaxiPlanEntity;
import ir.obredex.domain.entity.taxi.TaxiPlansResponse;

import java.util.List;

public class TaxiPlanRepository implements TaxiPlanGateway {

    private TaxiPlansApi taxiApi;

    public TaxiPlanRepository(TaxiPlansApi taxiApi) {
        this.taxiApi = taxiApi;
    }

    @Override
    public Single<List<TaxiPlanEntity>> getTaxiPlans(LatLngEntity source, LatLngEntity departure) {
        // Errors from taxiApi pass through unchanged; no error mapper is applied here.
        return taxiApi.getTaxiPlans(source.getFormattedLocation(), departure.getFormattedLocation())
                .map(TaxiPlansResponse::getResult);
    }
}
