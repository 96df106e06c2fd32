/*
 * Adds a DSL entry point and nullable accessors to the analytics Event message. `event` starts
 * from a fresh builder and `copy` starts from `toBuilder()` of an existing message. Both wrap that
 * builder in EventKt.Dsl, run the block against it, and then build it once. The OrNull properties
 * below extend EventOrBuilder, so they work on built messages and on builders alike. Each one
 * checks the field's has-method before it calls the getter.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

import com.google.protobuf.Empty

/**
 * Initializes an [UnifiedAnalyticsEnvelopeProtos.Event] message using a DSL syntax.
 *
 * ```
 * val result = event {
 *   screenviewStart = screenviewStartEvent
 *   header = eventHeader
 *   tap = tapEvent
 *   ...
 * }
 * ```
 *
 * @param block building block for [UnifiedAnalyticsEnvelopeProtos.Event].
 */
@kotlin.jvm.JvmName("-initializeevent")
inline fun event(block: EventKt.Dsl.() -> Unit): UnifiedAnalyticsEnvelopeProtos.Event = EventKt.Dsl._create(UnifiedAnalyticsEnvelopeProtos.Event.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this message with received modifications from a DSL block.
 */
inline fun UnifiedAnalyticsEnvelopeProtos.Event.copy(block: EventKt.Dsl.() -> Unit): UnifiedAnalyticsEnvelopeProtos.Event = EventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Empty has no fields, so for this property and the other Empty-typed ones (appHide,
 * screenviewEnd, sessionStart) the only information is null versus non-null: a non-null result
 * just means the field was set.
 */
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.appShowOrNull: Empty?
  get() = if (hasAppShow()) appShow else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.appHideOrNull: Empty?
  get() = if (hasAppHide()) appHide else null
/**
 * The has-check is needed because a protobuf getter for an unset message field returns that type's
 * default instance rather than null. For example, on a fresh Event builder this property yields
 * null, while screenviewStart yields an empty ScreenviewStartEvent.
 */
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.screenviewStartOrNull: UnifiedAnalyticsEventsProtos.ScreenviewStartEvent?
  get() = if (hasScreenviewStart()) screenviewStart else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.screenResizeOrNull: UnifiedAnalyticsEventsProtos.ScreenResizeEvent?
  get() = if (hasScreenResize()) screenResize else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.tapOrNull: UnifiedAnalyticsEventsProtos.TapEvent?
  get() = if (hasTap()) tap else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.longPressOrNull: UnifiedAnalyticsEventsProtos.LongPressEvent?
  get() = if (hasLongPress()) longPress else null
/**
 * slowSwipe and fastSwipe both carry SwipeEvent, so a caller tells them apart by which property is
 * non-null, not by the payload type.
 */
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.slowSwipeOrNull: UnifiedAnalyticsEventsProtos.SwipeEvent?
  get() = if (hasSlowSwipe()) slowSwipe else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.fastSwipeOrNull: UnifiedAnalyticsEventsProtos.SwipeEvent?
  get() = if (hasFastSwipe()) fastSwipe else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.transactionOrNull: UnifiedAnalyticsEventsProtos.TransactionEvent?
  get() = if (hasTransaction()) transaction else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.dynamicVariableOrNull: UnifiedAnalyticsEventsProtos.DynamicVariableEvent?
  get() = if (hasDynamicVariable()) dynamicVariable else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.networkRequestMetricOrNull: UnifiedAnalyticsEventsProtos.NetworkRequestMetric?
  get() = if (hasNetworkRequestMetric()) networkRequestMetric else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.userIdentifierOrNull: UnifiedAnalyticsEventsProtos.UserIdentifierEvent?
  get() = if (hasUserIdentifier()) userIdentifier else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.scrollOrNull: UnifiedAnalyticsEventsProtos.ScrollEvent?
  get() = if (hasScroll()) scroll else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.screenviewEndOrNull: Empty?
  get() = if (hasScreenviewEnd()) screenviewEnd else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.customErrorOrNull: UnifiedAnalyticsEventsProtos.CustomErrorEvent?
  get() = if (hasCustomError()) customError else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.javascriptErrorOrNull: UnifiedAnalyticsEventsProtos.CodeBasedErrorEvent?
  get() = if (hasJavascriptError()) javascriptError else null
/**
 * The session and screen replay triggers share TriggerReplayEvent; only the chosen field records
 * which scope was triggered.
 */
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.replayTriggeredForSessionOrNull: UnifiedAnalyticsEventsProtos.TriggerReplayEvent?
  get() = if (hasReplayTriggeredForSession()) replayTriggeredForSession else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.replayTriggeredForScreenOrNull: UnifiedAnalyticsEventsProtos.TriggerReplayEvent?
  get() = if (hasReplayTriggeredForScreen()) replayTriggeredForScreen else null
/**
 * activityAppeared and viewControllerAppeared share ContainerAppearedEvent, so the field that is
 * set is what distinguishes the two.
 */
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.activityAppearedOrNull: UnifiedAnalyticsEventsProtos.ContainerAppearedEvent?
  get() = if (hasActivityAppeared()) activityAppeared else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.viewControllerAppearedOrNull: UnifiedAnalyticsEventsProtos.ContainerAppearedEvent?
  get() = if (hasViewControllerAppeared()) viewControllerAppeared else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.customEventOrNull: UnifiedAnalyticsEventsProtos.CustomEvent?
  get() = if (hasCustomEvent()) customEvent else null
/**
 * touch, valueChange, scrollViewPage, submit and click all return InteractionEvent. Code that
 * reads the payload generically must still check each of these five properties separately.
 */
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.touchOrNull: UnifiedAnalyticsEventsProtos.InteractionEvent?
  get() = if (hasTouch()) touch else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.valueChangeOrNull: UnifiedAnalyticsEventsProtos.InteractionEvent?
  get() = if (hasValueChange()) valueChange else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.scrollViewPageOrNull: UnifiedAnalyticsEventsProtos.InteractionEvent?
  get() = if (hasScrollViewPage()) scrollViewPage else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.appVersionChangeOrNull: UnifiedAnalyticsEventsProtos.AppVersionChangeEvent?
  get() = if (hasAppVersionChange()) appVersionChange else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.visibleComponentTransitionOrNull: UnifiedAnalyticsEventsProtos.VisibleComponentTransitionEvent?
  get() = if (hasVisibleComponentTransition()) visibleComponentTransition else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.notificationInteractionOrNull: UnifiedAnalyticsEventsProtos.NotificationInteraction?
  get() = if (hasNotificationInteraction()) notificationInteraction else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.submitOrNull: UnifiedAnalyticsEventsProtos.InteractionEvent?
  get() = if (hasSubmit()) submit else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.clickOrNull: UnifiedAnalyticsEventsProtos.InteractionEvent?
  get() = if (hasClick()) click else null
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.sessionStartOrNull: Empty?
  get() = if (hasSessionStart()) sessionStart else null
/**
 * header is typed from UnifiedAnalyticsEnvelopeProtos, while every other message-typed property
 * here uses UnifiedAnalyticsEventsProtos or Empty.
 */
val UnifiedAnalyticsEnvelopeProtos.EventOrBuilder.headerOrNull: UnifiedAnalyticsEnvelopeProtos.EventHeader?
  get() = if (hasHeader()) header else null
