/*
 * Builds unified analytics user, session and value messages from the stored SDK state protos, and
 * turns state value maps into unified value maps or custom-variable lists. Only the string field
 * of each value is copied.
 */
package com.solraren.core.util.extensions

import com.solraren.proto.state.v1.State
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.eventIdentifier
import com.solraren.proto.unifiedanalytics.ingest.v1.screenCustomVariable
import com.solraren.proto.unifiedanalytics.ingest.v1.sessionInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.userIdentifier
import com.solraren.proto.unifiedanalytics.ingest.v1.userInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.value

/**
 * The user id is always set from the JavaScript-compatible id. Visitor id and identity are copied
 * only when the state message reports them present, so absent ones stay unset instead of being
 * written as defaults.
 */
fun State.SdkUser.toUnifiedAnalytics(): UnifiedAnalyticsContextProtos.UserInfo {
    val identifier = userIdentifier {
        userId = javascriptCompatibleUserId
        if (this@toUnifiedAnalytics.hasVisitorId()) {
            visitorId = this@toUnifiedAnalytics.visitorId
        }
    }
    return userInfo {
        id = identifier
        if (this@toUnifiedAnalytics.hasIdentity()) {
            identity = this@toUnifiedAnalytics.identity
        }
    }
}

/**
 * The session id is carried only as a JavaScript-compatible id, with no UUID, and the session
 * number is narrowed to Int.
 */
fun State.SdkSession.toUnifiedAnalytics(): UnifiedAnalyticsContextProtos.SessionInfo =
    sessionInfo {
        id = eventIdentifier {
            javascriptCompatibleId = sessionId
        }
        sessionNumber = this@toUnifiedAnalytics.sessionNumber.toInt()
        sessionStartTime = time
    }

fun State.Value.toUnifiedValue(): UnifiedAnalyticsCommonProtos.Value {
    return value {
        string = this@toUnifiedValue.string
    }
}

/**
 * Keys are kept, and each value keeps only its string.
 */
fun Map<String, State.Value>.toUnifiedAnalytics(): Map<String, UnifiedAnalyticsCommonProtos.Value> {
    return mapValues { it.value.toUnifiedValue() }
}

/**
 * Each entry becomes a variable with the key as its name. No index is set, and the list follows
 * the map's iteration order.
 */
fun Map<String, State.Value>.forUnifiedAnalytics(): List<UnifiedAnalyticsCommonProtos.ScreenCustomVariable> {
    return entries.map {
        screenCustomVariable {
            name = it.key
            value = it.value.toUnifiedValue()
        }
    }
}
