/*
 * Translates the protobuf oneof case of an event into the SDK's own EventType enum, one-to-one by
 * name. The extension on Event.KindCase is a when expression with a branch per case. For example,
 * an event whose kind case is TAP yields EventType.TAP, while an event with no kind set fails
 * instead of yielding a value.
 */
package com.solraren.core.events

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event

/**
 * This when is an expression over an enum, so it must cover every KindCase constant. A new kind
 * added to the proto stops compilation here until a matching branch and EventType entry are added.
 */
internal fun Event.KindCase.getEventType(): EventType =
        when (this) {
            Event.KindCase.ACTIVITY_APPEARED -> EventType.ACTIVITY_APPEARED
            Event.KindCase.APP_HIDE -> EventType.APP_HIDE
            Event.KindCase.APP_SHOW -> EventType.APP_SHOW
            Event.KindCase.APP_VERSION_CHANGE -> EventType.APP_VERSION_CHANGE
            Event.KindCase.CLICK -> EventType.CLICK
            Event.KindCase.CUSTOM_ERROR -> EventType.CUSTOM_ERROR
            Event.KindCase.CUSTOM_EVENT -> EventType.CUSTOM_EVENT
            Event.KindCase.DYNAMIC_VARIABLE -> EventType.DYNAMIC_VARIABLE
            Event.KindCase.FAST_SWIPE -> EventType.FAST_SWIPE
            Event.KindCase.JAVASCRIPT_ERROR -> EventType.JAVASCRIPT_ERROR
            // An unset kind has no EventType counterpart, so this branch throws
            // IllegalStateException; callers must only pass the case of an event whose kind oneof
            // has been set.
            Event.KindCase.KIND_NOT_SET -> throw IllegalStateException("Event kind is not set")
            Event.KindCase.LONG_PRESS -> EventType.LONG_PRESS
            Event.KindCase.NETWORK_REQUEST_METRIC -> EventType.NETWORK_REQUEST_METRIC
            Event.KindCase.NOTIFICATION_INTERACTION -> EventType.NOTIFICATION_INTERACTION
            Event.KindCase.REPLAY_TRIGGERED_FOR_SCREEN -> EventType.REPLAY_TRIGGERED_FOR_SCREEN
            Event.KindCase.REPLAY_TRIGGERED_FOR_SESSION -> EventType.REPLAY_TRIGGERED_FOR_SESSION
            Event.KindCase.SCREENVIEW_END -> EventType.SCREENVIEW_END
            Event.KindCase.SCREENVIEW_START -> EventType.SCREENVIEW_START
            Event.KindCase.SCREEN_RESIZE -> EventType.SCREEN_RESIZE
            Event.KindCase.SCROLL -> EventType.SCROLL
            Event.KindCase.SCROLL_VIEW_PAGE -> EventType.SCROLL_VIEW_PAGE
            Event.KindCase.SESSION_START -> EventType.SESSION_START
            Event.KindCase.SLOW_SWIPE -> EventType.SLOW_SWIPE
            Event.KindCase.SUBMIT -> EventType.SUBMIT
            Event.KindCase.TAP -> EventType.TAP
            Event.KindCase.TOUCH -> EventType.TOUCH
            Event.KindCase.TRANSACTION -> EventType.TRANSACTION
            Event.KindCase.USER_IDENTIFIER -> EventType.USER_IDENTIFIER
            Event.KindCase.VALUE_CHANGE -> EventType.VALUE_CHANGE
            Event.KindCase.VIEW_CONTROLLER_APPEARED -> EventType.VIEW_CONTROLLER_APPEARED
            Event.KindCase.VISIBLE_COMPONENT_TRANSITION -> EventType.VISIBLE_COMPONENT_TRANSITION
        }

/**
 * The kind of an event, one for each kind of the event proto.
 */
internal enum class EventType {
    /**
     * Entries are in alphabetical order like the branches above; ordinals follow this order, so
     * inserting an entry shifts the ordinal of every entry after it.
     */
    ACTIVITY_APPEARED,
    APP_HIDE,
    APP_SHOW,
    APP_VERSION_CHANGE,
    CLICK,
    CUSTOM_ERROR,
    CUSTOM_EVENT,
    DYNAMIC_VARIABLE,
    FAST_SWIPE,
    JAVASCRIPT_ERROR,
    LONG_PRESS,
    NETWORK_REQUEST_METRIC,
    NOTIFICATION_INTERACTION,
    REPLAY_TRIGGERED_FOR_SCREEN,
    REPLAY_TRIGGERED_FOR_SESSION,
    SCREENVIEW_END,
    SCREENVIEW_START,
    SCREEN_RESIZE,
    SCROLL,
    SCROLL_VIEW_PAGE,
    SESSION_START,
    SLOW_SWIPE,
    SUBMIT,
    TAP,
    TOUCH,
    TRANSACTION,
    USER_IDENTIFIER,
    VALUE_CHANGE,
    VIEW_CONTROLLER_APPEARED,
    VISIBLE_COMPONENT_TRANSITION,
}
