package core

import device.MetrixTime
import java.util.concurrent.TimeUnit

/**
 * The device clock as a [MetrixTime].
 */
fun now(): MetrixTime = MetrixTime(System.currentTimeMillis(), TimeUnit.MILLISECONDS)

/**
 * The SDK's clock: the device time, moved by the offset to the server's time once the server has
 * told it.
 */
class TimeProvider {

    @Volatile
    private var serverOffsetMillis = 0L

    fun setServerTime(serverTime: MetrixTime) {
        serverOffsetMillis = serverTime.toMillis() - System.currentTimeMillis()
    }

    /**
     * A device time moved onto the server's clock.
     */
    fun adjust(time: MetrixTime): MetrixTime =
        MetrixTime(time.toMillis() + serverOffsetMillis, TimeUnit.MILLISECONDS)

    fun now(): MetrixTime = adjust(core.now())
}
