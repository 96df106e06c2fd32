/*
 * Provides the entry points into the SessionInfo DSL, plus readers that return null for its two
 * message fields when they are unset.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Starts from toBuilder, so the receiver keeps its values and the block changes only the returned
 * message.
 */
@kotlin.jvm.JvmSynthetic
public inline fun UnifiedAnalyticsContextProtos.SessionInfo.copy(block: SessionInfoKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsContextProtos.SessionInfo =
  SessionInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Builds a `SessionInfo` message with the Kotlin DSL.
 */
@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializesessionInfo")
public inline fun sessionInfo(block: SessionInfoKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsContextProtos.SessionInfo =
  SessionInfoKt.Dsl._create(UnifiedAnalyticsContextProtos.SessionInfo.newBuilder()).apply { block() }._build()
/**
 * Checks hasId first because getId on an unset field returns a default instance rather than null;
 * works on messages and builders alike.
 */
public val UnifiedAnalyticsContextProtos.SessionInfoOrBuilder.idOrNull: UnifiedAnalyticsCommonProtos.EventIdentifier?
  get() = if (hasId()) getId() else null

public val UnifiedAnalyticsContextProtos.SessionInfoOrBuilder.sessionStartTimeOrNull: com.google.protobuf.Timestamp?
  get() = if (hasSessionStartTime()) getSessionStartTime() else null
