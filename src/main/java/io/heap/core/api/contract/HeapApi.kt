package io.heap.core.api.contract

import io.heap.core.Options
import io.heap.core.api.model.InteractionType
import io.heap.core.api.plugin.model.SourceInfo
import java.util.Date

/**
 * What [io.heap.core.Heap] and `HeapInternal` call once the core is initialized.
 */
interface HeapApi {
    /** The visitor id of the current user, or null while nothing is tracking. */
    val userId: String?

    fun startRecording()

    fun applyOptions(environmentId: String, options: Options)

    fun applyMaskTextOptions(timestamp: Date)

    fun pause()

    fun resume()

    fun identify(identity: String, timestamp: Date)

    fun track(event: String, properties: Map<String, Any>, timestamp: Date)

    fun trackWebViewInteraction(
        interactionType: InteractionType,
        hierarchy: String,
        targetText: String?,
        sourceInfo: SourceInfo,
    )
}
