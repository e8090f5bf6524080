package app.core

/**
 * The taxi repository as its implementation declares it; the calls are TaxiRepository's.
 */
interface TaxiPlanGateway : TaxiRepository
