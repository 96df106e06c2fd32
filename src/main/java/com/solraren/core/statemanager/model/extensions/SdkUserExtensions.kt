/*
 * Updates SDK user records by rotating to a fresh visitor id and by moving session expiration and
 * last-event dates. The copy-based functions return a new user and leave a user without a session
 * unchanged. The Dsl function changes a builder in place.
 */
package com.solraren.core.statemanager.model.extensions

import com.solraren.core.util.asHeapUserId
import com.solraren.core.util.extensions.isLaterThan
import com.solraren.core.util.extensions.toDate
import com.solraren.core.util.extensions.toProtoTimestamp
import com.solraren.core.util.generateDXAVisitorID
import com.solraren.proto.state.v1.SdkUserKt
import com.solraren.proto.state.v1.State
import com.solraren.proto.state.v1.copy
import com.solraren.proto.state.v1.expirationDateOrNull
import com.solraren.proto.state.v1.lastEventDateOrNull

/**
 * Generates one id and stores it twice: raw as visitorId and converted by asHeapUserId. Clearing
 * the session leaves the new id with no session.
 */
internal fun SdkUserKt.Dsl.useNewUserId() {
    val newVisitorId = generateDXAVisitorID()
    visitorId = newVisitorId
    javascriptCompatibleUserId = newVisitorId.asHeapUserId()
    clearSession()
}

internal fun State.SdkUser.advanceSessionExpirationDate(
    proposedNewExpirationTimeMillis: Long,
    eventTimestampMillis: Long,
): State.SdkUser =
    copy {
        if (this.hasSession()) {
            val proposedNewExpirationTimestamp = proposedNewExpirationTimeMillis.toProtoTimestamp()
            // Expiration only moves forward; a proposal that is not later than the current
            // expiration date is ignored.
            if (proposedNewExpirationTimestamp.isLaterThan(session.expirationDateOrNull)) {
                session = session.copy {
                    expirationDate = proposedNewExpirationTimestamp
                }
            }

            val eventDate = eventTimestampMillis.toProtoTimestamp()
            // The last event date also only advances; when no last event is recorded, the session
            // time is the baseline.
            if (eventDate.isLaterThan(session.lastEventDateOrNull ?: session.time)) {
                session = session.copy {
                    lastEventDate = eventDate
                }
            }
        }
    }

/**
 * Sets a new user session timeout based on [newSessionTimeoutMillis] relative to last event date.
 *
 * Only sets the new expiration date if a previous session already exists.
 */
internal fun State.SdkUser.applyNewSessionTimeout(
    newSessionTimeoutMillis: Long,
): State.SdkUser =
    copy {
        if (hasSession() && session.hasExpirationDate()) {
            // The timeout counts from the last event, falling back to the session time. For
            // example, a last event at 1,000,000 ms with a 1,800,000 ms timeout gives expiration
            // 2,800,000 ms. This can shorten the expiration as well as extend it.
            val sessionStart = session.lastEventDateOrNull ?: session.time
            val expirationMillis =
                sessionStart.toDate().time + newSessionTimeoutMillis
            session = session.copy { expirationDate = expirationMillis.toProtoTimestamp() }
        }
    }
