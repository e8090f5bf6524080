/*
 * Checks RestrictionHelper's choice of permitted and nearby restrictions and its choice of the
 * decisive one. There are two square zones of half size 0.01°. The traffic plan sits around lon
 * 51.40, lat 35.70, and the air-pollution zone around lon 51.50, lat 35.80. Both share the same
 * hours and days. Every call uses a fresh helper built over both.
 */
package com.graphhopper.restriction.restriction

import com.graphhopper.restriction.Holidays
import com.graphhopper.restriction.Time
import com.graphhopper.util.shapes.GHPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import java.util.Calendar

class RestrictionHelperTest {

    private val factory = GeometryFactory()

    /** A square zone of the given half size (degrees) around lon/lat. */
    private fun zone(lon: Double, lat: Double, half: Double) = factory.createPolygon(
        arrayOf(
            Coordinate(lon - half, lat - half), Coordinate(lon + half, lat - half),
            Coordinate(lon + half, lat + half), Coordinate(lon - half, lat + half),
            Coordinate(lon - half, lat - half)
        )
    )

    /**
     * Each restriction runs 06:30 to 19:00 on the three listed days, with its zone built around
     * the given lon/lat.
     */
    private fun restriction(id: Int, limit: Restriction.LimitType, lon: Double, lat: Double) = Restriction(
        id, "zone $id", "zone-$id", zone(lon, lat, 0.01), null, null,
        Time(6, 30), Time(19, 0), null, null, arrayOf("saturday", "sunday", "monday"), limit, false, "tehran"
    )

    private val trafficPlan = restriction(1, Restriction.LimitType.traffic_plan, 51.40, 35.70)
    private val airPollution = restriction(2, Restriction.LimitType.air_pollution, 51.50, 35.80)

    private fun helper() = RestrictionHelper(Restrictions().apply { add(trafficPlan); add(airPollution) }, Holidays())

    @Test
    fun zonesThatARoutePointLiesInAreNotPermittedAndPermitFlagsChooseTheRest() {
        // GHPoint takes latitude first. The first point is the traffic plan's centre and the
        // second lies outside both zones.
        val insideTrafficPlan = listOf(GHPoint(35.70, 51.40), GHPoint(36.5, 52.5))

        // Even with the last two flags on, zone 1 is dropped because a route point lies inside it,
        // leaving only zone 2.
        val bothPermitted = helper().getPermittedRestrictions(insideTrafficPlan, false, false, true, true)
        assertEquals(listOf(2), bothPermitted.map { it.sourceId })

        val outside = listOf(GHPoint(36.5, 52.5))
        // With the route outside both zones and only the third flag on, only zone 1 is returned.
        val onlyTraffic = helper().getPermittedRestrictions(outside, false, false, true, false)
        assertEquals(listOf(1), onlyTraffic.map { it.sourceId })

        // The point lies inside zone 1 only, yet both zones are returned as near.
        val near = helper().getNearRestrictions(GHPoint(35.705, 51.405))
        assertEquals(listOf(1, 2), near.map { it.sourceId })
    }

    @Test
    fun decisiveRestrictionIsAirPollutionOnThursdayOtherwiseTheTrafficPlan() {
        val wrappers = RestrictionWrappers().apply {
            add(RestrictionWrapper(airPollution)); add(RestrictionWrapper(trafficPlan))
        }
        val decisive = helper().getDecisiveRestriction(wrappers)
        // The expected result depends on the weekday of the default Calendar when the test runs:
        // wrappers[0] on Thursday, wrappers[1] otherwise.
        val thursday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY
        assertSame(if (thursday) wrappers[0] else wrappers[1], decisive)
        // An empty wrapper list gives null.
        assertEquals(null, helper().getDecisiveRestriction(RestrictionWrappers()))
    }
}
