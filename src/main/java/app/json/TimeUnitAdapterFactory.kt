/*
 * Supplies Moshi with adapters that read and write MetrixTime as a bare JSON number in a unit
 * picked by a qualifier annotation on the field. Moshi calls create for each requested type. It
 * answers only for MetrixTime, choosing the first matching qualifier among the field's
 * annotations. The nested adapter keeps that qualifier class and maps it to a TimeUnit on each
 * read and write.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import device.MetrixTime
import ir.dorravo.qualifiers.DaysJsonQualifier
import ir.dorravo.qualifiers.HoursJsonQualifier
import ir.dorravo.qualifiers.MillisecondsJsonQualifier
import ir.dorravo.qualifiers.MinutesJsonQualifier
import ir.dorravo.qualifiers.SecondsJsonQualifier
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

object TimeUnitAdapterFactory : JsonAdapter.Factory {
    /**
     * These five qualifier classes are compared by identity with each annotation's class. A
     * qualifier added here also needs a branch in both when blocks of the adapter, or reads and
     * writes under it throw IllegalArgumentException.
     */
    @JvmField
    val timeUnitAnnotations =
        setOf(
            MillisecondsJsonQualifier::class.java,
            SecondsJsonQualifier::class.java,
            MinutesJsonQualifier::class.java,
            HoursJsonQualifier::class.java,
            DaysJsonQualifier::class.java
        )

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null lets Moshi try other factories. The check is exact class equality, so
        // subclasses and parameterized types get no adapter from here.
        if (type != MetrixTime::class.java) return null
        for (annotation in annotations) {
            for (timeUnitAnnotation in timeUnitAnnotations) {
                // If a field carries several unit qualifiers, the first one in the annotation
                // set's iteration order wins.
                if (annotation.annotationClass.java == timeUnitAnnotation) {
                    return TimeUnitJsonAdapter(timeUnitAnnotation)
                }
            }
        }
        // With no unit annotation, values are read and written in milliseconds.
        return TimeUnitJsonAdapter(MillisecondsJsonQualifier::class.java)
    }

    /**
     * timeUnit holds a qualifier Class object, not a TimeUnit, and is resolved on every call.
     */
    class TimeUnitJsonAdapter(
        @JvmField val timeUnit: Any
    ) : JsonAdapter<MetrixTime>() {
        /**
         * A JSON null or a fractional number makes nextLong fail, so this never returns null.
         */
        override fun fromJson(reader: JsonReader): MetrixTime {
            // Expects a bare JSON number. For example, 90 under SecondsJsonQualifier becomes MetrixTime(90,
            // SECONDS).
            val time = reader.nextLong()
            val unit = when (timeUnit) {
                MillisecondsJsonQualifier::class.java -> TimeUnit.MILLISECONDS
                SecondsJsonQualifier::class.java -> TimeUnit.SECONDS
                MinutesJsonQualifier::class.java -> TimeUnit.MINUTES
                HoursJsonQualifier::class.java -> TimeUnit.HOURS
                DaysJsonQualifier::class.java -> TimeUnit.DAYS
                else -> throw IllegalArgumentException("Invalid time unit annotation $timeUnit")
            }
            return MetrixTime(time, unit)
        }

        override fun toJson(writer: JsonWriter, value: MetrixTime?) {
            // Converts into the annotation's unit, and TimeUnit conversions truncate. For example,
            // 90 seconds written under MinutesJsonQualifier gives 1. A null value yields a null time.
            val time = when (timeUnit) {
                MillisecondsJsonQualifier::class.java -> value?.toMillis()
                // If value is null, the safe calls short-circuit the whole expression to null.
                // Otherwise value.time is converted from its own unit. For example, 1 DAYS under
                // HoursJsonQualifier gives 24.
                SecondsJsonQualifier::class.java -> value?.unit?.toSeconds(value.time)
                MinutesJsonQualifier::class.java -> value?.unit?.toMinutes(value.time)
                HoursJsonQualifier::class.java -> value?.unit?.toHours(value.time)
                DaysJsonQualifier::class.java -> value?.unit?.toDays(value.time)
                else -> throw IllegalArgumentException("Invalid time unit annotation $timeUnit")
            }
            writer.value(time)
        }
    }
}
