/*
 * Decides whether a version satisfies a pattern by testing the exact wildcard first, then AND,
 * then OR, then single comparison ranges, and sending any other pattern to glob matching;
 * SingleRangeMatcher checks each range piece.
 */
package com.solraren.core.util

/**
 * Semver range/pattern matcher. Supports:
 *  - Compound AND: `">=0.4 && <0.7"`
 *  - Compound OR:  `"<0.4.0 || >=0.7.1"`
 *  - Single range: `">=1.0"`, `"<2.x"`
 *  - Pure glob:    `"4.x"`, `"9.1.x"`, `"8.13.0"`
 *  - Wildcard:     `"**"`
 */
internal object VersionMatcher {

    @JvmStatic
    fun match(pattern: String, version: String): Boolean = when {
        pattern == "**" -> true
        "&&" in pattern -> {
            // Because && is tested before ||, a pattern holding both is split on && only.
            val parts = pattern.split("&&").map { it.trim() }
            parts.all { SingleRangeMatcher.match(it, version) }
        }
        "||" in pattern -> {
            val parts = pattern.split("||").map { it.trim() }
            parts.isNotEmpty() && parts.any { SingleRangeMatcher.match(it, version) }
        }
        ">" in pattern || "<" in pattern -> SingleRangeMatcher.match(pattern, version)
        else -> PatternMatcher.match(pattern, version)
    }
}
