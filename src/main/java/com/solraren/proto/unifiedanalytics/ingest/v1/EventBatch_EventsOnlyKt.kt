/*
 * Provides a Kotlin DSL for EventBatch_EventsOnly, whose Dsl exposes one field: an ordered list of
 * events, with no header. The Dsl keeps the builder it was given by _create and sends every list
 * change to it. add and plusAssign append one event, addAll and the Iterable plusAssign append
 * many in iteration order, set replaces by index and clear empties the list. _build turns the
 * builder's current state into an immutable message.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public object EventBatch_EventsOnlyKt {
  /**
   * The private constructor means instances come only from _create, and the DSL marker keeps outer
   * DSL receivers out of implicit scope.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventBatch_EventsOnly.Builder
  ) {
    public companion object {
      /**
       * Internal but PublishedApi, so inline builder functions can still reach it after they are
       * inlined.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventBatch_EventsOnly.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds a fresh message from the current list, so editing the builder afterwards does not
     * affect a message already returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventBatch_EventsOnly = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class EventsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

     /**
      * Each read wraps the builder's list as it is now, so it reflects every add, set and clear
      * made earlier in the block.
      */
     public val events: com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event, EventsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getEventsList()
      )
    /**
     * @param value The events to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addEvents")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event, EventsProxy>.add(value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event) {
       // Appends the event, so the list grows by one at the end.
       _builder.addEvents(value)
      }
    /**
     * @param value The events to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignEvents")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event, EventsProxy>.plusAssign(value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event) {
      // Lets callers write events += event.
      add(value)
    }

    /**
     * @param values The events to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllEvents")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event, EventsProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event>) {
       // Appends in the order the iterable yields its elements, e.g. an empty list with [a, b]
       // added becomes a, b.
       _builder.addAllEvents(values)
      }

    /**
     * @param values The events to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllEvents")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event, EventsProxy>.plusAssign(values: kotlin.collections.Iterable<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event>) {
      // Chosen over the single-event plusAssign whenever the right side is an Iterable of events.
      addAll(values)
    }

    /**
     * @param index The index to set the value at.
     * @param value The events to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setEvents")
    public operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event, EventsProxy>.set(index: kotlin.Int, value: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event) {
         // Only replaces an existing position and never extends the list; an index outside 0 until
         // the size fails.
         _builder.setEvents(index, value)
      }
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearEvents")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event, EventsProxy>.clear() {
       // Removes every event, leaving an empty list.
       _builder.clearEvents()
      }

  }
}
