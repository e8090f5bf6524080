package app.rx;

import Tb.c_2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extends AtomicInteger so each subscriber instance carries its own atomic integer state.
 */
public abstract class SubscriberBase<T> extends AtomicInteger implements u3.b_2, c_2 {

  // Offering values through the queue interface is not supported.
  @Override
  public final boolean offer(Object o) {
    throw new UnsupportedOperationException("Should not be called!");
  }
}
