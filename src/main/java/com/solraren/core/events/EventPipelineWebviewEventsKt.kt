@file:JvmName("EventPipelineWebviewEventsKt")

package com.solraren.core.events

import com.solraren.core.util.CsqLogger
import com.solraren.core.util.SDKLibraryInfo
import com.solraren.core.util.parseElementNode
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.InteractionEvent
import com.solraren.proto.unifiedanalytics.ingest.v1.interactionEvent
import java.util.Date

/**
 * Tracks a webview interaction event.
 *
 * @param interactionType The type of interaction that has occurred.
 * @param hierarchy Serialized element hierarchy for the interaction.
 * @param targetText Optional content text of the target element.
 * @param properties Properties to add to the event.
 * @param sourceLibrary The library to which the interaction is linked.
 * @param timestamp Event timestamp.
 */
internal fun EventSource.trackWebviewEvent(
    interactionType: EventType,
    hierarchy: String,
    targetText: String?,
    properties: Map<String, String>,
    sourceLibrary: SDKLibraryInfo?,
    timestamp: Date = Date(),
) {
    // Unsupported interaction types are rejected before the hierarchy is parsed or an event is
    // requested, so nothing is built for them.
    val createEvent = interactionType.toEventKind()
    if (createEvent === null) {
        CsqLogger.v("Unsupported webview interaction type: $interactionType")
        return
    }
    val interactionEvent = buildInteractionEvent(hierarchy, targetText)
    if (interactionEvent === null) {
        CsqLogger.v("Discarding webview event: failed to parse hierarchy.")
        return
    }
    val uncommittedEvent =
        getUncommittedEvent(
            UncommittedEvent.ScreenViewBehavior.Resolve,
            sourceLibrary,
            timestamp,
        )
    if (uncommittedEvent === null) {
        CsqLogger.v(
            "Discarding webview interaction event: the SDK isn't tracking or no session is active.",
        )
        return
    }
    // createEvent gives back the builder block that sets the matching click, value change or
    // submit field. Properties are added before commit so they travel with the event.
    uncommittedEvent.setKind(createEvent(interactionEvent))
    uncommittedEvent.addProperties(properties)
    uncommittedEvent.commit()
    CsqLogger.d("Tracked a webview interaction event.")
}

public fun buildInteractionEvent(
    hierarchy: String,
    targetText: String?,
): InteractionEvent? {
    // Returns null when the hierarchy cannot be parsed, and the caller then drops the event.
    val node = parseElementNode(hierarchy, targetText) ?: return null
    return interactionEvent {
        nodes.addAll(listOf(node))
        serializedHierarchy = hierarchy
    }
}

/**
 * Maps only CLICK, VALUE_CHANGE and SUBMIT. Given the parsed interaction, the result produces a
 * block that fills in the event builder.
 */
private fun EventType.toEventKind(): (
    (InteractionEvent) -> (
        Event.Builder.() -> Unit
        )
)? =
    when (this) {
        EventType.CLICK -> { event -> { setClick(event) } }
        EventType.VALUE_CHANGE -> { event -> { setValueChange(event) } }
        EventType.SUBMIT -> { event -> { setSubmit(event) } }
        else -> null
    }
