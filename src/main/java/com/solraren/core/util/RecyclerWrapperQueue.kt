package com.solraren.core.util

/**
 * A generic LIFO queue using a recycle system, for objects to avoid instantiation of new objects or creation of garbage objects.
 */
internal class RecyclerWrapperQueue<T> {
    /**
     * Not synchronized; callers must keep access to one thread.
     */
    private var head: RecyclerWrapper<T>? = null

    /**
     * When the queue is empty, a new wrapper is created. A reused wrapper keeps its old item and
     * next until the caller overwrites them.
     */
    fun obtain(): RecyclerWrapper<T> {
        val head = this.head

        if (head == null) {
            return RecyclerWrapper()
        }
        this.head = head.next
        return head
    }

    /**
     * Pushes onto the head, so the wrapper recycled last is obtained first.
     */
    fun recycle(objectToRecycle: RecyclerWrapper<T>) {
        objectToRecycle.next = head
        head = objectToRecycle
    }

    override fun toString(): String {
        return "RecyclerWrapperQueue{" +
                "head=" + head +
                '}'
    }
}
