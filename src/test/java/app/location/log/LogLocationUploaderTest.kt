/*
 * Checks how LogLocationUploader cuts a stream of location logs into batches and tags each log
 * with its place on a stretch of road. A stub LogLocationCounter records every batch it is handed,
 * and the test feeds 120 logs on two ways. It then checks which logs each batch holds and the
 * START, MIDDLE and END tags they carry.
 */
package app.location.log

import app.core.LogLocationCounter
import ir.obredex.domain.entity.loglocation.LogLocationEntity
import ir.obredex.domain.entity.loglocation.WayTag
import org.junit.Assert.assertEquals
import org.junit.Test

class LogLocationUploaderTest {

    /**
     * Builds a log on the given way whose timestamp is the second times 3000, so log 60 has
     * timestamp 180000.
     */
    private fun log(second: Long, wayId: Long) =
        LogLocationEntity("cid", "lac", second * 3000, "gps", routeId = "r1", wayId = wayId,
            rawLocation = null, signalStrength = null, gnssStatusEntity = emptyList())

    @Test
    fun batchesOfSixtyGoOutWithTheWayTagsOfEachRoadStretch() {
        val batches = ArrayList<List<LogLocationEntity>>()
        // toList copies each batch, so later changes to the list the uploader passed in cannot
        // alter what was recorded.
        val uploader = LogLocationUploader(object : LogLocationCounter {
            override fun countLogLocations(points: List<LogLocationEntity>): Int {
                batches.add(points.toList())
                return points.size
            }
        })

        (1L..60L).forEach { uploader.addLog(log(it, 1)) }
        (61L..120L).forEach { uploader.addLog(log(it, 2)) }

        // 120 logs give only two batches, not three.
        assertEquals(2, batches.size)
        val (first, second) = batches
        // Only logs 1 to 59 are in the first batch, because log 60 is held back.
        assertEquals((1L..59L).map { it * 3000 }, first.map { it.processedTimestamp })
        assertEquals(WayTag.START, first.first().wayTag)
        assertEquals(WayTag.MIDDLE, first.last().wayTag)
        // the newest log of a batch waits for the next one: the road changed after it
        assertEquals(60L * 3000, second[0].processedTimestamp)
        // Log 60 is the last log on way 1, so it is tagged END; log 61 opens way 2 and is tagged
        // START.
        assertEquals(WayTag.END, second[0].wayTag)
        assertEquals(WayTag.START, second[1].wayTag)
        assertEquals(WayTag.MIDDLE, second.last().wayTag)
    }
}
