/*
 * Builds and copies EventInfo messages through the EventInfoKt.Dsl wrapper, and adds
 * null-returning readers for its four message fields. eventInfo starts from an empty builder and
 * copy from the message's toBuilder; both run the block against the Dsl, whose setters write into
 * that builder, then call _build once. The OrNull properties extend EventInfoOrBuilder, so they
 * work on messages and builders alike.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.jvm.JvmName("_initializeeventInfo")
@kotlin.jvm.JvmSynthetic
public inline fun eventInfo(block: com.solraren.proto.unifiedanalytics.ingest.v1.EventInfoKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventInfo =
  com.solraren.proto.unifiedanalytics.ingest.v1.EventInfoKt.Dsl._create(com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventInfo.newBuilder()).apply { block() }._build()
/**
 * The receiver is not changed; edits go into the separate builder made by toBuilder.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventInfo.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.EventInfoKt.Dsl.() -> kotlin.Unit): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventInfo =
  com.solraren.proto.unifiedanalytics.ingest.v1.EventInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * hasId is checked first because getId on an unset message field returns its default instance, not
 * null.
 */
public val com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventInfoOrBuilder.idOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EventIdentifier?
  get() = if (hasId()) getId() else null

public val com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventInfoOrBuilder.timeOrNull: com.google.protobuf.Timestamp?
  get() = if (hasTime()) getTime() else null

public val com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventInfoOrBuilder.systemUptimeOrNull: com.google.protobuf.Timestamp?
  get() = if (hasSystemUptime()) getSystemUptime() else null

public val com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventInfoOrBuilder.sourceLibraryOrNull: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.LibraryInfo?
  get() = if (hasSourceLibrary()) getSourceLibrary() else null
