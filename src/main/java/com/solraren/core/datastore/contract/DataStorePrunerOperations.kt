package com.solraren.core.datastore.contract

/**
 * The pruning side of the pending-event store, as the core hands it out.
 */
internal interface DataStorePrunerOperations
