/*
 * Extension functions on EventSource that build unified-analytics event protos and record them.
 * trackAppVersionChangeEvent asks for an uncommitted event, sets its kind and commits it itself.
 * The other two functions pass a builder lambda, a screen-view behavior, a timestamp and library
 * info converted from SourceInfo to trackEvent. The notification-source mapping below converts the
 * tracking-proto enum into the unified-analytics enum that trackNotificationInteraction writes.
 */
package io.heap.core.api.event

import com.solraren.core.events.EventSource
import com.solraren.core.events.UncommittedEvent
import com.solraren.core.statemanager.model.SdkState
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos

import io.heap.core.api.model.NodeInfo
import io.heap.core.api.model.NotificationInteractionProperties
import io.heap.core.api.plugin.model.Pageview
import io.heap.core.api.plugin.model.SourceInfo
import io.heap.core.api.plugin.util.resolutionBehavior
import io.heap.core.common.proto.TrackProtos
import io.heap.core.logs.HeapLogger
import io.heap.core.support.toSDKLibraryInfo

import java.util.Date

/**
 * If the application version differs from the previously recorded one, tracks an AppVersionChangeEvent.
 * Otherwise, returns immediately.
 */
internal fun EventSource.trackAppVersionChangeEvent(state: SdkState, timestamp: Date) {
    // A null previousAppVersion also counts as different from a non-null current version, so the
    // event is tracked and carries no previous version.
    if (state.previousAppVersion != state.infoBuilder.applicationInfo.versionString) {
        // When no uncommitted event is returned, the safe call skips both setKind and commit, so
        // nothing is recorded.
        this.getUncommittedEvent(
            UncommittedEvent.ScreenViewBehavior.OmitScreenView,
            null,
            timestamp
        )?.apply {
            setKind { builder ->
                builder.setAppVersionChange(
                    UnifiedAnalyticsEventsProtos.AppVersionChangeEvent.newBuilder().also {
                        // Only the version string comes from the stored value; the name and bundle
                        // identifier are read from the current application info.
                        state.previousAppVersion?.let { prevVersion ->
                            it.setPreviousVersion(UnifiedAnalyticsCommonProtos.ApplicationInfo.newBuilder().apply {
                                name = state.infoBuilder.applicationInfo.appName
                                bundleIdentifier = state.infoBuilder.applicationInfo.packageName
                                versionString = prevVersion
                            }.build())
                        }
                    }.build()
                )
            }
            // Commit must come after setKind so the committed event already has its kind.
            commit()
        }
    }
}

/**
 * Records a notification interaction with no screen view attached; sourceInfo is optional and
 * becomes null library info when absent.
 */
internal fun EventSource.trackNotificationInteraction(properties: NotificationInteractionProperties, timestamp: Date, sourceInfo: SourceInfo?) {
    trackEvent(
            {
                setNotificationInteraction(
                        UnifiedAnalyticsEventsProtos.NotificationInteraction.newBuilder().also {
                            // Each optional text field is set only when non-null, so missing
                            // values stay at the proto defaults rather than being set to null.
                            properties.titleText?.let(it::setTitleText)
                            properties.bodyText?.let(it::setBodyText)
                            properties.category?.let(it::setCategory)
                            properties.componentOrClassName?.let(it::setComponentOrClassName)
                            properties.action?.let(it::setAction)
                            // The source is always set, converted through forUnifiedAnalytics
                            // below.
                            it.notificationSource = properties.source.kind.forUnifiedAnalytics()
                        }.build()
                )
            },
            resolutionBehavior = UncommittedEvent.ScreenViewBehavior.OmitScreenView,
            timestamp = timestamp,
            sourceInfo = sourceInfo?.toLibraryInfo()?.toSDKLibraryInfo()
    )
}

/**
 * The when is exhaustive over the enum, so a new TrackProtos source value fails compilation until
 * it is mapped here.
 */
internal fun TrackProtos.NotificationInteraction.NotificationSource.forUnifiedAnalytics(): UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource =
        when (this) {
            TrackProtos.NotificationInteraction.NotificationSource.SOURCE_PUSH_SERVICE -> UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.SOURCE_PUSH_SERVICE
            TrackProtos.NotificationInteraction.NotificationSource.SOURCE_GEOFENCE -> UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.SOURCE_GEOFENCE
            TrackProtos.NotificationInteraction.NotificationSource.SOURCE_CALENDAR -> UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.SOURCE_CALENDAR
            TrackProtos.NotificationInteraction.NotificationSource.SOURCE_TIME_INTERVAL -> UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.SOURCE_TIME_INTERVAL
            // UNRECOGNIZED is the protobuf value for a number the generated enum does not know; it
            // falls back to SOURCE_UNKNOWN together with the explicit unknown value.
            TrackProtos.NotificationInteraction.NotificationSource.SOURCE_UNKNOWN,
            TrackProtos.NotificationInteraction.NotificationSource.UNRECOGNIZED -> UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.SOURCE_UNKNOWN
        }

internal fun EventSource.trackComponentTransition(
        invisibleToVisibleComponents: List<NodeInfo>,
        visibleToInvisibleComponents: List<NodeInfo>,
        pageview: Pageview?,
        timestamp: Date,
        sourceInfo: SourceInfo?,
        activeContexts: List<NodeInfo>?
) {
    // One non-empty list is enough to track. For example, one component becoming visible and none
    // hidden still records an event.
    if (invisibleToVisibleComponents.isEmpty() && visibleToInvisibleComponents.isEmpty()) {
        HeapLogger.debug("Invisible-to-visible and visible-to-invisible component lists are both empty. Ignoring call to Heap.trackComponentTransition.")
        return
    }
    trackEvent(
            {
                val componentTransition = UnifiedAnalyticsEventsProtos.VisibleComponentTransitionEvent.newBuilder()
                // Each NodeInfo is converted in list order, so the proto keeps the caller's
                // ordering.
                componentTransition.addAllInvisibleToVisible(invisibleToVisibleComponents.map { it.forUnifiedAnalytics() })
                componentTransition.addAllVisibleToInvisible(visibleToInvisibleComponents.map { it.forUnifiedAnalytics() })
                // The screen-view behavior is taken from pageview.resolutionBehavior, and a null
                // pageview is passed to it as is. Contexts stay null when activeContexts is null.
                this.setVisibleComponentTransition(componentTransition.build())
            },
            resolutionBehavior = pageview.resolutionBehavior,
            timestamp = timestamp,
            sourceInfo = sourceInfo?.toLibraryInfo()?.toSDKLibraryInfo(),
            contexts = activeContexts?.map { it.forUnifiedAnalytics() }
    )

}
