/*
 * A singly linked queue link; a new node's next starts as null.
 */
package queue;

/**
 * A node of ResponseHolder's FIFO queue.
 */
public final class QueueNode {
    public QueueNode next;
}
