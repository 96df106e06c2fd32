package com.solraren.core.api.contract

/**
 * A property value of a type of its own, stored as the string it gives.
 */
interface PropertyValue {
    fun toValue(): String
}
