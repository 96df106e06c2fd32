/*
 * libraryInfo fills a fresh builder through the block, while copy applies the block to a builder
 * holding this message's fields, returning a new message and leaving the receiver unchanged.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.jvm.JvmSynthetic
inline fun UnifiedAnalyticsCommonProtos.LibraryInfo.copy(block: LibraryInfoKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsCommonProtos.LibraryInfo =
  LibraryInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()

@kotlin.jvm.JvmName("_initializelibraryInfo")
inline fun libraryInfo(block: LibraryInfoKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsCommonProtos.LibraryInfo =
  LibraryInfoKt.Dsl._create(UnifiedAnalyticsCommonProtos.LibraryInfo.newBuilder()).apply { block() }._build()
