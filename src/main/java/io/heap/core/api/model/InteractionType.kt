package io.heap.core.api.model

import com.solraren.core.events.EventType

/**
 * The webview interactions the event pipeline accepts, each with the event it becomes.
 */
enum class InteractionType(internal val eventType: EventType) {
    CLICK(EventType.CLICK),
    CHANGE(EventType.VALUE_CHANGE),
    SUBMIT(EventType.SUBMIT),
}
