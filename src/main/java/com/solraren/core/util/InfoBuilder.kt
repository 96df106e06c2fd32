/*
 * Exposes device, application, SDK library and initial window information as read-only properties,
 * with a nested Provider interface for any holder that supplies an InfoBuilder.
 */
package com.solraren.core.util

import com.solraren.core.statemanager.model.WindowInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos

interface InfoBuilder {
    val deviceInfo: UnifiedAnalyticsCommonProtos.DeviceInfo
    val applicationInfo: ApplicationInfo
    val sDKLibraryInfo: SDKLibraryInfo
    val initialWindowInfo: WindowInfo

    /**
     * Lets a component hand out its InfoBuilder without implementing the properties itself.
     */
    interface Provider {
        val infoBuilder: InfoBuilder
    }
}
