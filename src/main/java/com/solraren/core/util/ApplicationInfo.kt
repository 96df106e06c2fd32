/*
 * Describes the host app. Only name, package and version string are required, and applicationId
 * defaults to packageName.
 */
package com.solraren.core.util

data class ApplicationInfo(
    val appName: String,
    val packageName: String,
    val versionString: String,
    val versionCode: Long = 0L,
    val applicationId: String = packageName,
    val minSdkVersion: Int = 0,
    val targetSdkVersion: Int = 0,
    val compileSdkVersion: Int = 0,
    val kotlinVersion: String = "unknown",
)
