/*
 * Edits a SurveyTargeting by copying its fields into a builder, so untouched fields stay as they
 * were.
 */
package com.solraren.proto.state.v1

@kotlin.jvm.JvmSynthetic
public inline fun com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting.copy(block: com.solraren.proto.state.v1.SurveyTargetingKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.SurveyTargeting =
  com.solraren.proto.state.v1.SurveyTargetingKt.Dsl._create(this.toBuilder()).apply { block() }._build()
