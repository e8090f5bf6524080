/*
 * Unbounded queue for one producer and one consumer, built as a linked list that starts with an
 * empty sentinel node. The producer atomically swaps in a new tail node and then links the old
 * tail to it. The consumer follows the sentinel's next link, takes that node's value and makes it
 * the new sentinel. The queue is empty when the consumer and producer nodes are the same node.
 */
package queue;

import io.reactivex.internal.fuseable.SimplePlainQueue;

import java.util.concurrent.atomic.AtomicReference;

public final class LinkedSpscQueue<T> implements SimplePlainQueue<T> {
    private final AtomicReference<Node<T>> producerNode = new AtomicReference<>();
    private final AtomicReference<Node<T>> consumerNode = new AtomicReference<>();

    public LinkedSpscQueue() {
        Node<T> node = new Node<>();
        setConsumerNode(node);
        // Both ends start on the same empty node, so isEmpty is true and poll returns null.
        swapProducerNode(node);
    }

    Node<T> getConsumerNode() {
        return consumerNode.get();
    }

    Node<T> readConsumerNode() {
        return consumerNode.get();
    }

    Node<T> getProducerNode() {
        return producerNode.get();
    }

    @Override
    public void clear() {
        // Polls until poll returns null or the queue reports empty.
        while (poll() != null && !isEmpty()) {
        }
    }

    void setConsumerNode(Node<T> node) {
        consumerNode.lazySet(node);
    }

    Node<T> swapProducerNode(Node<T> node) {
        return producerNode.getAndSet(node);
    }

    @Override
    public boolean isEmpty() {
        return readConsumerNode() == getProducerNode();
    }

    @Override
    public boolean offer(T t) {
        if (t == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        Node<T> node = new Node<>(t);
        // getAndSet hands back the old tail, the only node that gets this link; the value is
        // already set when setNext publishes the node.
        swapProducerNode(node).setNext(node);
        return true;
    }

    @Override
    public boolean offer(T first, T second) {
        // The elements go in one after the other, so a consumer can take the first before the
        // second is added.
        offer(first);
        return offer(second);
    }

    @Override
    public T poll() {
        Node<T> consumerNode = getConsumerNode();
        Node<T> next = consumerNode.getNext();
        if (next != null) {
            // take clears the value, so the node, now the sentinel, no longer holds the element.
            T value = next.take();
            setConsumerNode(next);
            return value;
        } else if (consumerNode != getProducerNode()) {
            // The producer has swapped in a new node but not yet linked it; spin until it does.
            do {
                next = consumerNode.getNext();
            } while (next == null);
            T value = next.take();
            setConsumerNode(next);
            return value;
        } else {
            return null;
        }
    }

    /**
     * The AtomicReference value is the next link; the element is a plain field, written before the
     * node is linked.
     */
    static final class Node<E> extends AtomicReference<Node<E>> {
        private E value;

        Node() {
        }

        public E take() {
            E value = getValue();
            setValue(null);
            return value;
        }

        public E getValue() {
            return value;
        }

        public Node<E> getNext() {
            return get();
        }

        public void setNext(Node<E> node) {
            lazySet(node);
        }

        public void setValue(E value) {
            this.value = value;
        }

        Node(E value) {
            setValue(value);
        }
    }
}
