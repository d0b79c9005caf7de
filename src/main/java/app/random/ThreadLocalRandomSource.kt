/*
 * Backs RandomBase with ThreadLocalRandom. Each method asks for ThreadLocalRandom.current() at
 * call time, so every calling thread draws from its own generator and no generator is stored.
 */
package app.random

import app.random.base.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomBase() {
    override fun nextDouble2(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    /**
     * The upper bound is exclusive, and from must be below until, or ThreadLocalRandom throws
     * IllegalArgumentException.
     */
    override fun nextInt2(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLongBelow(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLongRange(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
