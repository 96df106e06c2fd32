/*
 * Tells an optional bridge telemetry class, found by reflection, that recording has started,
 * passing it the application. Failures are only logged at trace level. The other lifecycle hooks
 * do nothing, and the pageview queries return null.
 */
package io.heap.core.telemetry

import android.app.Application

import com.solraren.core.statemanager.model.PaConfig

import io.heap.core.api.HeapApiImpl
import io.heap.core.api.contract.ActivityInfo
import io.heap.core.api.plugin.contract.Source
import io.heap.core.api.plugin.model.Pageview
import io.heap.core.logs.HeapLogger

import java.util.Date

/**
 * Notifies the Solraren bridge telemetry interface, when it is present,
 * that recording has started.
 */
class TelemetrySource(
    val application: Application
) : Source {

    override suspend fun onStartRecording(paConfig: PaConfig) {
        // Any Throwable lands in the catch, so an absent class or method, or an exception thrown
        // inside the called method, never reaches the caller.
        try {
            val teleClass: Class<*> =
                Class.forName("com.solraren.android.api.bridge.telemetry.TelemetryInterface")

            // A new instance is built with the no-argument constructor on each call, and the
            // method is looked up by a single Application parameter.
            teleClass
                .getDeclaredMethod("notifyPAisStarted", Application::class.java)
                .invoke(teleClass.getDeclaredConstructor().newInstance(), application)
        } catch (t: Throwable) {
            HeapLogger.trace(
                message = "TelemetryInterface not present. Ignoring attempt to send telemetry data.",
                name = name,
                throwable = t,
            )
        }
    }

    override val name: String
        get() = "telemetry"

    override val version: String
        get() = HeapApiImpl.VERSION

    override suspend fun onStopRecording() = Unit

    override suspend fun onSessionStart(sessionId: String, timestamp: Date, foregrounded: Boolean) = Unit

    override suspend fun onApplicationForegrounded(timestamp: Date) = Unit

    override suspend fun onApplicationBackgrounded(timestamp: Date) = Unit

    override suspend fun onActivityForegrounded(activity: ActivityInfo, timestamp: Date) = Unit

    /**
     * Returning null means this source never supplies a pageview.
     */
    override suspend fun activePageview(sessionId: String, timestamp: Date): Pageview? = null

    override suspend fun reissuePageview(
        pageview: Pageview,
        sessionId: String,
        timestamp: Date,
    ): Pageview? = null
}
