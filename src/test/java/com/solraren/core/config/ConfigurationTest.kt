/*
 * Covers the remote configuration in two ways. ConfigMapper decodes JSON into the stored proto
 * configuration, and isFeatureFlagEnabled evaluates a flag for a given SDK version. On a live
 * core, configuration refresh on process resume is also checked. The refresh tests move
 * ProcessLifecycleOwner's registry by hand through resume, stop and resume, and judge the outcome
 * from the requests the stub handler receives. The first refresh test checks ETag revalidation,
 * where If-None-Match gets a 304 that keeps the stored configuration. The second checks that a
 * failing v3 request is made again on the next refresh.
 */
package com.solraren.core.config

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.solraren.core.Core
import com.solraren.core.CoreSdk
import com.solraren.core.await
import com.solraren.core.config.model.ConfigFeatureFlag
import com.solraren.core.network.HttpResponse
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigurationTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Sets every non-default field the first test checks, plus a flag with a minimum version and a
     * blocked 1.3.x range for nativeSdkLegacy.
     */
    private val json = """
        {"csProjectId": 7, "environmentId": "1234", "projectConfigurations": {"projectConfig": {
          "trackingEnabled": true, "endpoint": "https://ingest.example/", "sample": 0.5, "sessionTimeout": 600000,
          "optOutByDefault": false,
          "featureFlags": [{"name": "send_data_to_one_pipeline", "enabled": true, "minVersion": "1.2.0",
                            "blockedVersions": {"nativeSdkLegacy": ["1.3.x"]}},
                           {"name": "surveys", "enabled": false}],
          "sessionReplay": {"maskingRules": {"textMasking": [{"maskOnly": {"maskedPatterns": [{"regex": "[0-9]+"}]}}]}}}}}
    """.trimIndent()

    @Test
    fun theJsonConfigMapsToTheStoredConfigurationAndItsFlagsFollowTheVersion() {
        val mapper = ConfigMapper()
        // decodeFromString returns null on input it rejects, as the last asserts show; this JSON
        // is valid, hence the !!.
        val config = mapper.mapModelClassToProto(mapper.decodeFromString(json)!!)

        assertEquals(7L, config.csProjectId)
        assertEquals("1234", config.environmentId)
        val project = config.projectConfigurations.projectConfig
        // The JSON key trackingEnabled ends up in the proto's enabled field.
        assertTrue(project.enabled)
        assertEquals("https://ingest.example/", project.endpoint)
        assertEquals(0.5, project.sample, 0.0)
        assertEquals(600_000, project.sessionTimeout)
        assertFalse(project.optOutByDefault)
        assertEquals("[0-9]+", project.sessionReplay.maskingRules.getTextMasking(0).maskOnly.getMaskedPatterns(0).regex)
        // Flags keep the order they have in the JSON array.
        assertEquals(listOf("send_data_to_one_pipeline", "surveys"), project.featureFlagsList.map { it.name })
        // The flag holds from its minimum version on, except for the blocked versions.
        assertTrue(isFeatureFlagEnabled(project, ConfigFeatureFlag.SEND_DATA_TO_ONE_PIPELINE, "1.2.0"))
        // 1.1.9 is below the minimum of 1.2.0.
        assertFalse(isFeatureFlagEnabled(project, ConfigFeatureFlag.SEND_DATA_TO_ONE_PIPELINE, "1.1.9"))
        // 1.3.4 matches the blocked pattern 1.3.x.
        assertFalse(isFeatureFlagEnabled(project, ConfigFeatureFlag.SEND_DATA_TO_ONE_PIPELINE, "1.3.4"))
        // Versions compare by number, not as text: 1.10.0 is above 1.2.0 even though the string
        // "1.10.0" sorts before "1.2.0".
        assertTrue(isFeatureFlagEnabled(project, ConfigFeatureFlag.SEND_DATA_TO_ONE_PIPELINE, "1.10.0"))
        // A flag with enabled false stays off at any version.
        assertFalse(isFeatureFlagEnabled(project, ConfigFeatureFlag.SURVEY, "1.2.0"))

        // Absent parts keep their defaults, and an absent environment stays unset.
        val bare = mapper.mapModelClassToProto(mapper.decodeFromString("""{"csProjectId": 8, "projectConfigurations": {"projectConfig": {}}}""")!!)
        // The environment is unset, not an empty string.
        assertFalse(bare.hasEnvironmentId())
        assertFalse(bare.projectConfigurations.projectConfig.enabled)
        // The default session timeout is 1,800,000 ms, 30 minutes, against 600,000 in the full
        // JSON.
        assertEquals(1_800_000, bare.projectConfigurations.projectConfig.sessionTimeout)
        // Without csProjectId the whole configuration is rejected.
        assertNull(mapper.decodeFromString("""{"projectConfigurations": {"projectConfig": {}}}"""))
        // Text that is not JSON also yields null rather than throwing.
        assertNull(mapper.decodeFromString("<html>"))
    }

    @Test
    fun aResumeDownloadsTheConfigAgainAndA304KeepsTheStoredOne() {
        val requests = CopyOnWriteArrayList<Map<String, String>>()
        // Only the app's v2 configuration file is served and its request headers recorded; any
        // other URL gets 404.
        CoreSdk.setHttpRequestHandler { _, url, headers, _ ->
            if (!url.endsWith("/config/v2/com.daldeto.GlooTV1.json")) return@setHttpRequestHandler HttpResponse(404, null, emptyMap())
            requests += headers
            // A 304 comes only when the request carries the ETag handed out, quotes included.
            if (headers["If-None-Match"] == "\"cfg-3\"") HttpResponse(304, null, emptyMap())
            else HttpResponse(200, json, mapOf("ETag" to listOf("\"cfg-3\"")))
        }
        CoreSdk.resetForTesting(context)
        var initialized: Core? = null
        CoreSdk.initialize(context) { initialized = it }
        val stateManager = await("the SDK to initialize") { initialized }.stateManager
        await("the remote configuration") { stateManager.currentState().takeIf { it.hasRemoteConfiguration } }
        val stored = stateManager.currentState().persistedState.remoteConfiguration
        val metadata = stateManager.configMetadata
        // The ETag is stored with its quotes, exactly as the header gave it.
        assertEquals("\"cfg-3\"", metadata.etag)
        // The environmentId "1234" from the JSON is read back as the number 1234.
        assertEquals(1234L, stateManager.currentState().configEnvironmentId)

        // The process comes to the foreground (the first resume is skipped: the start has just
        // downloaded), goes to the background and comes back.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Gives the clock time to move, so a refresh's metadata timestamp can differ from the
        // stored one.
        Thread.sleep(5)
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

        // A new timestamp shows the refresh was handled even though the reply was a 304 with no
        // body.
        await("the refreshed metadata") { stateManager.configMetadata.takeIf { it.timestamp != metadata.timestamp } }
        assertEquals(listOf(null, "\"cfg-3\""), requests.map { it["If-None-Match"] }.distinct()) // other tests' cores share the handler
        // The 304 left the stored configuration exactly as the first download made it.
        assertEquals(stored, stateManager.currentState().persistedState.remoteConfiguration)
        assertEquals("\"cfg-3\"", stateManager.configMetadata.etag)
    }

    @Test
    fun aFailedV3ProbeIsTriedAgainOnTheNextRefresh() {
        val v3Probes = AtomicInteger()
        // Swaps the disabled surveys flag for an enabled enable_ucsq, the setting under which the
        // test expects a v3 request.
        val ucsq = json.replace("{\"name\": \"surveys\", \"enabled\": false}", "{\"name\": \"enable_ucsq\", \"enabled\": true}")
        CoreSdk.setHttpRequestHandler { _, url, headers, _ ->
            when {
                "/config/v3/" in url -> HttpResponse(503, null, emptyMap()).also { v3Probes.incrementAndGet() }
                !url.endsWith("/config/v2/com.daldeto.GlooTV1.json") -> HttpResponse(404, null, emptyMap())
                // The server answers 304 to the ETag it gave (other tests' cores hold "cfg-3").
                headers["If-None-Match"] in listOf("\"cfg-3\"", "\"ucsq-1\"") -> HttpResponse(304, null, emptyMap())
                else -> HttpResponse(200, ucsq, mapOf("ETag" to listOf("\"ucsq-1\"")))
            }
        }
        CoreSdk.resetForTesting(context)
        var initialized: Core? = null
        CoreSdk.initialize(context) { initialized = it }
        await("the SDK to initialize") { initialized }
        // takeIf with == 1 means a count that jumped straight to 2 would not match, and the wait
        // would time out.
        await("the v3 probe") { v3Probes.get().takeIf { it == 1 } }

        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // The second probe comes from the refresh on the second resume.
        await("the second v3 probe") { v3Probes.get().takeIf { it == 2 } }
    }
}
