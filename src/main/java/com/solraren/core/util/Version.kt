package com.solraren.core.util

/**
 * A pooled version of up to three dot-separated numbers (major, minor, patch). "x", "X" and "*"
 * stand for any number and a missing part is null; see [NumberWithPattern] for how they compare.
 * An instance must not be used after [recycle].
 */
internal class Version private constructor() {
    private val numbers = arrayOfNulls<NumberWithPattern>(PARTS)

    /**
     * Compares part by part; the first part that differs decides.
     */
    fun compareTo(other: Version, operator: RangeOperator): Int {
        for (i in 0 until PARTS) {
            val result = numbers[i]!!.compareTo(other.numbers[i]!!, operator)
            if (result != 0) return result
        }
        return 0
    }

    companion object {
        private const val PARTS = 3
        private val recycler = Recycler<Version>()
        private val versionInstanceCreator = InstanceCreator { Version() }

        fun from(value: String): Version {
            val parts = value.trim().split('.')
            return recycler.obtain(versionInstanceCreator).also { version ->
                for (i in 0 until PARTS) {
                    val part = parts.getOrNull(i)?.takeIf { it.isNotEmpty() }
                    version.numbers[i] = NumberWithPattern.obtain(if (part == "x" || part == "X") "*" else part)
                }
            }
        }

        fun recycle(version: Version) {
            for (i in 0 until PARTS) {
                version.numbers[i]?.let(NumberWithPattern::recycle)
                version.numbers[i] = null
            }
            recycler.recycle(version)
        }
    }
}
