package com.solraren.core.events

import com.solraren.core.statemanager.SdkStateManager
import com.solraren.core.statemanager.model.SdkState
import com.solraren.core.util.extensions.toDate
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.SessionInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlin.comparisons.minOf

internal class EndOfScreenViewManager(private val stateManager: SdkStateManager) {
    private val sentScreenViewInfos =
        Collections.newSetFromMap(ConcurrentHashMap<ScreenviewInfo, Boolean>())
    private val lastEventDateForSessions = ConcurrentHashMap<SessionInfo, Date>()

    internal fun sessionExtended(batchHeader: BatchHeader, timestamp: Date) {
        // We set the last event date for the session
        val sessionInfo: SessionInfo = batchHeader.sessionInfo
        // Lock-free update that only ever moves a session's last event date forward. If another
        // thread replaced or inserted the entry between the read and the write, the loop retries
        // with the fresh value. An older or equal timestamp leaves the entry unchanged.
        while (true) {
            val oldTimestamp = lastEventDateForSessions[sessionInfo]
            if (oldTimestamp == null || oldTimestamp < timestamp) {
                if (oldTimestamp != null) {
                    // There was already a mapping, try to replace the old value
                    if (!lastEventDateForSessions.replace(sessionInfo, oldTimestamp, timestamp)) {
                        continue
                    }
                } else {
                    // There was no mapping, try to put the new value
                    if (lastEventDateForSessions.putIfAbsent(sessionInfo, timestamp) != null) {
                        continue
                    }
                }
            }
            break
        }
    }

    internal fun canSendEndOfScreenView(
        screenViewInfo: ScreenviewInfo,
        batchHeader: BatchHeader,
        timestamp: Date,
        inResponseToStopping: Boolean,
    ): Pair<SdkState, Date>? {
        val currentState = stateManager.currentState(timestamp.time)

        // Each screen view ends at most once. It is marked as sent before its timestamp is
        // resolved, so even when this call returns null, later calls for the same screen view also
        // return null. The end of screen view is also sent in response to the SDK stopping.
        if ((currentState.isAnythingTracking || inResponseToStopping) &&
            sentScreenViewInfos.add(screenViewInfo)
        ) {
            val currentSessionId =
                currentState.persistedState.user
                    ?.session
                    ?.takeIf {
                        // A session whose expiration date is not after the event time counts as no
                        // current session, so the event is handled as belonging to another
                        // session.
                        it.expirationDate.toDate().after(timestamp)
                    }?.sessionId

            val eventSessionId = batchHeader.sessionInfo.id.javascriptCompatibleId

            val isSameSession = currentSessionId != null && eventSessionId == currentSessionId

            val eventTimestamp = resolveEventTimestamp(isSameSession, batchHeader, timestamp)
            if (eventTimestamp != null) {
                return Pair(currentState, eventTimestamp)
            }
        }
        return null
    }

    private fun resolveEventTimestamp(
        isCurrentSession: Boolean,
        batchHeader: BatchHeader,
        timestamp: Date,
    ): Date? {
        return if (isCurrentSession) {
            timestamp
        } else {
            val lastEventDate = lastEventDateForSessions[batchHeader.sessionInfo]
            // For a session that is not current, the end time is capped at that session's last
            // recorded event. For example, last event 10:05 and a call at 10:30 give 10:05. A
            // session that was never extended yields null, and nothing is sent.
            lastEventDate?.let {
                minOf(lastEventDate, timestamp)
            }
        }
    }
}
