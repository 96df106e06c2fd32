package com.solraren.core.datastore.contract

internal interface DataStorePrunerOperations {

    /**
     * Deletes the events of every batch header whose newest event is older than maxSessionAge (epoch
     * millis); returns the number of events deleted.
     */
    fun pruneStaleData(maxSessionAge: Long): Int

    /**
     * Deletes the events of the batch header whose newest event is the oldest; returns the number of
     * events deleted.
     */
    fun pruneOldestSession(): Int

    interface Provider {
        val dataStorePrunerOperations: DataStorePrunerOperations
    }
}
