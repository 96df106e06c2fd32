package com.solraren.core.util

/**
 * An operator used in a range.
 */
internal enum class RangeOperator {
    /**
     * LT and LTE make a missing left number count as "0" in NumberWithPattern.compareTo.
     */
    LT, LTE, GT, GTE
}
