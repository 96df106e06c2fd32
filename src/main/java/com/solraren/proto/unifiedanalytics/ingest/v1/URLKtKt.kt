/*
 * url builds a new URL from an empty builder, while copy starts from an existing URL, so untouched
 * parts carry over and the original stays unchanged.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.jvm.JvmName("_initializeuRL")
public inline fun url(block: URLKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsCommonProtos.URL =
  URLKt.Dsl._create(UnifiedAnalyticsCommonProtos.URL.newBuilder()).apply { block() }._build()

@kotlin.jvm.JvmSynthetic
public inline fun UnifiedAnalyticsCommonProtos.URL.copy(block: URLKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsCommonProtos.URL =
  URLKt.Dsl._create(this.toBuilder()).apply { block() }._build()
