/*
 * Holds only the link to the next node and carries no value itself.
 */
package com.torvavel.weather;

/**
 * A node of LinkedQueue.
 */
public class QueueNode {
    public QueueNode next;
}
