/*
 * Turns SDK activity into analytics events and hands each committed event to the registered
 * consumers. A public track call first prepares the session through the state manager,
 * synchronously on the calling thread. It then builds an UncommittedEvent holding the resulting
 * state and batch header. Setting its kind and committing run later on the coroutine scope, and
 * commit reports back through onCommit. Session starts and recorded screen views reach trackEvent
 * through a state observer that is registered at construction. End-of-screen-view events skip
 * session preparation and instead ask EndOfScreenViewManager whether to send at all and with which
 * timestamp.
 */
package com.solraren.core.events

import android.content.Context
import com.solraren.core.statemanager.SdkStateManager
import com.solraren.core.statemanager.SdkStateObserver
import com.solraren.core.statemanager.model.ScreenView
import com.solraren.core.statemanager.model.SdkState
import com.solraren.core.util.CsqLogger
import com.solraren.core.util.SDKLibraryInfo
import com.solraren.core.util.extensions.forUnifiedAnalytics
import com.solraren.core.util.extensions.toUnifiedAnalytics
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos
import com.google.protobuf.Empty
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The default scope uses Dispatchers.Main.immediate, so a launched block runs at once when the
 * caller is already on the main thread and is posted to it otherwise.
 */
internal class EventSource internal constructor(
    private val stateManager: SdkStateManager,
    private val applicationContext: Context,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate),
) {
    /**
     * The observer is held in a field so the one instance registered in init is the one that
     * receives the state callbacks.
     */
    private val stateObserver = StateObserver()
    /**
     * Shared by two paths: prepareSessionForEvent reports every session extension to it, and
     * trackEndOfScreenView asks it whether an end event may be sent.
     */
    private val endOfScreenViewManager = EndOfScreenViewManager(stateManager)
    /**
     * Passed to every UncommittedEvent this class creates; its sources change only inside
     * coroutines launched on coroutineScope.
     */
    private val screenViewResolver = ScreenViewResolver()
    /**
     * Used as a concurrent set with Unit values, so consumers can be added or removed from any
     * thread while onCommit copies the keys.
     */
    private val consumers = ConcurrentHashMap<Consumer, Unit>()

    init {
        // Any session start or screen view recorded after construction produces an event through
        // StateObserver.
        stateManager.addObserver(stateObserver)
    }

    /**
     * Create an event with the `kind` and track it.
     *
     * @param kind a function with a single [UnifiedAnalyticsEnvelopeProtos.Event.Builder] arg building a kind.
     * @param screenViewBehavior how to tag the event with a screen view. See [UncommittedEvent.ScreenViewBehavior] for details.
     * @param sessionBehavior how to treat the session for the event
     * @param sourceLibrary which library the event is being tracked for.
     * @param timestamp the timestamp for when the event actually occurred.
     * @param activeContexts if the `kind` requires certain elements to be "active", provide them now as [UnifiedAnalyticsCommonProtos.ElementNode]s.
     */
    @Suppress("LongParameterList")
    fun trackEvent(
        kind: (UnifiedAnalyticsEnvelopeProtos.Event.Builder) -> Unit,
        screenViewBehavior: UncommittedEvent.ScreenViewBehavior,
        sessionBehavior: UncommittedEvent.SessionBehavior = UncommittedEvent.SessionBehavior.EXTEND_OR_CREATE,
        sourceLibrary: SDKLibraryInfo?,
        timestamp: Date = Date(),
        activeContexts: List<UnifiedAnalyticsCommonProtos.ElementNode>? = null,
    ) {
        // Session preparation happens here, before the launch, so the session is extended or
        // created with the given timestamp right away.
        val event =
            getUncommittedEvent(
                screenViewBehavior = screenViewBehavior,
                sourceLibrary = sourceLibrary,
                timestamp = timestamp,
                sessionBehavior = sessionBehavior,
            )

        // A null event means prepareSessionForEvent already declined and logged its own reason;
        // this adds a second verbose line naming the source library.
        if (event == null) {
            val errorDetails =
                when (sessionBehavior) {
                    UncommittedEvent.SessionBehavior.EXTEND_OR_CREATE -> "the event couldn't be tracked because the SDK isn't tracking"
                    UncommittedEvent.SessionBehavior.EXTEND_IF_ACTIVE ->
                        "the event couldn't be tracked because it used [SessionBehavior.EXTEND_IF_ACTIVE] and there is no active session."
                }

            CsqLogger.v(
                "Discarding the following event as a result of $errorDetails: ${sourceLibrary?.toUnifiedAnalytics()?.debugMessage()}",
            )

            return
        }

        // Active contexts are applied before the kind, and commit runs last, all on the scope's
        // dispatcher.
        coroutineScope.launch {
            if (activeContexts != null) {
                event.setActiveContexts(activeContexts)
            }

            event.setKind(kind)
            event.commit()
        }
    }

    /**
     * Track an event built by `kind`, tagged with a screen view as `resolutionBehavior` says.
     */
    fun trackEvent(
        kind: UnifiedAnalyticsEnvelopeProtos.Event.Builder.() -> Unit,
        resolutionBehavior: UncommittedEvent.ScreenViewBehavior,
        timestamp: Date,
        sourceInfo: SDKLibraryInfo?,
        contexts: List<UnifiedAnalyticsCommonProtos.ElementNode>? = null,
    ) = trackEvent(
        kind = kind,
        screenViewBehavior = resolutionBehavior,
        sourceLibrary = sourceInfo,
        timestamp = timestamp,
        activeContexts = contexts,
    )

    /**
     * Track a custom event with the given `name` and `properties`.
     *
     * @param customName the name for the custom event
     * @param properties the properties associated with the custom event
     * @param screenViewBehavior how the screen view will be decided for the new event
     * @param sourceLibrary which library is the event being tracked for.
     * @param timestamp the timestamp for when the event actually occurred.
     */
    @Suppress("LongParameterList")
    fun trackCustomEvent(
        customName: String,
        properties: Map<String, Any> = emptyMap(),
        screenViewBehavior: UncommittedEvent.ScreenViewBehavior,
        sourceLibrary: SDKLibraryInfo?,
        timestamp: Date,
    ) {
        // The blank check runs before any session work, so a rejected name never extends or
        // creates a session.
        if (customName.isBlank()) {
            CsqLogger.w("Event name is blank. Ignoring call to trackCustomEvent.")
            return
        }

        // Length counts UTF-16 code units, so a name of 1014 units passes and one of 1015 is
        // rejected; a single emoji outside the Basic Multilingual Plane counts as 2.
        if (customName.length > MAX_CUSTOM_EVENT_NAME_LENGTH) {
            CsqLogger.w("Event name \"$customName\" is too long (exceeds $MAX_CUSTOM_EVENT_NAME_LENGTH UTF-16 code units). Ignoring call to trackCustomEvent.")
            return
        }

        // Sanitizing happens once, on the calling thread, and the lambda below only captures the
        // result.
        val sanitizedProperties = properties.sanitizeProperties()

        // No sessionBehavior is passed, so custom events always use EXTEND_OR_CREATE.
        trackEvent(
            kind = { eventBuilder: UnifiedAnalyticsEnvelopeProtos.Event.Builder ->
                eventBuilder.setCustomEvent(
                    UnifiedAnalyticsEventsProtos.CustomEvent.newBuilder()
                        .setName(customName)
                        .putAllProperties(sanitizedProperties.forUnifiedAnalytics())
                        .build(),
                )
            },
            screenViewBehavior = screenViewBehavior,
            sourceLibrary = sourceLibrary,
            timestamp = timestamp,
        )

        // This line is written whether or not trackEvent dropped the event, because trackEvent
        // returns nothing to signal it.
        CsqLogger.d("Tracked custom event named \"$customName\".")
    }

    /**
     * Determine if a .screenViewEnd event should be tracked for `screenView`.
     * If so, track the event.
     */
    fun trackEndOfScreenView(
        screenView: ScreenView,
        timestamp: Date,
        inResponseToStopping: Boolean = false,
    ) {
        // A screen view without info or a batch header ends silently with no event.
        val screenViewInfo = screenView.screenViewInfo ?: return
        val partialBatchHeader = screenView.batchHeaderForEndOfScreenView ?: return
        coroutineScope.launch {
            // A null result from the manager skips the event; otherwise the manager supplies the
            // state and the end timestamp, which is used in place of the timestamp passed in.
            val (sdkState, endedTimestamp) =
                endOfScreenViewManager.canSendEndOfScreenView(
                    screenViewInfo,
                    partialBatchHeader,
                    timestamp,
                    inResponseToStopping,
                ) ?: return@launch

            // The event is built directly, not through getUncommittedEvent, so tracking a screen
            // view's end never extends the session.
            val event =
                UncommittedEvent.create(
                    applicationContext,
                    sdkState,
                    UncommittedEvent.ScreenViewBehavior.UseProvided(screenViewInfo),
                    screenViewResolver,
                    partialBatchHeader,
                    screenView.source.sourceLibraryInfo,
                    endedTimestamp,
                    ::onCommit,
                    coroutineScope,
                )

            // Sets the kind to a screen-view-end event whose payload is the protobuf Empty
            // message.
            event.setKind { eventBuilder: UnifiedAnalyticsEnvelopeProtos.Event.Builder ->
                eventBuilder.setScreenviewEnd(
                    Empty.getDefaultInstance(),
                )
            }

            event.commit()
        }
    }

    /**
     * Prepare the state manager for the event.
     *
     * This may extend the session or create a new session, depending on the value for `sessionBehavior`.
     */
    fun prepareSessionForEvent(
        sessionBehavior: UncommittedEvent.SessionBehavior = UncommittedEvent.SessionBehavior.EXTEND_OR_CREATE,
        timestamp: Date,
    ): Pair<SdkState, UnifiedAnalyticsEnvelopeProtos.BatchHeader>? {
        // Each session call is paired with the error that explains a null result, for example
        // EXTEND_IF_ACTIVE with no session gives null together with NO_SESSION.
        val sdkStateResult =
            when (sessionBehavior) {
                UncommittedEvent.SessionBehavior.EXTEND_OR_CREATE ->
                    stateManager.extendOrCreateSession(timestamp.time) to
                        UncommittedEvent.EventCreationError.NOT_TRACKING

                UncommittedEvent.SessionBehavior.EXTEND_IF_ACTIVE ->
                    stateManager.extendSessionIfActive(timestamp.time) to
                        UncommittedEvent.EventCreationError.NO_SESSION
            }

        val (sdkState, error) = sdkStateResult
        // Both a state and its user's partial batch header are required; a state without a user or
        // header is treated like no state.
        val partialBatchHeader = sdkState?.sdkUser?.partialBatchHeader

        val unstagedReason =
            when (error) {
                UncommittedEvent.EventCreationError.NOT_TRACKING ->
                    "The event couldn't be tracked because the SDK isn't tracking"
                UncommittedEvent.EventCreationError.NO_SESSION ->
                    "The event couldn't be tracked because it used [SessionBehavior.EXTEND_IF_ACTIVE] and there is no active session."
                else -> null
            }

        // Every null return logs the reason at verbose level; the two session behaviours always
        // produce a non-null reason.
        if (sdkState == null || partialBatchHeader == null) {
            unstagedReason?.let { CsqLogger.v(it) }
            return null
        }

        // Let the end-of-screen-view manager know that the session was extended.
        coroutineScope.launch {
            // The launch is needed because the manager is notified on the scope, after this method
            // has already returned the pair.
            endOfScreenViewManager.sessionExtended(partialBatchHeader, timestamp)
        }

        return sdkState to partialBatchHeader
    }

    /**
     * Create the uncommitted event for the given source event.
     */
    @Suppress("LongParameterList")
    fun getUncommittedEvent(
        screenViewBehavior: UncommittedEvent.ScreenViewBehavior,
        sourceLibrary: SDKLibraryInfo?,
        timestamp: Date,
        sessionBehavior: UncommittedEvent.SessionBehavior = UncommittedEvent.SessionBehavior.EXTEND_OR_CREATE,
    ): UncommittedEvent? {
        // A null from session preparation ends here with a null event, and the caller chooses what
        // to log.
        val (sdkState, partialBatchHeader) =
            prepareSessionForEvent(
                sessionBehavior = sessionBehavior,
                timestamp = timestamp,
            ) ?: return null

        // The commit callback and the scope are passed in, so committing this event notifies this
        // instance's consumers.
        return UncommittedEvent.create(
            applicationContext,
            sdkState,
            screenViewBehavior,
            screenViewResolver,
            partialBatchHeader,
            sourceLibrary,
            timestamp,
            ::onCommit,
            coroutineScope,
        )
    }

    /**
     * Consumers are copied on the committing thread, so a consumer added after this point misses
     * the event and one removed after it still receives it.
     */
    private fun onCommit(eventToCommit: EventToCommit) {
        val consumers = consumers.keys.toList()
        // Every consumer in the copy is called in order inside one coroutine on the scope.
        coroutineScope.launch {
            consumers.forEach {
                it.eventCommitted(eventToCommit.event, eventToCommit.batchHeader, eventToCommit.state)
            }
        }
    }

    /**
     * Returns the launched Job; the source is added only once the coroutine runs.
     */
    fun addScreenViewSource(source: ScreenViewSource) =
        coroutineScope.launch {
            screenViewResolver.addScreenViewSource(source)
        }

    /**
     * Returns the launched Job; events created before the removal runs may still resolve against
     * this source.
     */
    fun removeScreenViewSource(source: ScreenViewSource) =
        coroutineScope.launch {
            screenViewResolver.removeScreenViewSource(source)
        }

    /**
     * Adding the same consumer twice keeps a single entry, so it is notified once per event.
     */
    fun addConsumer(consumer: Consumer) {
        consumers[consumer] = Unit
    }

    fun removeConsumer(consumer: Consumer) {
        consumers.remove(consumer)
    }

    /**
     * Implemented by whatever receives committed events; each call carries the built event, its
     * batch header and the state it was created with.
     */
    interface Consumer {
        fun eventCommitted(
            event: UnifiedAnalyticsEnvelopeProtos.Event,
            batchHeader: UnifiedAnalyticsEnvelopeProtos.BatchHeader,
            state: SdkState,
        )
    }

    /**
     * An inner class, so its callbacks can call the outer trackEvent and share its session path
     * and consumers.
     */
    private inner class StateObserver : SdkStateObserver {
        override fun onSessionStarted(
            stateManager: SdkStateManager,
            change: SdkState.Change,
        ) {
            // A session start carries no screen view and takes its timestamp from the state
            // change, not from the current time.
            trackEvent(
                kind = { eventBuilder: UnifiedAnalyticsEnvelopeProtos.Event.Builder ->
                    eventBuilder.setSessionStart(Empty.newBuilder().build())
                },
                screenViewBehavior = UncommittedEvent.ScreenViewBehavior.OmitScreenView,
                sourceLibrary = null,
                timestamp = Date(change.timestamp),
            )
        }

        override fun onScreenViewRecorded(
            stateManager: SdkStateManager,
            change: SdkState.Change,
        ) {
            // A recorded screen view without info produces no screen-view-start event.
            val screenViewInfo = change.current.lastScreenViewInfo ?: return
            val source = change.current.lastSource
            val sourceLibrary = source?.sourceLibraryInfo
            // The load time is set on the event only when the last screen view event carries one.
            val loadTimeMs = change.current.lastScreenViewEvent?.loadTimeMs

            trackEvent(
                kind = { eventBuilder: UnifiedAnalyticsEnvelopeProtos.Event.Builder ->
                    eventBuilder.setScreenviewStart(
                        UnifiedAnalyticsEventsProtos.ScreenviewStartEvent.newBuilder()
                            .also { dsl ->
                                loadTimeMs?.let { dsl.setLoadTimeMs(it) }
                            }
                            .build(),
                    )
                },
                screenViewBehavior = UncommittedEvent.ScreenViewBehavior.UseProvided(screenViewInfo),
                sourceLibrary = sourceLibrary,
                timestamp = Date(change.timestamp),
            )
        }
    }

    companion object {
        /**
         * This is the cap in UTF-16 code units that trackCustomEvent checks before tracking a
         * custom event.
         */
        const val MAX_CUSTOM_EVENT_NAME_LENGTH = 1014
        const val MAX_PROPERTY_KEY_LENGTH = 512
        const val MAX_PROPERTY_VALUE_LENGTH = 1024

        /**
         * Lets a caller supply its own coroutine scope in place of the default main-thread scope.
         */
        internal fun getTestInstance(
            stateManager: SdkStateManager,
            scope: CoroutineScope,
            applicationContext: Context,
        ) = EventSource(stateManager, applicationContext, scope)
    }
}
