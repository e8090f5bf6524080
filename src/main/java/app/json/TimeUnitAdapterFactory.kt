package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import device.MetrixTime
import ir.dorravo.qualifiers.SecondJsonQualifier as e0_2
import ir.dorravo.qualifiers.FifthJsonQualifier as f_2
import ir.dorravo.qualifiers.FourthJsonQualifier as m_2
import ir.dorravo.qualifiers.FirstJsonQualifier as w_2
import ir.dorravo.qualifiers.ThirdJsonQualifier as x_2
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Handles MetrixTime only. Returning null for other types lets Moshi try its next factory.
 */
object TimeUnitAdapterFactory : JsonAdapter.Factory {
    @JvmField
    val timeUnitAnnotations =
        setOf(
            w_2::class.java,
            e0_2::class.java,
            x_2::class.java,
            m_2::class.java,
            f_2::class.java
        )

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != MetrixTime::class.java) return null
        // The first annotation that matches a known unit wins.
        for (annotation in annotations) {
            for (timeUnitAnnotation in timeUnitAnnotations) {
                if (annotation.annotationClass.java == timeUnitAnnotation) {
                    return TimeUnitJsonAdapter(timeUnitAnnotation)
                }
            }
        }
        // With no unit annotation, values are read and written as w_2, which maps to milliseconds.
        return TimeUnitJsonAdapter(w_2::class.java)
    }

    /**
     * timeUnit must be one of the five annotation classes. Any other class is accepted here but
     * throws on the first read or write.
     */
    class TimeUnitJsonAdapter(
        @JvmField val timeUnit: Any
    ) : JsonAdapter<MetrixTime>() {
        override fun fromJson(reader: JsonReader): MetrixTime {
            // Expects a bare JSON number. For example, 90 under e0_2 becomes MetrixTime(90,
            // SECONDS).
            val time = reader.nextLong()
            val unit = when (timeUnit) {
                w_2::class.java -> TimeUnit.MILLISECONDS
                e0_2::class.java -> TimeUnit.SECONDS
                x_2::class.java -> TimeUnit.MINUTES
                m_2::class.java -> TimeUnit.HOURS
                f_2::class.java -> TimeUnit.DAYS
                else -> throw IllegalArgumentException("Invalid time unit annotation $timeUnit")
            }
            return MetrixTime(time, unit)
        }

        override fun toJson(writer: JsonWriter, value: MetrixTime?) {
            // Converts into the annotation's unit, and TimeUnit conversions truncate. For example,
            // 90 seconds written under x_2 gives 1. A null value yields a null time.
            val time = when (timeUnit) {
                w_2::class.java -> value?.toMillis()
                e0_2::class.java -> value?.unit?.toSeconds(value.time)
                x_2::class.java -> value?.unit?.toMinutes(value.time)
                m_2::class.java -> value?.unit?.toHours(value.time)
                f_2::class.java -> value?.unit?.toDays(value.time)
                else -> throw IllegalArgumentException("Invalid time unit annotation $timeUnit")
            }
            writer.value(time)
        }
    }
}
