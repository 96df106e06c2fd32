/*
 * Edits a Survey through a builder taken from it by toBuilder, so untouched fields keep their
 * values.
 */
package com.solraren.proto.state.v1

@kotlin.jvm.JvmSynthetic
public inline fun com.solraren.proto.state.v1.RemoteConfig.Survey.copy(block: com.solraren.proto.state.v1.SurveyKt.Dsl.() -> kotlin.Unit): com.solraren.proto.state.v1.RemoteConfig.Survey =
  com.solraren.proto.state.v1.SurveyKt.Dsl._create(this.toBuilder()).apply { block() }._build()
