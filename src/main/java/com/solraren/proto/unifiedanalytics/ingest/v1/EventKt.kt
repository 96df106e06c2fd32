/*
 * Wraps a generated protobuf builder for the Event message in a Kotlin DSL. The companion's
 * _create wraps a builder, callers then read and assign fields as properties, and _build turns the
 * accumulated state into an immutable Event. Dsl keeps no state of its own: every property, has
 * and clear call reads or mutates the one shared builder, so the order of assignments is the order
 * the builder sees them. Besides a header, the message carries a kind oneof whose active member
 * kindCase reports and clearKind empties.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

object EventKt {
  /**
   * The constructor is private, so a Dsl only comes from _create and always wraps an existing
   * builder. ProtoDslMarker stops code in a nested message's DSL block from implicitly calling
   * members of this outer receiver, so a field assigned inside a nested block cannot silently land
   * on the Event instead.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event.Builder
  ) {
    companion object {
      /**
       * _create and _build are internal but PublishedApi, so public inline builder functions
       * elsewhere in the module's API can call them. JvmSynthetic hides both from Java callers,
       * who use the builder directly.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event.Builder): Dsl = Dsl(builder)
    }

    /**
     * Returns builder.build(), a snapshot of whatever the DSL block has assigned so far. Because
     * protobuf messages are immutable, later writes through this Dsl do not alter an Event already
     * returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event = _builder.build()

    /**
     * appShow carries no data. Assigning Empty.getDefaultInstance() only marks the field as
     * present, so hasAppShow, not the getter, tells whether it was set. Reading the getter while
     * the field is unset also yields the default Empty.
     */
    var appShow: com.google.protobuf.Empty
      /**
       * The JvmName annotations pin the Java-visible accessor names to getX and setX, matching the
       * builder's own method names.
       */
      @JvmName("getAppShow")
      get() = _builder.getAppShow()
      @JvmName("setAppShow")
      set(value) {
        // Forwards to the builder with no checks of its own, so any rules about the value are the
        // builder's.
        _builder.setAppShow(value)
      }
    fun clearAppShow() {
      // Resets the field, so hasAppShow reports false afterward and the getter falls back to the
      // default Empty.
      _builder.clearAppShow()
    }
    /**
     * @return Whether the appShow field is set.
     */
    fun hasAppShow(): kotlin.Boolean {
      return _builder.hasAppShow()
    }

    /**
     * Like appShow, an Empty marker whose presence, not its content, carries the meaning.
     */
    var appHide: com.google.protobuf.Empty
      @JvmName("getAppHide")
      get() = _builder.getAppHide()
      @JvmName("setAppHide")
      set(value) {
        _builder.setAppHide(value)
      }
    fun clearAppHide() {
      _builder.clearAppHide()
    }
    /**
     * @return Whether the appHide field is set.
     */
    fun hasAppHide(): kotlin.Boolean {
      return _builder.hasAppHide()
    }

    /**
     * Reading an unset message field yields ScreenviewStartEvent's default instance, never null.
     * Check hasScreenviewStart before trusting its contents, since a default instance looks like a
     * real but empty event.
     */
    var screenviewStart: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenviewStartEvent
      @JvmName("getScreenviewStart")
      get() = _builder.getScreenviewStart()
      @JvmName("setScreenviewStart")
      set(value) {
        _builder.setScreenviewStart(value)
      }
    fun clearScreenviewStart() {
      _builder.clearScreenviewStart()
    }
    /**
     * @return Whether the screenviewStart field is set.
     */
    fun hasScreenviewStart(): kotlin.Boolean {
      return _builder.hasScreenviewStart()
    }

    /**
     * Assignment stores the given message as a whole. To change one of its inner fields, rebuild
     * it, for example through toBuilder, and assign the result again.
     */
    var screenResize: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenResizeEvent
      @JvmName("getScreenResize")
      get() = _builder.getScreenResize()
      @JvmName("setScreenResize")
      set(value) {
        _builder.setScreenResize(value)
      }
    fun clearScreenResize() {
      _builder.clearScreenResize()
    }
    /**
     * @return Whether the screenResize field is set.
     */
    fun hasScreenResize(): kotlin.Boolean {
      return _builder.hasScreenResize()
    }

    /**
     * Assigning tap replaces any earlier tap value wholesale rather than merging into it.
     */
    var tap: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.TapEvent
      @JvmName("getTap")
      get() = _builder.getTap()
      @JvmName("setTap")
      set(value) {
        _builder.setTap(value)
      }
    fun clearTap() {
      _builder.clearTap()
    }
    /**
     * @return Whether the tap field is set.
     */
    fun hasTap(): kotlin.Boolean {
      return _builder.hasTap()
    }

    /**
     * Same accessor pattern as tap. The getter returns the default LongPressEvent when unset, so
     * use hasLongPress to test presence.
     */
    var longPress: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.LongPressEvent
      @JvmName("getLongPress")
      get() = _builder.getLongPress()
      @JvmName("setLongPress")
      set(value) {
        _builder.setLongPress(value)
      }
    fun clearLongPress() {
      _builder.clearLongPress()
    }
    /**
     * @return Whether the longPress field is set.
     */
    fun hasLongPress(): kotlin.Boolean {
      return _builder.hasLongPress()
    }

    /**
     * slowSwipe and fastSwipe share the SwipeEvent type, so the stored message cannot tell them
     * apart. Which accessor set it, visible through hasSlowSwipe, hasFastSwipe or kindCase, is the
     * only record of which of the two it is.
     */
    var slowSwipe: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.SwipeEvent
      @JvmName("getSlowSwipe")
      get() = _builder.getSlowSwipe()
      @JvmName("setSlowSwipe")
      set(value) {
        _builder.setSlowSwipe(value)
      }
    fun clearSlowSwipe() {
      _builder.clearSlowSwipe()
    }
    /**
     * @return Whether the slowSwipe field is set.
     */
    fun hasSlowSwipe(): kotlin.Boolean {
      return _builder.hasSlowSwipe()
    }

    /**
     * Same SwipeEvent type as slowSwipe. Assigning here fills the fastSwipe field, not slowSwipe.
     */
    var fastSwipe: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.SwipeEvent
      @JvmName("getFastSwipe")
      get() = _builder.getFastSwipe()
      @JvmName("setFastSwipe")
      set(value) {
        _builder.setFastSwipe(value)
      }
    fun clearFastSwipe() {
      _builder.clearFastSwipe()
    }
    /**
     * @return Whether the fastSwipe field is set.
     */
    fun hasFastSwipe(): kotlin.Boolean {
      return _builder.hasFastSwipe()
    }

    /**
     * The getter returns a default TransactionEvent when unset, so hasTransaction is the reliable
     * presence test.
     */
    var transaction: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.TransactionEvent
      @JvmName("getTransaction")
      get() = _builder.getTransaction()
      @JvmName("setTransaction")
      set(value) {
        _builder.setTransaction(value)
      }
    fun clearTransaction() {
      _builder.clearTransaction()
    }
    /**
     * @return Whether the transaction field is set.
     */
    fun hasTransaction(): kotlin.Boolean {
      return _builder.hasTransaction()
    }

    var dynamicVariable: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.DynamicVariableEvent
      @JvmName("getDynamicVariable")
      get() = _builder.getDynamicVariable()
      @JvmName("setDynamicVariable")
      set(value) {
        _builder.setDynamicVariable(value)
      }
    fun clearDynamicVariable() {
      _builder.clearDynamicVariable()
    }
    /**
     * @return Whether the dynamicVariable field is set.
     */
    fun hasDynamicVariable(): kotlin.Boolean {
      return _builder.hasDynamicVariable()
    }

    /**
     * Holds a NetworkRequestMetric message. As with the other message fields, an unset value reads
     * back as the type's default instance.
     */
    var networkRequestMetric: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NetworkRequestMetric
      @JvmName("getNetworkRequestMetric")
      get() = _builder.getNetworkRequestMetric()
      @JvmName("setNetworkRequestMetric")
      set(value) {
        _builder.setNetworkRequestMetric(value)
      }
    fun clearNetworkRequestMetric() {
      _builder.clearNetworkRequestMetric()
    }
    /**
     * @return Whether the networkRequestMetric field is set.
     */
    fun hasNetworkRequestMetric(): kotlin.Boolean {
      return _builder.hasNetworkRequestMetric()
    }

    var userIdentifier: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.UserIdentifierEvent
      @JvmName("getUserIdentifier")
      get() = _builder.getUserIdentifier()
      @JvmName("setUserIdentifier")
      set(value) {
        _builder.setUserIdentifier(value)
      }
    fun clearUserIdentifier() {
      _builder.clearUserIdentifier()
    }
    /**
     * @return Whether the userIdentifier field is set.
     */
    fun hasUserIdentifier(): kotlin.Boolean {
      return _builder.hasUserIdentifier()
    }

    /**
     * scroll takes a ScrollEvent, while scrollViewPage further down takes an InteractionEvent.
     * They are distinct fields, not aliases.
     */
    var scroll: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScrollEvent
      @JvmName("getScroll")
      get() = _builder.getScroll()
      @JvmName("setScroll")
      set(value) {
        _builder.setScroll(value)
      }
    fun clearScroll() {
      _builder.clearScroll()
    }
    /**
     * @return Whether the scroll field is set.
     */
    fun hasScroll(): kotlin.Boolean {
      return _builder.hasScroll()
    }

    /**
     * An Empty marker like appShow. Unlike screenviewStart it has no payload, so only
     * hasScreenviewEnd separates set from unset.
     */
    var screenviewEnd: com.google.protobuf.Empty
      @JvmName("getScreenviewEnd")
      get() = _builder.getScreenviewEnd()
      @JvmName("setScreenviewEnd")
      set(value) {
        _builder.setScreenviewEnd(value)
      }
    fun clearScreenviewEnd() {
      _builder.clearScreenviewEnd()
    }
    /**
     * @return Whether the screenviewEnd field is set.
     */
    fun hasScreenviewEnd(): kotlin.Boolean {
      return _builder.hasScreenviewEnd()
    }

    /**
     * customError holds a CustomErrorEvent, a different message type from the CodeBasedErrorEvent
     * that javascriptError holds.
     */
    var customError: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.CustomErrorEvent
      @JvmName("getCustomError")
      get() = _builder.getCustomError()
      @JvmName("setCustomError")
      set(value) {
        _builder.setCustomError(value)
      }
    fun clearCustomError() {
      _builder.clearCustomError()
    }
    /**
     * @return Whether the customError field is set.
     */
    fun hasCustomError(): kotlin.Boolean {
      return _builder.hasCustomError()
    }

    /**
     * Takes a CodeBasedErrorEvent, so a value built for customError will not type-check here.
     */
    var javascriptError: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.CodeBasedErrorEvent
      @JvmName("getJavascriptError")
      get() = _builder.getJavascriptError()
      @JvmName("setJavascriptError")
      set(value) {
        _builder.setJavascriptError(value)
      }
    fun clearJavascriptError() {
      _builder.clearJavascriptError()
    }
    /**
     * @return Whether the javascriptError field is set.
     */
    fun hasJavascriptError(): kotlin.Boolean {
      return _builder.hasJavascriptError()
    }

    /**
     * replayTriggeredForSession and replayTriggeredForScreen share TriggerReplayEvent. The field
     * chosen, not the message, records which of the two applies.
     */
    var replayTriggeredForSession: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.TriggerReplayEvent
      @JvmName("getReplayTriggeredForSession")
      get() = _builder.getReplayTriggeredForSession()
      @JvmName("setReplayTriggeredForSession")
      set(value) {
        _builder.setReplayTriggeredForSession(value)
      }
    fun clearReplayTriggeredForSession() {
      _builder.clearReplayTriggeredForSession()
    }
    /**
     * @return Whether the replayTriggeredForSession field is set.
     */
    fun hasReplayTriggeredForSession(): kotlin.Boolean {
      return _builder.hasReplayTriggeredForSession()
    }

    /**
     * Same TriggerReplayEvent type as replayTriggeredForSession. Only the accessor used tells the
     * two apart.
     */
    var replayTriggeredForScreen: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.TriggerReplayEvent
      @JvmName("getReplayTriggeredForScreen")
      get() = _builder.getReplayTriggeredForScreen()
      @JvmName("setReplayTriggeredForScreen")
      set(value) {
        _builder.setReplayTriggeredForScreen(value)
      }
    fun clearReplayTriggeredForScreen() {
      _builder.clearReplayTriggeredForScreen()
    }
    /**
     * @return Whether the replayTriggeredForScreen field is set.
     */
    fun hasReplayTriggeredForScreen(): kotlin.Boolean {
      return _builder.hasReplayTriggeredForScreen()
    }

    /**
     * activityAppeared and viewControllerAppeared both carry a ContainerAppearedEvent. Which one
     * is present is known only through hasActivityAppeared, hasViewControllerAppeared or kindCase.
     */
    var activityAppeared: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ContainerAppearedEvent
      @JvmName("getActivityAppeared")
      get() = _builder.getActivityAppeared()
      @JvmName("setActivityAppeared")
      set(value) {
        _builder.setActivityAppeared(value)
      }
    fun clearActivityAppeared() {
      _builder.clearActivityAppeared()
    }
    /**
     * @return Whether the activityAppeared field is set.
     */
    fun hasActivityAppeared(): kotlin.Boolean {
      return _builder.hasActivityAppeared()
    }

    /**
     * Shares the ContainerAppearedEvent type with activityAppeared. Assigning here fills
     * viewControllerAppeared.
     */
    var viewControllerAppeared: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ContainerAppearedEvent
      @JvmName("getViewControllerAppeared")
      get() = _builder.getViewControllerAppeared()
      @JvmName("setViewControllerAppeared")
      set(value) {
        _builder.setViewControllerAppeared(value)
      }
    fun clearViewControllerAppeared() {
      _builder.clearViewControllerAppeared()
    }
    /**
     * @return Whether the viewControllerAppeared field is set.
     */
    fun hasViewControllerAppeared(): kotlin.Boolean {
      return _builder.hasViewControllerAppeared()
    }

    var customEvent: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.CustomEvent
      @JvmName("getCustomEvent")
      get() = _builder.getCustomEvent()
      @JvmName("setCustomEvent")
      set(value) {
        _builder.setCustomEvent(value)
      }
    fun clearCustomEvent() {
      _builder.clearCustomEvent()
    }
    /**
     * @return Whether the customEvent field is set.
     */
    fun hasCustomEvent(): kotlin.Boolean {
      return _builder.hasCustomEvent()
    }

    /**
     * touch is one of five fields typed InteractionEvent, with valueChange, scrollViewPage, submit
     * and click. The same message value can go into any of them, so the field name is what
     * distinguishes the interaction.
     */
    var touch: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.InteractionEvent
      @JvmName("getTouch")
      get() = _builder.getTouch()
      @JvmName("setTouch")
      set(value) {
        _builder.setTouch(value)
      }
    fun clearTouch() {
      _builder.clearTouch()
    }
    /**
     * @return Whether the touch field is set.
     */
    fun hasTouch(): kotlin.Boolean {
      return _builder.hasTouch()
    }

    /**
     * Another InteractionEvent field. Setting it leaves the message's own content unchanged and
     * only chooses the valueChange field.
     */
    var valueChange: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.InteractionEvent
      @JvmName("getValueChange")
      get() = _builder.getValueChange()
      @JvmName("setValueChange")
      set(value) {
        _builder.setValueChange(value)
      }
    fun clearValueChange() {
      _builder.clearValueChange()
    }
    /**
     * @return Whether the valueChange field is set.
     */
    fun hasValueChange(): kotlin.Boolean {
      return _builder.hasValueChange()
    }

    /**
     * Also InteractionEvent-typed, and separate from the ScrollEvent-typed scroll field above.
     */
    var scrollViewPage: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.InteractionEvent
      @JvmName("getScrollViewPage")
      get() = _builder.getScrollViewPage()
      @JvmName("setScrollViewPage")
      set(value) {
        _builder.setScrollViewPage(value)
      }
    fun clearScrollViewPage() {
      _builder.clearScrollViewPage()
    }
    /**
     * @return Whether the scrollViewPage field is set.
     */
    fun hasScrollViewPage(): kotlin.Boolean {
      return _builder.hasScrollViewPage()
    }

    var appVersionChange: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.AppVersionChangeEvent
      @JvmName("getAppVersionChange")
      get() = _builder.getAppVersionChange()
      @JvmName("setAppVersionChange")
      set(value) {
        _builder.setAppVersionChange(value)
      }
    fun clearAppVersionChange() {
      _builder.clearAppVersionChange()
    }
    /**
     * @return Whether the appVersionChange field is set.
     */
    fun hasAppVersionChange(): kotlin.Boolean {
      return _builder.hasAppVersionChange()
    }

    var visibleComponentTransition: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.VisibleComponentTransitionEvent
      @JvmName("getVisibleComponentTransition")
      get() = _builder.getVisibleComponentTransition()
      @JvmName("setVisibleComponentTransition")
      set(value) {
        _builder.setVisibleComponentTransition(value)
      }
    fun clearVisibleComponentTransition() {
      _builder.clearVisibleComponentTransition()
    }
    /**
     * @return Whether the visibleComponentTransition field is set.
     */
    fun hasVisibleComponentTransition(): kotlin.Boolean {
      return _builder.hasVisibleComponentTransition()
    }

    /**
     * Takes NotificationInteraction, a type separate from the InteractionEvent used by touch,
     * submit and click.
     */
    var notificationInteraction: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NotificationInteraction
      @JvmName("getNotificationInteraction")
      get() = _builder.getNotificationInteraction()
      @JvmName("setNotificationInteraction")
      set(value) {
        _builder.setNotificationInteraction(value)
      }
    fun clearNotificationInteraction() {
      _builder.clearNotificationInteraction()
    }
    /**
     * @return Whether the notificationInteraction field is set.
     */
    fun hasNotificationInteraction(): kotlin.Boolean {
      return _builder.hasNotificationInteraction()
    }

    /**
     * InteractionEvent-typed, like touch, valueChange, scrollViewPage and click.
     */
    var submit: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.InteractionEvent
      @JvmName("getSubmit")
      get() = _builder.getSubmit()
      @JvmName("setSubmit")
      set(value) {
        _builder.setSubmit(value)
      }
    fun clearSubmit() {
      _builder.clearSubmit()
    }
    /**
     * @return Whether the submit field is set.
     */
    fun hasSubmit(): kotlin.Boolean {
      return _builder.hasSubmit()
    }

    /**
     * The last of the five InteractionEvent fields. hasClick confirms the value came through this
     * accessor.
     */
    var click: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.InteractionEvent
      @JvmName("getClick")
      get() = _builder.getClick()
      @JvmName("setClick")
      set(value) {
        _builder.setClick(value)
      }
    fun clearClick() {
      _builder.clearClick()
    }
    /**
     * @return Whether the click field is set.
     */
    fun hasClick(): kotlin.Boolean {
      return _builder.hasClick()
    }

    /**
     * The fourth Empty marker, after appShow, appHide and screenviewEnd. Presence is the whole
     * signal.
     */
    var sessionStart: com.google.protobuf.Empty
      @JvmName("getSessionStart")
      get() = _builder.getSessionStart()
      @JvmName("setSessionStart")
      set(value) {
        _builder.setSessionStart(value)
      }
    fun clearSessionStart() {
      _builder.clearSessionStart()
    }
    /**
     * @return Whether the sessionStart field is set.
     */
    fun hasSessionStart(): kotlin.Boolean {
      return _builder.hasSessionStart()
    }

    /**
     * header is the only field here with both hasHeader and the headerOrNull extension below. The
     * plain getter returns a default EventHeader when unset, while headerOrNull gives null in that
     * case. headerOrNull is declared as a member extension, so it is only reachable with a Dsl
     * receiver in scope, such as inside the builder block.
     */
    var header: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventHeader
      @JvmName("getHeader")
      get() = _builder.getHeader()
      @JvmName("setHeader")
      set(value) {
        _builder.setHeader(value)
      }
    fun clearHeader() {
      _builder.clearHeader()
    }
    /**
     * @return Whether the header field is set.
     */
    fun hasHeader(): kotlin.Boolean {
      // Presence check for header, for callers that want to avoid reading a default EventHeader as
      // if it were set.
      return _builder.hasHeader()
    }
    /**
     * @return The header, or {@code null} if unset.
     */
    val com.solraren.proto.unifiedanalytics.ingest.v1.EventKt.Dsl.headerOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventHeader?
      get() = this._builder.headerOrNull

    /**
     * Names whichever member of the kind oneof was set last, or the not-set case when none is.
     * Setting one oneof member discards the previous one. For example, assigning one member and
     * then a second leaves only the second readable and reported here.
     */
    val kindCase: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event.KindCase
      @JvmName("getKindCase")
      get() = _builder.getKindCase()
    /**
     * Resets whichever kind member is active and returns kindCase to not-set. A single-member
     * clear in a generated builder, by contrast, leaves the oneof alone when a different member is
     * active.
     */
    fun clearKind() {
      _builder.clearKind()
    }
  }
}

