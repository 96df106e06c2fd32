package com.solraren.core.util

/**
 * A pool of reusable instances. Recycled instances are handed out again, last recycled first, and
 * a new one is created only when the pool is empty.
 */
internal class Recycler<T> {
    /**
     * Wrappers holding pooled instances, and empty wrappers kept for the next recycle.
     */
    private val pooled = RecyclerWrapperQueue<T>()
    private val empty = RecyclerWrapperQueue<T>()

    @Synchronized
    fun obtain(instanceCreator: InstanceCreator<T>): T {
        val wrapper = pooled.obtain()
        val item = wrapper.item
        wrapper.item = null
        empty.recycle(wrapper)
        return item ?: instanceCreator.create()
    }

    @Synchronized
    fun recycle(item: T) {
        val wrapper = empty.obtain()
        wrapper.item = item
        pooled.recycle(wrapper)
    }
}
