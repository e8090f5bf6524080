/*
 * Persists the last session's end time in MetrixStorage under last_session_end_time, with a
 * zero-millisecond Time as the default.
 */
package metrix.session

import device.MetrixStorage
import ir.dorravo.utils.Time
import java.util.concurrent.TimeUnit

class LastSessionHolder(metrixStorage: MetrixStorage) {
    var lastSessionEndTime by metrixStorage.storedObject(
        "last_session_end_time", Time(0, TimeUnit.MILLISECONDS), Time::class.java
    )
}
