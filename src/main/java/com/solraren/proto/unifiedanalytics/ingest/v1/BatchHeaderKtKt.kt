/*
 * Creates BatchHeader messages through the Kotlin DSL and reads their optional sub-messages as
 * nullable values. batchHeader starts from an empty builder, while copy starts from the receiver's
 * toBuilder(), so in a copy every field the block leaves alone keeps the original's value. Both
 * apply the block to the Dsl wrapper and then build. Each OrNull property asks the matching has
 * method first and returns null when the field is unset, instead of the empty default instance
 * that the plain getter yields.
 */
@file:JvmName("BatchHeaderKtKt")

package com.solraren.proto.unifiedanalytics.ingest.v1

import com.google.protobuf.Timestamp

@kotlin.jvm.JvmName("_initializebatchHeader")
@kotlin.jvm.JvmSynthetic
public inline fun batchHeader(block: BatchHeaderKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEnvelopeProtos.BatchHeader =
  BatchHeaderKt.Dsl._create(UnifiedAnalyticsEnvelopeProtos.BatchHeader.newBuilder()).apply { block() }._build()
/**
 * The receiver is left unchanged; the block edits a builder seeded from it and a new message is
 * returned.
 */
@kotlin.jvm.JvmSynthetic
public inline fun UnifiedAnalyticsEnvelopeProtos.BatchHeader.copy(block: BatchHeaderKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEnvelopeProtos.BatchHeader =
  BatchHeaderKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Works on both a built message and a builder, since it is declared on BatchHeaderOrBuilder.
 */
@get:kotlin.jvm.JvmSynthetic
public val UnifiedAnalyticsEnvelopeProtos.BatchHeaderOrBuilder.batchScreenviewInfoOrNull: UnifiedAnalyticsContextProtos.ScreenviewInfo?
  get() = if (hasBatchScreenviewInfo()) getBatchScreenviewInfo() else null

@get:kotlin.jvm.JvmSynthetic
public val UnifiedAnalyticsEnvelopeProtos.BatchHeaderOrBuilder.sessionInfoOrNull: UnifiedAnalyticsContextProtos.SessionInfo?
  get() = if (hasSessionInfo()) getSessionInfo() else null

@get:kotlin.jvm.JvmSynthetic
public val UnifiedAnalyticsEnvelopeProtos.BatchHeaderOrBuilder.userInfoOrNull: UnifiedAnalyticsContextProtos.UserInfo?
  get() = if (hasUserInfo()) getUserInfo() else null

@get:kotlin.jvm.JvmSynthetic
public val UnifiedAnalyticsEnvelopeProtos.BatchHeaderOrBuilder.environmentInfoOrNull: UnifiedAnalyticsCommonProtos.EnvironmentInfo?
  get() = if (hasEnvironmentInfo()) getEnvironmentInfo() else null

@get:kotlin.jvm.JvmSynthetic
public val UnifiedAnalyticsEnvelopeProtos.BatchHeaderOrBuilder.baseLibraryOrNull: UnifiedAnalyticsCommonProtos.LibraryInfo?
  get() = if (hasBaseLibrary()) getBaseLibrary() else null

@get:kotlin.jvm.JvmSynthetic
public val UnifiedAnalyticsEnvelopeProtos.BatchHeaderOrBuilder.applicationInfoOrNull: UnifiedAnalyticsCommonProtos.ApplicationInfo?
  get() = if (hasApplicationInfo()) getApplicationInfo() else null

@get:kotlin.jvm.JvmSynthetic
public val UnifiedAnalyticsEnvelopeProtos.BatchHeaderOrBuilder.deviceInfoOrNull: UnifiedAnalyticsCommonProtos.DeviceInfo?
  get() = if (hasDeviceInfo()) getDeviceInfo() else null

@get:kotlin.jvm.JvmSynthetic
public val UnifiedAnalyticsEnvelopeProtos.BatchHeaderOrBuilder.batchSendTimeOrNull: Timestamp?
  get() = if (hasBatchSendTime()) getBatchSendTime() else null
