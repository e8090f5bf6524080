/*
 * Fixed-size queue for one producer thread and one consumer thread, kept in the slots of the
 * AtomicReferenceArray it extends. Positions grow in producerIndex and consumerIndex and are
 * folded into slots with mask; a null slot is free. offer fills a slot and then advances
 * producerIndex, and poll empties a slot after advancing consumerIndex, so the two sides
 * coordinate through slot contents.
 */
package queue;

import io.reactivex.internal.fuseable.SimplePlainQueue;
import util.Pow2;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class BoundedSpscQueue<E> extends AtomicReferenceArray<E> implements SimplePlainQueue<E> {
    private static final Integer maxLookAheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    final AtomicLong consumerIndex;
    final int lookAheadStep;
    /**
     * Set after the super constructor, so length() is the final size; index & mask equals index
     * mod length only for a power-of-two length, e.g. 16 slots give mask 15 and position 17 lands
     * in slot 1.
     */
    final int mask = (length() - 1);
    final AtomicLong producerIndex;
    /**
     * Producer-only position below which slots are known to be free, so offer skips the full check
     * until it is reached.
     */
    long producerLookAhead;

    public BoundedSpscQueue(int maxCapacity) {
        super(Pow2.roundUp(maxCapacity));
        this.producerIndex = new AtomicLong();
        this.consumerIndex = new AtomicLong();
        // A quarter of the requested capacity, capped at maxLookAheadStep, e.g. 10 gives 2 and
        // 100,000 gives 4096 by default.
        this.lookAheadStep = Math.min(maxCapacity / 4, maxLookAheadStep);
    }

    int calcIndex(long index) {
        return this.mask & ((int) index);
    }

    int calcOffset(long index, int mask) {
        return ((int) index) & mask;
    }

    E lvElement(int offset) {
        return get(offset);
    }

    @Override // io.reactivex.internal.fuseable.SimplePlainQueue
    public void clear() {
        // Polls until poll returns null and both indexes are equal.
        do {
        } while (poll() != null || !isEmpty());
    }

    void setConsumerIndex(long index) {
        this.consumerIndex.lazySet(index);
    }

    void soElement(int offset, E value) {
        lazySet(offset, value);
    }

    void setProducerIndex(long index) {
        this.producerIndex.lazySet(index);
    }

    @Override // io.reactivex.internal.fuseable.SimplePlainQueue
    public boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }

    @Override // io.reactivex.internal.fuseable.SimplePlainQueue
    public boolean offer(E value) {
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        int localMask = this.mask;
        long index = this.producerIndex.get();
        int offset = calcOffset(index, localMask);
        if (index >= this.producerLookAhead) {
            // Look ahead so that the full check is not repeated on every offer.
            long lookAheadIndex = ((long) this.lookAheadStep) + index;
            // The consumer frees slots in order, so a free slot lookAheadStep ahead means every
            // slot before it is free; otherwise only the current slot decides, and a full one
            // means the queue is full.
            if (lvElement(calcOffset(lookAheadIndex, localMask)) == null) {
                this.producerLookAhead = lookAheadIndex;
            } else if (lvElement(offset) != null) {
                return false;
            }
        }
        soElement(offset, value);
        setProducerIndex(index + 1);
        return true;
    }

    @Override // io.reactivex.internal.fuseable.SimplePlainQueue
    public boolean offer(E first, E second) {
        // Both go in or neither: the slot after the next one must be free as well.
        if (lvElement(calcOffset(this.producerIndex.get() + 1, this.mask)) != null) {
            return false;
        }
        return offer(first) && offer(second);
    }

    @Override // io.reactivex.internal.fuseable.SimplePlainQueue
    public E poll() {
        long index = this.consumerIndex.get();
        int offset = calcIndex(index);
        E e = lvElement(offset);
        if (e == null) {
            return null;
        }
        setConsumerIndex(index + 1);
        soElement(offset, null);
        return e;
    }
}
