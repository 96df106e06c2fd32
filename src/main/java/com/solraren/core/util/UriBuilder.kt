package com.solraren.core.util

/**
 * The goal of this class is to build config URIs regardless of the version of the datasource.
 * V2 is based on appId, V3 is based on datasourceId (Long).
 */
internal object UriBuilder {
    private const val VERSION_2_SEGMENT = "v2"
    private const val VERSION_3_SEGMENT = "v3"
    private const val CONFIG_EXTENSION = ".json"

    /**
     * Mutable and read on every build call.
     */
    @JvmStatic
    var baseUrl: String = "https://mobile-config.example/android/config/"

    /**
     * Makes an url segement with a formatted base url and the app id.
     */
    @JvmStatic
    fun buildV2(applicationId: String): String {
        return join(
            baseUrl,
            VERSION_2_SEGMENT,
            "$applicationId$CONFIG_EXTENSION"
        )
    }

    /**
     * Makes an url segement with a formatted base url and the datasource id.
     */
    @JvmStatic
    fun buildV3(dataSourceId: Long): String {
        return join(
            baseUrl,
            VERSION_3_SEGMENT,
            "$dataSourceId$CONFIG_EXTENSION"
        )
    }

    /**
     * One trailing slash is dropped from the base so segments join with a single "/":
     * ".../config/" + "v2" + "abc.json" gives ".../config/v2/abc.json".
     */
    private fun join(base: String, vararg segments: String): String =
        (listOf(base.removeSuffix("/")) + segments).joinToString("/")
}
