package com.solraren.core.util

/**
 * Matches a version against a glob such as "4.x", "9.1.x" or "8.13.0". "x", "X" and "*" match any
 * one part, and as the last part of the pattern they match all the rest. A part missing on either
 * side counts as "0", so "8.13" matches "8.13.0".
 */
internal object PatternMatcher {
    @JvmStatic
    fun match(pattern: String, version: String): Boolean {
        val patternParts = pattern.trim().split('.')
        val versionParts = version.trim().split('.')
        for (i in 0 until maxOf(patternParts.size, versionParts.size)) {
            val part = patternParts.getOrNull(i) ?: "0"
            if (part == "x" || part == "X" || part == "*") {
                if (i >= patternParts.lastIndex) return true
            } else if (part != (versionParts.getOrNull(i) ?: "0")) {
                return false
            }
        }
        return true
    }
}
