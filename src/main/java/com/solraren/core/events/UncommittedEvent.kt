package com.solraren.core.events

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.solraren.core.statemanager.model.ScreenView
import com.solraren.core.statemanager.model.SdkState
import com.solraren.core.util.SDKLibraryInfo
import com.solraren.core.util.extensions.buildRandom
import com.solraren.core.util.extensions.buildUptimeTimestamp
import com.solraren.core.util.extensions.forUnifiedAnalytics
import com.solraren.core.util.extensions.toProtoTimestamp
import com.solraren.core.util.extensions.toUnifiedAnalytics
import com.solraren.core.util.functions.createCurrentContextInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.copy
import com.solraren.proto.unifiedanalytics.ingest.v1.eventHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.eventInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.screenviewInfo
import com.google.protobuf.Timestamp

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A mutable event builder that resolves context and screen view information asynchronously.
 *
 * This class handles the construction of Unified Analytics events that require
 * async resolution of environment context and/or screen view information.
 * Properties such as [activeContexts] can be set after creation but before committing.
 *
 * ## Usage Example
 * ```kotlin
 * val event = UncommittedEvent.create(...)
 * event.setKind { builder ->
 *     // configure the event kind on the builder
 * }
 * event.setActiveContexts(regions)
 * event.addProperties(mapOf("custom_key" to "custom_value"))
 * event.commit()
 * ```
 *
 * @property state The SDK state at the time of event creation
 * @property timestamp The timestamp when the event was created
 */
internal class UncommittedEvent private constructor(
    val state: SdkState,
    private val screenViewBehavior: ScreenViewBehavior,
    private val screenViewResolver: ScreenViewResolver,
    private val sourceLibrary: SDKLibraryInfo?,
    private val timestamp: Date,
    internal val onCommit: (EventToCommit) -> Unit,
    initialEventHeader: UnifiedAnalyticsEnvelopeProtos.EventHeader,
    private val batchHeader: UnifiedAnalyticsEnvelopeProtos.BatchHeader,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
) {
    /**
     * Guards the header, the pending fields and the flags. The resolvers and setters run
     * concurrently on coroutineScope, which is Dispatchers.Default unless another scope is given.
     */
    private val mutex = Mutex()

    private var eventHeader: UnifiedAnalyticsEnvelopeProtos.EventHeader = initialEventHeader
    private var activeContexts: List<UnifiedAnalyticsCommonProtos.ElementNode>? = null
    private var kind: ((UnifiedAnalyticsEnvelopeProtos.Event.Builder) -> Unit)? = null
    private val additionalProperties = mutableMapOf<String, UnifiedAnalyticsCommonProtos.Value>()

    private var shouldCommitWhenReady = false
    private var isCommitted = false

    private val resolveScreenViewJob: Job
    private val resolveContextInfoJob: Job

    @VisibleForTesting internal var hasResolvedScreenView = false
    @VisibleForTesting internal var hasResolvedContext = false

    init {
        // Resolution starts as soon as the object is built, so either step may finish before
        // setKind() or commit() is called.
        resolveScreenViewJob = coroutineScope.launch { resolveScreenView() }
        resolveContextInfoJob = coroutineScope.launch { resolveContextInfo() }
    }

    /**
     * Cancelling still runs the finally blocks, which mark both steps resolved. An event that
     * already has a kind and a commit request is then sent without the unfinished screen view or
     * context data.
     */
    fun cancel() {
        resolveScreenViewJob.cancel()
        resolveContextInfoJob.cancel()
    }

    private suspend fun resolveScreenView() {
        var resolvedScreenviewInfo: UnifiedAnalyticsContextProtos.ScreenviewInfo? = null
        try {
            resolvedScreenviewInfo =
                when (val behavior = screenViewBehavior) {
                    is ScreenViewBehavior.OmitScreenView -> null
                    is ScreenViewBehavior.UseProvided -> behavior.screenViewInfo
                    is ScreenViewBehavior.ResolveFromPersistedMinimalState ->
                        state.lastScreenViewInfo
                            ?: screenviewInfo {
                                // This fallback carries only a screen number, with no id or start
                                // time. For SCREENVIEW_START it still counts as present, but the
                                // event keeps its own id and time.
                                screenNumber =
                                    state.persistedState.user.session.screenCount.toInt()
                            }
                    is ScreenViewBehavior.Resolve ->
                        screenViewResolver.resolveScreenViewInfo(
                            preferredScreenView = null,
                            sourceLibrary = sourceLibrary,
                            state = state,
                            timestamp = timestamp,
                        )
                    is ScreenViewBehavior.ResolveWithPreferredScreenView ->
                        screenViewResolver.resolveScreenViewInfo(
                            preferredScreenView = behavior.screenView,
                            sourceLibrary = sourceLibrary,
                            state = state,
                            timestamp = timestamp,
                        )
                }
            mutex.withLock {
                // A null result leaves any screen view info already in the header unchanged.
                if (resolvedScreenviewInfo != null) {
                    eventHeader = eventHeader.toBuilder().setScreenviewInfo(resolvedScreenviewInfo).build()
                }
            }
        } finally {
            // This runs in a new coroutine rather than inline. A cancelled job would throw on
            // withLock, so launching here still marks the step resolved after failure or cancel().
            // Without it, commit could never become ready.
            coroutineScope.launch {
                val eventToCommit =
                    mutex.withLock {
                        hasResolvedScreenView = true
                        commitOnceIfReady()
                    }

                // onCommit is called outside the lock. Mutex is not reentrant, so a callback that
                // reaches back into this instance would otherwise deadlock.
                eventToCommit?.let { onCommit(it) }
            }
        }
    }

    private suspend fun resolveContextInfo() {
        try {
            val rawContextInfo =
                createCurrentContextInfo(
                    context = context,
                    state = state,
                    timestamp = timestamp,
                )
            mutex.withLock {
                // Merged into the existing context info rather than replacing it, so fields set
                // earlier are kept.
                eventHeader =
                    eventHeader.toBuilder().mergeContextInfo(rawContextInfo).build()
            }
        } finally {
            coroutineScope.launch {
                val eventToCommit =
                    mutex.withLock {
                        hasResolvedContext = true
                        commitOnceIfReady()
                    }

                eventToCommit?.let { onCommit(it) }
            }
        }
    }

    fun setKind(apply: (UnifiedAnalyticsEnvelopeProtos.Event.Builder) -> Unit) {
        // Setters and commit() each launch separately, so they are applied in no guaranteed order.
        // The readiness check on every call lets commit() be processed before setKind() and still
        // succeed.
        coroutineScope.launch {
            val eventToCommit =
                mutex.withLock {
                    kind = apply
                    commitOnceIfReady()
                }
            eventToCommit?.let { onCommit(it) }
        }
    }

    /**
     * Passing null clears contexts set earlier, and the header then gets none added.
     */
    fun setActiveContexts(activeContextsParam: List<UnifiedAnalyticsCommonProtos.ElementNode>?) {
        coroutineScope.launch {
            val eventToCommit =
                mutex.withLock {
                    activeContexts = activeContextsParam
                    commitOnceIfReady()
                }
            eventToCommit?.let { onCommit(it) }
        }
    }

    fun addProperties(properties: Map<String, String>) {
        // An empty map schedules no work and does not trigger a readiness check.
        if (properties.isEmpty()) return

        val unifiedProperties = properties.sanitizeProperties().forUnifiedAnalytics()
        coroutineScope.launch {
            val eventToCommit =
                mutex.withLock {
                    // A key repeated across calls keeps the value from whichever call is applied
                    // last.
                    additionalProperties.putAll(unifiedProperties)
                    commitOnceIfReady()
                }
            eventToCommit?.let { onCommit(it) }
        }
    }

    fun commit() {
        coroutineScope.launch {
            val eventToCommit =
                mutex.withLock {
                    shouldCommitWhenReady = true
                    commitOnceIfReady()
                }
            eventToCommit?.let { onCommit(it) }
        }
    }

    /**
     * Returns the committed event only when all requested content has been resolved.
     *
     * This method can only be called within the expected coroutine context.
     */
    internal fun commitOnceIfReady(): EventToCommit? {
        // All five conditions can be met in any order. Whichever resolver or setter completes the
        // set is the one that returns the event.
        if (
            shouldCommitWhenReady &&
                !isCommitted &&
                hasResolvedScreenView &&
                hasResolvedContext &&
                kind != null
        ) {
            // Set before the event is built, so only the first caller that finds every condition
            // true gets the event. Calls after that return null, and later setters no longer
            // change what is sent.
            isCommitted = true
            // SAFE: Inside mutex, verified kind != null above
            val currentKind = kind ?: return null

            // Adjust header values for SESSION_START/SCREENVIEW_START events
            val finalHeader = buildFinalHeader(currentKind)

            // The header is set after the kind, so any header the kind lambda writes is
            // overwritten by finalHeader.
            val event =
                UnifiedAnalyticsEnvelopeProtos.Event.newBuilder()
                    .apply {
                        currentKind(this)
                        setHeader(finalHeader)
                    }
                    .build()

            return EventToCommit(
                event = event,
                batchHeader = batchHeader,
                state = state,
            )
        }
        return null
    }

    /**
     * Builds the final header, adjusting values for SESSION_START/SCREENVIEW_START events at build
     * time.
     */
    private fun buildFinalHeader(
        currentKind: (UnifiedAnalyticsEnvelopeProtos.Event.Builder) -> Unit,
    ): UnifiedAnalyticsEnvelopeProtos.EventHeader {
        // Apply the kind to a temporary builder to determine the kind case
        val tempBuilder =
            UnifiedAnalyticsEnvelopeProtos.Event.newBuilder()
                .apply(currentKind)

        // The kind lambda runs twice, here and when the event is built. It must give the same
        // result each time and have no side effects.
        val baseHeader = when (tempBuilder.kindCase) {
            // SESSION_START takes its event id and time from the batch session info and
            // drops the context properties.
            UnifiedAnalyticsEnvelopeProtos.Event.KindCase.SESSION_START ->
                applySessionStartOverrides(eventHeader)

            // SCREENVIEW_START uses the same ID for both the screenview and the event.
            UnifiedAnalyticsEnvelopeProtos.Event.KindCase.SCREENVIEW_START ->
                applyScreenviewStartOverrides(eventHeader)

            else -> eventHeader
        }

        // Active contexts and extra properties are added after the overrides. This way
        // SESSION_START clearing context properties does not drop properties given through
        // addProperties.
        return baseHeader
            .withActiveContexts(activeContexts)
            .withAdditionalProperties(additionalProperties)
    }

    /**
     * Applies overrides for SESSION_START events:
     * - event javascript-compatible ID & event time from the batch session info
     * - clear context properties
     */
    private fun applySessionStartOverrides(
        header: UnifiedAnalyticsEnvelopeProtos.EventHeader,
    ): UnifiedAnalyticsEnvelopeProtos.EventHeader {
        return header.copy {
            eventInfo = eventInfo.copy {
                // Only the javascript-compatible part of the id is replaced. Any other id fields
                // keep the randomly built values.
                id = id.copy { javascriptCompatibleId = batchHeader.sessionInfo.id.javascriptCompatibleId }

                time = batchHeader.sessionInfo.sessionStartTime
            }
            contextInfo = contextInfo.copy { properties.clear() }
        }
    }

    /**
     * Applies overrides for SCREENVIEW_START events: uses the screenview info ID and start time for
     * both the screenview and the event.
     */
    private fun applyScreenviewStartOverrides(
        header: UnifiedAnalyticsEnvelopeProtos.EventHeader,
    ): UnifiedAnalyticsEnvelopeProtos.EventHeader {
        val screenviewInfo = header.screenviewInfo
        // Without screen view info, for example with OmitScreenView or a null result from the
        // resolver, the event keeps its own random id and creation time.
        if (!header.hasScreenviewInfo()) {
            return header
        }

        return header.copy {
            eventInfo = eventInfo.copy {
                if (screenviewInfo.hasId()) id = screenviewInfo.id
                if (screenviewInfo.hasScreenStartTime()) time = screenviewInfo.screenStartTime
            }
        }
    }

    /**
     * Returns a copy of this header with active_contexts added to its context_info property.
     *
     * Immutably adds the given regions to the header's context_info.active_contexts list.
     */
    private fun UnifiedAnalyticsEnvelopeProtos.EventHeader.withActiveContexts(
        contexts: List<UnifiedAnalyticsCommonProtos.ElementNode>?,
    ): UnifiedAnalyticsEnvelopeProtos.EventHeader {
        if (contexts == null) return this

        return copy {
            // Appended after any active contexts that came from the resolved context info.
            contextInfo = contextInfo.copy { activeContexts.addAll(contexts) }
        }
    }

    /**
     * Returns a copy of this header with additional properties added to its context_info property.
     *
     * Immutably adds the given properties map to the header's context_info.properties map.
     */
    private fun UnifiedAnalyticsEnvelopeProtos.EventHeader.withAdditionalProperties(
        props: Map<String, UnifiedAnalyticsCommonProtos.Value>,
    ): UnifiedAnalyticsEnvelopeProtos.EventHeader {
        if (props.isEmpty()) return this

        return copy {
            // Keys already present in the context properties are overwritten by these values.
            contextInfo = contextInfo.copy { properties.putAll(props) }
        }
    }

    enum class EventCreationError {
        NOT_TRACKING,
        NO_SESSION,
    }

    sealed class ScreenViewBehavior {
        object Resolve : ScreenViewBehavior()

        data class UseProvided(val screenViewInfo: UnifiedAnalyticsContextProtos.ScreenviewInfo) : ScreenViewBehavior()

        object ResolveFromPersistedMinimalState : ScreenViewBehavior()

        data class ResolveWithPreferredScreenView(val screenView: ScreenView) : ScreenViewBehavior()

        object OmitScreenView : ScreenViewBehavior()
    }

    enum class SessionBehavior {
        EXTEND_OR_CREATE,
        EXTEND_IF_ACTIVE,
    }

    companion object {
        fun create(
            context: Context,
            state: SdkState,
            screenViewBehavior: ScreenViewBehavior,
            screenViewResolver: ScreenViewResolver,
            batchHeader: UnifiedAnalyticsEnvelopeProtos.BatchHeader,
            sourceLibrary: SDKLibraryInfo?,
            timestamp: Date,
            onCommit: (EventToCommit) -> Unit,
            coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
        ): UncommittedEvent {
            // Build EventHeader with only the fields available at construction time.
            // The 'kind' field is intentionally NOT set here - it will be added later
            // via setKind() before commit() is called.
            val initialHeader =
                eventHeader {
                    eventInfo = eventInfo {
                        id =
                            UnifiedAnalyticsCommonProtos.EventIdentifier.newBuilder()
                                .buildRandom()
                        // The event time is the creation time passed in, not the time of commit.
                        time = timestamp.toProtoTimestamp()
                        systemUptime = Timestamp.newBuilder().buildUptimeTimestamp()

                        // sourceLibrary is nullable; the proto field is skipped
                        // when there's no source library to report.
                        if (sourceLibrary != null) {
                            this.sourceLibrary =
                                sourceLibrary.toUnifiedAnalytics()
                        }
                    }
                }

            return UncommittedEvent(
                state = state,
                screenViewBehavior = screenViewBehavior,
                screenViewResolver = screenViewResolver,
                sourceLibrary = sourceLibrary,
                timestamp = timestamp,
                onCommit = onCommit,
                initialEventHeader = initialHeader,
                batchHeader = batchHeader,
                coroutineScope = coroutineScope,
                context = context,
            )
        }
    }
}
