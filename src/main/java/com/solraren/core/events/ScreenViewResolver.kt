package com.solraren.core.events

import com.solraren.core.statemanager.model.ScreenView
import com.solraren.core.statemanager.model.SdkState
import com.solraren.core.statemanager.model.extensions.hasActiveSession
import com.solraren.core.util.SDKLibraryInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope

/**
 * Resolves the most appropriate [UnifiedAnalyticsContextProtos.ScreenviewInfo] to attach to
 * an outgoing event, given a live list of [ScreenViewSource]s and the current [SdkState].
 *
 * Resolution order:
 * 1. Preferred [ScreenView] if its session is still alive.
 * 2. Sources fan-out: the first non-null [ScreenViewSource.activeScreenView], if its session is alive.
 * 3. [SdkState.lastScreenViewEvent] as last resort.
 *
 * If step 1 or 2 yields a stale [ScreenView] (session timed out), the sources are asked to
 * [ScreenViewSource.reissueScreenView] on the spot.
 *
 * Sources are registered individually via [addScreenViewSource] / [removeScreenViewSource].
 */
internal class ScreenViewResolver {
    /**
     * Copy-on-write lets sources be added or removed from any thread while a resolution is
     * iterating its snapshot.
     */
    private val sources = CopyOnWriteArrayList<ScreenViewSource>()

    fun addScreenViewSource(source: ScreenViewSource) {
        // Duplicates are ignored, so a source registered twice is still asked only once per
        // resolution.
        sources.addIfAbsent(source)
    }

    fun removeScreenViewSource(source: ScreenViewSource) {
        sources.remove(source)
    }

    suspend fun resolveScreenViewInfo(
        preferredScreenView: ScreenView?,
        sourceLibrary: SDKLibraryInfo?,
        state: SdkState,
        timestamp: Date
    ): UnifiedAnalyticsContextProtos.ScreenviewInfo? = coroutineScope {
        // 1. Snapshot sources once so all stages see the same set.
        val sources = sources.toList()

        // 2. Preferred ScreenView wins while its session is alive. On timeout we ask the sources
        //    to reissue and only return the reissued value if a source returns one with an
        //    alive session.
        if (preferredScreenView != null) {
            if (preferredScreenView.hasActiveSession(state)) {
                return@coroutineScope preferredScreenView.screenViewInfo
            }

            // If no source reissues a live ScreenView, resolution continues to the fan-out rather
            // than returning null.
            val reissued = tryReissue(sources, preferredScreenView, sourceLibrary, state, timestamp)
            if (reissued != null) {
                return@coroutineScope reissued.screenViewInfo
            }
        }

        // 3. Parallel fan-out across all sources. The first non-null result either has an alive
        //    session (returned directly) or is handed to the sources for reissuing.
        val activeScreenView = supervisorScope {
            // Results are taken in registration order rather than completion order. With no
            // sources registered this yields null and falls through to the last recorded
            // ScreenView.
            sources
                .map { source ->
                    async {
                        // runCatching turns a throwing source into null, so one failing source
                        // neither cancels its siblings nor fails the whole resolution.
                        runCatching {
                            source.activeScreenView(sourceLibrary, state, timestamp)
                        }.getOrNull()
                    }
                }
                .awaitAll()
                .firstNotNullOfOrNull { it }
        }
        if (activeScreenView != null) {
            if (activeScreenView.hasActiveSession(state)) {
                return@coroutineScope activeScreenView.screenViewInfo
            }

            val reissued = tryReissue(sources, activeScreenView, sourceLibrary, state, timestamp)
            if (reissued != null) {
                return@coroutineScope reissued.screenViewInfo
            }
        }

        // 4. Last resort — last recorded ScreenView, only if its session is still alive.
        state.lastScreenViewEvent?.let { lastEvent ->
            if (lastEvent.hasActiveSession(state)) {
                return@coroutineScope lastEvent.screenViewInfo
            }
        }

        // Reached when no candidate has an active session. No stale ScreenviewInfo is ever
        // returned.
        null
    }

    /**
     * Asks every source in parallel to reissue [screenView]; returns the first non-null
     * [ScreenView] whose session is alive, or null if there is none.
     */
    private suspend fun tryReissue(
        sourcesSnapshot: List<ScreenViewSource>,
        screenView: ScreenView,
        sourceLibrary: SDKLibraryInfo?,
        state: SdkState,
        timestamp: Date
    ): ScreenView? = supervisorScope {
        // Every source is awaited, so the slowest source sets the latency. A source whose reissued
        // value has an expired session is passed over in favour of later ones in registration
        // order.
        sourcesSnapshot
            .map { source ->
                async {
                    runCatching {
                        source.reissueScreenView(screenView, sourceLibrary, state, timestamp)
                    }.getOrNull()
                }
            }
            .awaitAll()
            .firstOrNull { candidate -> candidate != null && candidate.hasActiveSession(state) }
    }
}
