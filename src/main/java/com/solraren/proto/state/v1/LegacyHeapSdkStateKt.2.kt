package com.solraren.proto.state.v1

/**
 * Builds a [LegacyState.LegacyHeapSdkState] through its Kotlin DSL.
 */
@kotlin.jvm.JvmName("-initializelegacyHeapSdkState")
inline fun legacyHeapSdkState(block: com.solraren.proto.state.v1.LegacyHeapSdkStateKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState =
  com.solraren.proto.state.v1.LegacyHeapSdkStateKt.Dsl._create(com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder(), so every field already set on this message is kept unless the block
 * changes it. A new message is returned and the receiver is left unchanged.
 */
inline fun com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.copy(block: com.solraren.proto.state.v1.LegacyHeapSdkStateKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState =
  com.solraren.proto.state.v1.LegacyHeapSdkStateKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Same copy rule as above, applied to the nested Value message.
 */
inline fun com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value.copy(block: com.solraren.proto.state.v1.LegacyHeapSdkStateKt.ValueKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.Value =
  com.solraren.proto.state.v1.LegacyHeapSdkStateKt.ValueKt.Dsl._create(this.toBuilder()).apply { block() }._build()

inline fun com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo.copy(block: com.solraren.proto.state.v1.LegacyHeapSdkStateKt.SessionOrPageviewInfoKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo =
  com.solraren.proto.state.v1.LegacyHeapSdkStateKt.SessionOrPageviewInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Reading an unset time gives the default Timestamp, which looks the same as an explicit zero
 * time. Checking hasTime() first means null stands only for unset.
 */
val com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfoOrBuilder.timeOrNull: com.google.protobuf.Timestamp?
  get() = if (hasTime()) getTime() else null

inline fun com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo.copy(block: com.solraren.proto.state.v1.LegacyHeapSdkStateKt.ApplicationInfoKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo =
  com.solraren.proto.state.v1.LegacyHeapSdkStateKt.ApplicationInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Null only when sessionInfo was never set; a set but empty message still comes back non-null.
 */
val com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkStateOrBuilder.sessionInfoOrNull: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo?
  get() = if (hasSessionInfo()) getSessionInfo() else null

val com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkStateOrBuilder.unattributedPageviewInfoOrNull: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.SessionOrPageviewInfo?
  get() = if (hasUnattributedPageviewInfo()) getUnattributedPageviewInfo() else null

val com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkStateOrBuilder.sessionExpirationDateOrNull: com.google.protobuf.Timestamp?
  get() = if (hasSessionExpirationDate()) getSessionExpirationDate() else null

/**
 * Same presence check as sessionInfoOrNull, applied to lastObservedVersion.
 */
val com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkStateOrBuilder.lastObservedVersionOrNull: com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState.ApplicationInfo?
  get() = if (hasLastObservedVersion()) getLastObservedVersion() else null
