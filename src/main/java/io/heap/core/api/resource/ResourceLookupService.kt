package io.heap.core.api.resource

/**
 * Finds the full name ("package:type/name") of the resource that holds a displayed value.
 */
interface ResourceLookupService {
    fun getFullResourceName(searchValue: String): String?

    interface Provider {
        val resourceLookupService: ResourceLookupService
    }
}
