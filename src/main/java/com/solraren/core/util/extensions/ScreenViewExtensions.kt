/*
 * Converts screen custom variables and string values between the manual screen-view model, the
 * unified analytics protos and the state protos, and fills in random event identifiers. Variables
 * go to unified form one for one; the way back filters on index. Only the string field of each
 * value is carried across in either direction, so any other value kind is not copied.
 */
package com.solraren.core.util.extensions

import com.solraren.core.statemanager.model.ManualScreenViewProperties
import com.solraren.core.util.randomPACompatibleID
import com.solraren.proto.state.v1.State
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.screenCustomVariable
import com.solraren.proto.unifiedanalytics.ingest.v1.value
import java.util.UUID

/**
 * The index and name are copied as they are, and the text is always stored in the value's string
 * field.
 */
fun ManualScreenViewProperties.CustomVariable.toUnifiedAnalytics(): UnifiedAnalyticsCommonProtos.ScreenCustomVariable = screenCustomVariable {
    index = this@toUnifiedAnalytics.index
    name = this@toUnifiedAnalytics.name
    value = value {
        string = this@toUnifiedAnalytics.value
    }
}

/**
 * Order is kept, and the output has exactly one entry per input entry.
 */
fun List<ManualScreenViewProperties.CustomVariable>.toUnifiedAnalytics(): List<UnifiedAnalyticsCommonProtos.ScreenCustomVariable> {
    return map { customVariable ->
        customVariable.toUnifiedAnalytics()
    }
}

// Variables with a negative index are dropped.
private fun UnifiedAnalyticsCommonProtos.ScreenCustomVariable.toDXAScreenView(): ManualScreenViewProperties.CustomVariable? {
    return if (index < 0) {
        null
    } else {
        ManualScreenViewProperties.CustomVariable(index, name, value.string)
    }
}

/**
 * The result can be shorter than the input: indexes 2, -1 and 0 give two variables, with indexes 2
 * and 0.
 */
fun List<UnifiedAnalyticsCommonProtos.ScreenCustomVariable>.toDXAScreenViewList(): List<ManualScreenViewProperties.CustomVariable> {
    return this.mapNotNull { variable -> variable.toDXAScreenView() }
}

fun UnifiedAnalyticsCommonProtos.Value.toStateValue(): State.Value =
    State.Value.newBuilder().setString(this.string).build()

/**
 * Keys are kept unchanged, and each value is reduced to its string field.
 */
fun Map<String, UnifiedAnalyticsCommonProtos.Value>.toStateValueMap(): Map<String, State.Value> {
    return mapNotNull { entry ->
        entry.key to entry.value.toStateValue()
    }.toMap()
}

/**
 * Each plain string becomes a unified value holding it as string, under the same key.
 */
fun Map<String, String>.forUnifiedAnalytics(): Map<String, UnifiedAnalyticsCommonProtos.Value> {
    return map { entry ->
        entry.key to value {
            string = entry.value
        }
    }.toMap()
}

/**
 * Each call draws a fresh compatible id and a fresh UUID, which replace whatever the builder
 * already held for those two fields.
 */
fun UnifiedAnalyticsCommonProtos.EventIdentifier.Builder.buildRandom(): UnifiedAnalyticsCommonProtos.EventIdentifier =
    setJavascriptCompatibleId(Long.randomPACompatibleID())
        .setUuid(UUID.randomUUID().toString())
        .build()
