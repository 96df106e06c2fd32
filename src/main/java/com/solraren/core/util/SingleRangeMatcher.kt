package com.solraren.core.util

/**
 * Matches a single semver range pattern (e.g. ">=1.0.0") against a version string.
 *
 * @param patternStr The range pattern to match against
 * @param value The version string to test
 * @return `true` if [value] satisfies [patternStr]
 */
@Suppress("ReturnCount")
internal object SingleRangeMatcher {
    @JvmStatic
    fun match(patternStr: String, value: String): Boolean {
        val version = Version.from(value)
        // Any other pattern, including one with no operator, is taken as ">" and loses its first
        // character.
        val (comparator, range) = when {
            patternStr.trim().startsWith("<=") -> RangeOperator.LTE to Version.from(patternStr.trim().drop(2))
            // "<=" is checked before "<" because "<" also matches "<=". The same ordering applies
            // to ">=" before ">".
            patternStr.trim().startsWith("<") -> RangeOperator.LT to Version.from(patternStr.trim().drop(1))
            patternStr.trim().startsWith(">=") -> RangeOperator.GTE to Version.from(patternStr.trim().drop(2))
            else -> RangeOperator.GT to Version.from(patternStr.trim().drop(1))
        }

        val result = when (comparator) {
            RangeOperator.LT -> version.compareTo(range, comparator) < 0
            RangeOperator.LTE -> version.compareTo(range, comparator) <= 0
            RangeOperator.GT -> version.compareTo(range, comparator) > 0
            RangeOperator.GTE -> version.compareTo(range, comparator) >= 0
        }

        // The result is computed before both versions are recycled, so neither is read afterwards.
        Version.recycle(range)
        Version.recycle(version)
        return result
    }
}
