/*
 * Holds one screen view, built from explicit values or from a protobuf ScreenviewInfo plus its
 * Source, with a deep copy for callers that need detached state.
 */
package com.solraren.core.statemanager.model

import android.net.Uri
import com.solraren.core.util.extensions.toDXAScreenViewList
import com.solraren.core.util.extensions.toDate
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos
import java.util.Date

data class DXAScreenView(
    val timestamp: Date,
    val screenNumber: Long,
    val screenName: String,
    val customVariables: List<ManualScreenViewProperties.CustomVariable>,
    val screenviewUri: Uri? = null,
    val source: Source
) {
    /**
     * Time and screen number come from the proto, while screen name and URI come from source.
     */
    constructor(
        screenViewInfo: UnifiedAnalyticsContextProtos.ScreenviewInfo,
        source: Source
    ) : this(
        timestamp = screenViewInfo.screenStartTime.toDate(),
        screenNumber = screenViewInfo.screenNumber.toLong(),
        screenName = source.dxaScreenName,
        customVariables = screenViewInfo.customVariablesList.toDXAScreenViewList(),
        screenviewUri = source.uri,
        source = source
    )

    fun deepCopy(): DXAScreenView {
        // A new Date with the same milliseconds keeps the copy from sharing the mutable original.
        return this.copy(
            timestamp = Date(this.timestamp.time),
            customVariables = this.customVariables.map { it.deepCopy() },
            source = this.source.deepCopy()
        )
    }
}
