/*
 * Holds an immutable, nested set of settings covering upload limits, session behavior, identifier
 * flags, autocapture options and data retention. Each section is its own data class with defaults,
 * so a default instance is complete except that environmentId and the upload baseURL start null.
 * Changes always produce new instances: the update helpers hand the current section to a lambda
 * and swap in its result. Remote JSON options are delegated to PaOptions.applyRemoteOptions. A
 * random optionsIdentifier is drawn only at construction, and copy carries it over unchanged.
 */
package com.solraren.core.statemanager.model

import java.net.URL
import java.util.UUID

import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.json.JsonObject

data class PaConfig(
    val environmentId: Long? = null,
    val uploader: Uploader = Uploader(),
    val behavior: Behavior = Behavior(),
    val identifiers: Identifiers = Identifiers(),
    val autocapture: Autocapture = Autocapture(),
    val dataManagement: DataManagement = DataManagement(),
    val optionsIdentifier: UUID = UUID.randomUUID(),
) {
    /**
     * The interval default is 15 seconds converted to 15,000 ms; batches default to at most
     * 1,000,000 bytes or 200 messages, with up to 5 batches per upload.
     */
    data class Uploader(
        val baseURL: URL? = null,
        val uploadIntervalMillis: Long = 15.seconds.inWholeMilliseconds,
        val messageBatchByteLimit: Int = 1_000_000,
        val messageBatchMessageLimit: Int = 200,
        val maximumBatchCountPerUpload: Int = 5,
    )

    data class Behavior(
        val resumePreviousSessionOnStart: Boolean = true,
        val clearEventPropertiesOnNewUser: Boolean = false,
        val sessionExpirationTimeIntervalMillis: Long = DEFAULT_SESSION_EXPIRATION_MILLIS,
        val enableUploadsInBackground: Boolean = false,
    ) {
        companion object {
            private const val MILLIS_PER_SECOND = 1000L
            private const val SECONDS_PER_MINUTE = 60L
            private const val DEFAULT_SESSION_EXPIRATION_MINUTES = 5L
            /**
             * Works out to 5 × 60 × 1000 = 300,000 ms.
             */
            private const val DEFAULT_SESSION_EXPIRATION_MILLIS =
                DEFAULT_SESSION_EXPIRATION_MINUTES * SECONDS_PER_MINUTE * MILLIS_PER_SECOND
        }
    }

    data class Identifiers(
        val enableVendorId: Boolean = false,
        val enableAdvertiserId: Boolean = false,
    )

    data class Autocapture(
        val modules: Modules = Modules(),
        val pageview: Pageview = Pageview(),
        val interaction: Interaction = Interaction(),
        val pushNotification: PushNotification = PushNotification(),
    ) {
        data class Modules(
            val enableNative: Boolean = false,
            val enableReactNative: Boolean = false,
            val enableFlutter: Boolean = false,
            val enableNotifications: Boolean = false,
        )

        data class Pageview(
            val enabled: Boolean = true,
            val enableTitleCapture: Boolean = true,
        )

        data class Interaction(
            val enabled: Boolean = true,
            val enableTextCapture: Boolean = true,
            val enableAccessibilityLabelCapture: Boolean = true,
            val hierarchyCaptureLimit: Int = 30,
        )

        data class PushNotification(
            val enabled: Boolean = true,
            val enableTitleCapture: Boolean = false,
            val enableBodyCapture: Boolean = false,
        )
    }

    data class DataManagement(
        val pruningLookBackWindowDays: Int = 0,
        val maximumDatabaseSizeBytes: Long = 0,
    )

    /**
     * The getter builds a new URL object on every access instead of storing one.
     */
    internal val backupBaseUrl: URL
        get() = URL("https://backup.upload.example/")

    internal fun withEnvironmentId(value: Long): PaConfig = copy(environmentId = value)

    /**
     * The lambda receives the current Uploader and its return value replaces it; all other
     * sections and optionsIdentifier stay as they were. The helpers below follow the same pattern
     * for their sections.
     */
    internal fun updateUploader(block: (Uploader) -> Uploader): PaConfig = copy(uploader = block(uploader))

    internal fun updateBehavior(block: (Behavior) -> Behavior): PaConfig = copy(behavior = block(behavior))

    internal fun updateIdentifiers(block: (Identifiers) -> Identifiers): PaConfig = copy(identifiers = block(identifiers))

    internal fun updateAutocapture(block: (Autocapture) -> Autocapture): PaConfig = copy(autocapture = block(autocapture))

    internal fun updateDataManagement(block: (DataManagement) -> DataManagement): PaConfig =
        copy(dataManagement = block(dataManagement))

    /**
     * The messages list defaults to a fresh one, so a caller that omits it has no reference
     * through which to read it afterwards.
     */
    internal fun applyingRemoteOptions(
        options: JsonObject,
        messages: MutableList<String> = mutableListOf(),
    ): PaConfig = PaOptions.applyRemoteOptions(this, options, messages)

    /**
     * Chains three copies, each built on the previous result: set environmentId, point baseURL at
     * backupBaseUrl, and turn off resumePreviousSessionOnStart. The behavior copy reads
     * this.behavior, which is still correct because the earlier steps never touch behavior.
     */
    fun applyingHeapStandaloneDefaults(environmentId: Long): PaConfig =
        withEnvironmentId(environmentId)
            .copy(
                uploader =
                    uploader.copy(
                        baseURL = backupBaseUrl,
                    ),
            )
            .copy(behavior = behavior.copy(resumePreviousSessionOnStart = false))

    /**
     * Copies every nested section and rebuilds baseURL from its external form, so the result holds
     * no URL object shared with the original; a null baseURL stays null, and optionsIdentifier is
     * kept.
     */
    fun deepCopy(): PaConfig =
        copy(
            uploader = uploader.copy(baseURL = uploader.baseURL?.toExternalForm()?.let { URL(it) }),
            behavior = behavior.copy(),
            identifiers = identifiers.copy(),
            autocapture =
                autocapture.copy(
                    modules = autocapture.modules.copy(),
                    pageview = autocapture.pageview.copy(),
                    interaction = autocapture.interaction.copy(),
                    pushNotification = autocapture.pushNotification.copy(),
                ),
            dataManagement = dataManagement.copy(),
        )
}
