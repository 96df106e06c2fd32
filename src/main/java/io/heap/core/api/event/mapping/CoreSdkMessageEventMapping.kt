/*
 * Turns one unified analytics event and its batch header into a collector track message by filling
 * the receiver builder, or returns null. fromUnifiedEvent first copies the batch-level fields:
 * environment, user, library, application, device and session. It then adds pageview info, context
 * properties and optional CS properties, and finishes by setting exactly one kind-specific payload
 * in the final when. fromUnifiedOrNull chooses the screen timing inputs and hands them to
 * buildCsPropertiesOrNull. The CS properties it returns are also rendered into the session replay
 * string. On a null return for an unhandled kind, the receiver has already been written to.
 */
package io.heap.core.api.event.mapping

import com.solraren.core.events.EventType
import com.solraren.core.events.getEventType
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import com.google.protobuf.Empty
import com.google.protobuf.Timestamp
import io.heap.core.common.proto.CommonProtos
import io.heap.core.common.proto.TrackProtos
import io.heap.core.common.util.epochMillis

internal fun TrackProtos.Message.Builder.fromUnifiedEvent(
    event: UnifiedAnalyticsEnvelopeProtos.Event,
    batchHeader: UnifiedAnalyticsEnvelopeProtos.BatchHeader,
    libraryInfo: CommonProtos.LibraryInfo
): TrackProtos.Message.Builder? {

    // The environment id is the only field checked before any write, so when it is absent the
    // builder is returned to the caller untouched.
    if (!batchHeader.environmentInfo.hasEnvironmentId()) {
        return null
    }

    envId = batchHeader.environmentInfo.environmentId.toString()
    userId = batchHeader.userInfo.id.userId.toString()
    if (batchHeader.userInfo.hasIdentity()) {
        identity = batchHeader.userInfo.identity
    }
    id = event.header.eventInfo.id.javascriptCompatibleId.toString()
    time = event.header.eventInfo.time
    // Keeps every field of the given libraryInfo and replaces only its version with the batch's
    // base library version string.
    baseLibrary = libraryInfo.toBuilder().setVersion(batchHeader.baseLibrary.versionString).build()
    application = batchHeader.applicationInfo.forCollectors()
    device = batchHeader.deviceInfo.forCollectors()
    sessionInfo = batchHeader.sessionInfo.forCollectors()

    if (event.header.eventInfo.hasSourceLibrary()) {
        sourceLibrary = event.header.eventInfo.sourceLibrary.forCollectors()
    }

    // Screenview info takes priority; when it is absent, a session start event gets no pageview
    // info at all.
    if (event.header.hasScreenviewInfo()) {
        pageviewInfo = event.header.screenviewInfo.forCollectors()
    } else if (event.kindCase.getEventType() != EventType.SESSION_START) {
        // Without screenview info, the session stands in as the pageview
        val pageviewInfoBuilder = CommonProtos.PageviewInfo.newBuilder()
        pageviewInfoBuilder.id = sessionInfo.id
        pageviewInfoBuilder.time = sessionInfo.time
        pageviewInfo = pageviewInfoBuilder.build()
    }

    // Context properties are added for every event kind; custom events also carry their own
    // properties inside the payload.
    putAllProperties(event.header.contextInfo.propertiesMap.toPaValueMap())
    addAllActiveContexts(event.header.contextInfo.activeContextsList.map { it.forCollectors() })
    // This is non-null only for events with screenview info or session start events, and only when
    // the batch has both a project id and a visitor id; otherwise csProperties and sessionReplay
    // stay unset.
    val csPropertiesOrNull = TrackProtos.CSProperties.newBuilder().fromUnifiedOrNull(event, batchHeader)
    if (csPropertiesOrNull != null) {
        csProperties = csPropertiesOrNull
        sessionReplay = csPropertiesOrNull.toSessionReplayString()
    }
    // The app visibility state is stored here for all kinds, but it reaches the message only in
    // the branches that call setEvent, which excludes session start and screenview start.
    val eventBuilder = TrackProtos.Event.newBuilder()
    eventBuilder.appVisibilityState = event.header.contextInfo.appVisibilityState.forCollectors()

    // Session start and screenview start mark the message with an Empty flag field; every other
    // handled kind sets a payload on eventBuilder. Any kind not listed maps to null.
    return when (event.kindCase) {
        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.SESSION_START -> {
            session = Empty.getDefaultInstance()
            this
        }
        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.SCREENVIEW_START -> {
            pageview = Empty.getDefaultInstance()
            this
        }
        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.APP_VERSION_CHANGE -> {
            val versionChangeBuilder = TrackProtos.VersionChange.newBuilder()
            // The current version always comes from the batch application info; the previous
            // version is copied only when the event carries one.
            versionChangeBuilder.currentVersion = batchHeader.applicationInfo.forCollectors()
            if (event.appVersionChange.hasPreviousVersion()) {
                versionChangeBuilder.previousVersion = event.appVersionChange.previousVersion.forCollectors()
            }
            eventBuilder.versionChange = versionChangeBuilder.build()
            setEvent(eventBuilder)
            this
        }
        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.CUSTOM_EVENT -> {
            val customBuilder = TrackProtos.Event.Custom.newBuilder()
            customBuilder.name = event.customEvent.name
            customBuilder.putAllProperties(event.customEvent.propertiesMap.toPaValueMap())
            eventBuilder.custom = customBuilder.build()
            setEvent(eventBuilder)
            this
        }
        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.TOUCH -> {
            eventBuilder.interaction = event.touch.forCollectors(
                TrackProtos.Interaction.KindCase.BUILTIN,
                TrackProtos.Interaction.BuiltinKind.BUILTIN_KIND_TOUCH
            ).build()
            setEvent(eventBuilder)
            this
        }
        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.VALUE_CHANGE -> {
            eventBuilder.interaction = event.valueChange.forCollectors(
                TrackProtos.Interaction.KindCase.BUILTIN,
                TrackProtos.Interaction.BuiltinKind.BUILTIN_KIND_CHANGE
            ).build()
            setEvent(eventBuilder)
            this
        }
        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.CLICK -> {
            eventBuilder.interaction = event.click.forCollectors(
                TrackProtos.Interaction.KindCase.BUILTIN,
                TrackProtos.Interaction.BuiltinKind.BUILTIN_KIND_CLICK
            ).build()
            setEvent(eventBuilder)
            this
        }
        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.SUBMIT -> {
            eventBuilder.interaction = event.submit.forCollectors(
                TrackProtos.Interaction.KindCase.BUILTIN,
                TrackProtos.Interaction.BuiltinKind.BUILTIN_KIND_SUBMIT
            ).build()
            setEvent(eventBuilder)
            this
        }
        // Scroll view page has no builtin interaction kind, so it is sent as a custom interaction
        // with a fixed name.
        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.SCROLL_VIEW_PAGE -> {
            val virtualEvent = event.scrollViewPage.forCollectors(
                TrackProtos.Interaction.KindCase.CUSTOM,
                customName = "scroll_view_page"
            ).build()
            eventBuilder.interaction = virtualEvent
            setEvent(eventBuilder)
            this
        }
        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.NOTIFICATION_INTERACTION -> {
            eventBuilder.notificationInteraction = event.notificationInteraction.forCollectors()
            setEvent(eventBuilder)
            this
        }
        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.VISIBLE_COMPONENT_TRANSITION -> {
            eventBuilder.componentTransition = event.visibleComponentTransition.forCollectors()
            setEvent(eventBuilder)
            this
        }
        else -> null
    }
}

/**
 * Builds CS properties from the batch ids plus a screen number and an offset into the screen, or
 * returns null if either required id is missing.
 */
private fun buildCsPropertiesOrNull(
    batchHeader: UnifiedAnalyticsEnvelopeProtos.BatchHeader,
    screenTime: Timestamp,
    screenNumber: Int,
    screenStartTime: Timestamp,
): TrackProtos.CSProperties? {
    if (!batchHeader.environmentInfo.hasDxaProjectId()) return null
    if (!batchHeader.userInfo.id.hasVisitorId()) return null

    val screenTimeInMillis = screenTime.epochMillis()
    val screenStartTimeInMillis = screenStartTime.epochMillis()

    // This is the offset of the event within its screen. For example, a screen time of 12,500 ms
    // and a start time of 10,000 ms give 2,500; a start time later than the event clamps the
    // result to 0.
    var currentTime = screenTimeInMillis - screenStartTimeInMillis
    if (currentTime < 0) {
        currentTime = 0L
    }

    return TrackProtos.CSProperties.newBuilder().apply {
        cspid = batchHeader.environmentInfo.dxaProjectId.toString()
        csuu = batchHeader.userInfo.id.visitorId
        cssn = batchHeader.sessionInfo.sessionNumber.toString()
        cspvid = screenNumber.toString()
        csts = currentTime.toString()
    }.build()
}

private fun TrackProtos.CSProperties.toSessionReplayString(): String {
    // Joins the five values with %2F, the URL-encoded slash. For example, values 7, abc, 3, 2 and
    // 2500 give "cs:7%2Fabc%2F3%2F2%2F2500".
    return "cs:$cspid%2F$csuu%2F$cssn%2F$cspvid%2F$csts"
}

internal fun TrackProtos.CSProperties.Builder.fromUnifiedOrNull(
    event: UnifiedAnalyticsEnvelopeProtos.Event,
    batchHeader: UnifiedAnalyticsEnvelopeProtos.BatchHeader
): TrackProtos.CSProperties? {
    return when {
        // Screenview info is checked first, so a session start event that also has screenview info
        // uses the screen's number and start time.
        event.header.hasScreenviewInfo() ->
            buildCsPropertiesOrNull(
                batchHeader,
                event.header.eventInfo.time,
                event.header.screenviewInfo.screenNumber,
                event.header.screenviewInfo.screenStartTime
            )

        // A session start without screenview info is treated as screen number 1 starting at
        // session start, so csts measures the time since the session began.
        event.kindCase == UnifiedAnalyticsEnvelopeProtos.Event.KindCase.SESSION_START ->
            buildCsPropertiesOrNull(
                batchHeader,
                event.header.eventInfo.time,
                1,
                batchHeader.sessionInfo.sessionStartTime
            )

        else -> null
    }
}
