/*
 * Maps the app's own info and the SDK library's info into their unified analytics proto messages.
 */
package com.solraren.core.util.extensions

import com.solraren.core.util.ApplicationInfo
import com.solraren.core.util.SDKLibraryInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.applicationInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.libraryInfo

fun ApplicationInfo.toUnifiedAnalytics() =
    applicationInfo {
        name = appName
        bundleIdentifier = packageName
        versionString = this@toUnifiedAnalytics.versionString
        // The version code is narrowed with toInt before it is stored as the build number.
        buildNumber = versionCode.toInt()
    }

fun SDKLibraryInfo.toUnifiedAnalytics() =
    libraryInfo {
        name = this@toUnifiedAnalytics.name
        versionString = this@toUnifiedAnalytics.version
        platform = this@toUnifiedAnalytics.platform
        // Flavor and build number are set only when non-null, so a missing one leaves that proto
        // field unset.
        this@toUnifiedAnalytics.flavor?.let { flavor = it }
        this@toUnifiedAnalytics.buildNumber?.let { buildNumber = it }
    }
