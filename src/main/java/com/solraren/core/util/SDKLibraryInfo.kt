/*
 * Immutable description of a library, its version, platform and optional build details.
 */
package com.solraren.core.util

data class SDKLibraryInfo(
    val name: String,
    val version: String,
    val platform: String,
    val buildNumber: Int? = null,
    val flavor: String? = null,
)
