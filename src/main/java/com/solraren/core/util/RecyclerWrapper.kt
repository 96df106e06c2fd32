package com.solraren.core.util

/**
 * Utility class containing a recycled object of generic type, for RecycleQueue
 */
internal class RecyclerWrapper<T> {
    /**
     * The chain can be long, because toString prints next recursively.
     */
    var item: T? = null
    var next: RecyclerWrapper<T>? = null

    override fun toString(): String {
        return "RecyclerWrapper{" +
                "item=" + item +
                ", next=" + next +
                '}'
    }
}
