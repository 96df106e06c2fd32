/*
 * Entry points for ContainerAppearedEvent's DSL: containerAppearedEvent starts from an empty
 * builder and copy from the receiver's toBuilder(), and both run the block on a Dsl wrapper and
 * then build.
 */
@file:JvmName("ContainerAppearedEventKtKt")

package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.jvm.JvmName("_initializecontainerAppearedEvent")
@kotlin.jvm.JvmSynthetic
public inline fun containerAppearedEvent(block: ContainerAppearedEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.ContainerAppearedEvent =
  ContainerAppearedEventKt.Dsl._create(UnifiedAnalyticsEventsProtos.ContainerAppearedEvent.newBuilder()).apply { block() }._build()
/**
 * The receiver is not changed; a new message is returned.
 */
@kotlin.jvm.JvmSynthetic
public inline fun UnifiedAnalyticsEventsProtos.ContainerAppearedEvent.copy(block: ContainerAppearedEventKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsEventsProtos.ContainerAppearedEvent =
  ContainerAppearedEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
