package core

import device.MetrixTime
import java.util.concurrent.TimeUnit

/**
 * The device clock as a [MetrixTime].
 */
fun now(): MetrixTime = MetrixTime(System.currentTimeMillis(), TimeUnit.MILLISECONDS)

/**
 * The SDK's clock: the device time corrected by the offset to the server's time, once the server
 * has told it (see [setServerTime]). Until then it is the device time.
 */
class TimeProvider {

    @Volatile
    private var serverOffsetMillis = 0L

    fun setServerTime(serverTime: MetrixTime) {
        serverOffsetMillis = serverTime.timestampMillis - System.currentTimeMillis()
    }

    fun now(): MetrixTime = adjust(MetrixTime(System.currentTimeMillis(), TimeUnit.MILLISECONDS))

    /**
     * A device time moved onto the server's clock.
     */
    fun adjust(deviceTime: MetrixTime): MetrixTime =
        MetrixTime(deviceTime.timestampMillis + serverOffsetMillis, TimeUnit.MILLISECONDS)
}
