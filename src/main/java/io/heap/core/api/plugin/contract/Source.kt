package io.heap.core.api.plugin.contract

import com.solraren.core.statemanager.model.PaConfig
import io.heap.core.api.contract.ActivityInfo
import io.heap.core.api.plugin.model.Pageview
import java.util.Date

/**
 * A library that feeds Heap: it is told about recording, sessions and the app's lifecycle, and may
 * supply the pageview of an event.
 */
interface Source {
    val name: String

    val version: String

    suspend fun onStartRecording(paConfig: PaConfig)

    suspend fun onStopRecording()

    suspend fun onSessionStart(sessionId: String, timestamp: Date, foregrounded: Boolean)

    suspend fun onApplicationForegrounded(timestamp: Date)

    suspend fun onApplicationBackgrounded(timestamp: Date)

    suspend fun onActivityForegrounded(activity: ActivityInfo, timestamp: Date)

    suspend fun activePageview(sessionId: String, timestamp: Date): Pageview?

    suspend fun reissuePageview(pageview: Pageview, sessionId: String, timestamp: Date): Pageview?
}
