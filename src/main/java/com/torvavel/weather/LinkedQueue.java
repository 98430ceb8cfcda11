package com.torvavel.weather;

/**
 * A simple synchronized FIFO queue.
 */
public final class LinkedQueue {

    /**
     * Front and back node in the queue.
     */
    public QueueNode head, tail;

    /**
     * Places the specified node onto the end of this queue so
     * that it will be the last item to be removed.
     *
     * @param node the node to add.
     * @throws IllegalStateException thrown if the head of this queue is not
     *                               empty, but the tail is empty.
     * @throws NullPointerException  thrown if a null node is attempted to be enqueued.
     */
    public synchronized void enqueue(QueueNode node) {

        if (node == null) {
            throw new NullPointerException("null cannot be enqueued");
        }

        //if there's an existing tail, append to it, and set the new node as the tail
        if (tail != null) {
            tail.next = node;
            tail = node;
        } else if (head != null) {
            // A head without a tail means the links are inconsistent, so the method refuses to
            // guess where to append.
            throw new IllegalStateException("Head present, but no tail");
        } else {

            // this is the first node, so both the head and tail are the new node
            tail = head = node;
        }

        // Wakes threads blocked in dequeueWithTimeout so they can take the new node.
        this.notifyAll();
    }

    /**
     * Retrieves and removes the head of this queue, or returns null if this list
     * is empty.
     *
     * @return the head of this queue, or null if this queue is empty.
     */
    public synchronized QueueNode dequeue() {

        QueueNode node = head;

        if (node != null) {
            // Removing the last node must also clear tail, or the next enqueue would link onto a
            // detached node.
            if ((head = node.next) == null) {
                tail = null;
            }
        }

        return node;
    }

    /**
     * Retrieves and removes the head of this queue. If the queue is empty,
     * it blocks and waits for the specified timeout. If this does not time out,
     * it attempts to return the head of this queue.
     * <p>
     * If even after {@code timeout} milliseconds, nothing is enqueued in
     * this queue, it returns null.
     *
     * @param timeout the time to wait for ms.
     * @return the head of this queue, or null if this queue is empty even after
     * waiting for {@code timeout} milliseconds.
     * @throws InterruptedException thrown if another thread has interrupted
     *                              this thread during wait.
     */
    public synchronized QueueNode dequeueWithTimeout(final int timeout)
            throws InterruptedException {

        // It waits only once. After a timeout, a wakeup, or another consumer taking the node
        // first, dequeue may still return null. A timeout of 0 waits until notified.
        if (head == null) {
            this.wait(timeout);
        }

        return this.dequeue();
    }
}
