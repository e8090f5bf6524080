package com.graphhopper.instruction

import com.google.gson.Gson
import com.graphhopper.http.dynareport.Questionary
import com.graphhopper.util.PointList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class QuestionaryGeneratorTest {

    private fun questionary(id: String, lat: Double, lon: Double): Questionary =
        Gson().fromJson("""{"id":"$id","latitude":$lat,"longitude":$lon}""", Questionary::class.java)

    @Test
    fun keepsTheQuestionariesNearThePathInPathOrder() {
        // A straight path east along latitude 35.7, about 900 m long.
        val path = PointList().apply {
            add(35.7, 51.40)
            add(35.7, 51.405)
            add(35.7, 51.41)
        }
        val far = questionary("far", 35.701, 51.402)       // about 110 m north of the path
        val late = questionary("late", 35.70005, 51.408)   // about 5 m off, near the end
        val early = questionary("early", 35.69995, 51.401) // about 5 m off, near the start

        val along = QuestionaryGenerator.filterQuestionariesAlongPath(listOf(far, late, early), path)

        assertEquals(listOf("early", "late"), along.map { it.id })
        assertTrue(along[0].distanceAlong!! in 80.0..100.0)
        assertTrue(along[1].distanceAlong!! in 710.0..740.0)
    }

    @Test
    fun noQuestionariesGiveAnEmptyList() {
        assertEquals(0, QuestionaryGenerator.filterQuestionariesAlongPath(null, PointList()).size)
    }
}
