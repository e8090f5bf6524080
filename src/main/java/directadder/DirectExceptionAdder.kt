package directadder

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

/**
 * Random numbers straight from the platform's per-thread generator, used where the platform's
 * generator is known to be sound.
 */
class DirectExceptionAdder : Random() {

    override fun nextBits(bitCount: Int): Int =
        if (bitCount == 0) 0 else ThreadLocalRandom.current().nextInt() ushr (32 - bitCount)

    override fun nextInt(): Int = ThreadLocalRandom.current().nextInt()

    override fun nextInt(until: Int): Int = ThreadLocalRandom.current().nextInt(until)

    override fun nextLong(): Long = ThreadLocalRandom.current().nextLong()

    override fun nextDouble(): Double = ThreadLocalRandom.current().nextDouble()
}
