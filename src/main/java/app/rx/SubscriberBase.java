package app.rx;

import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extends AtomicInteger so each subscriber instance carries its own atomic integer state.
 */
public abstract class SubscriberBase<T> extends AtomicInteger implements io.reactivex.internal.fuseable.QueueSubscription, Subscription {

  // Offering values through the queue interface is not supported.
  @Override
  public final boolean offer(Object o) {
    throw new UnsupportedOperationException("Should not be called!");
  }
}
