package com.solraren.core.util

/**
 * Represents a factory that can create instances of type [T].
 */
internal fun interface InstanceCreator<T> {
    /**
     * As a fun interface, a lambda can be passed wherever one is expected.
     */
    fun create(): T
}
