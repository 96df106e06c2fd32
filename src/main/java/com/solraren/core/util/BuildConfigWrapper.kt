/*
 * Exposes a fixed build type and core version string as constants.
 */
package com.solraren.core.util

class BuildConfigWrapper {

    val buildType: String
        get() = "release"

    fun getCoreVersion(): String {
        return "0.3.1"
    }
}
