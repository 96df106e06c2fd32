package com.solraren.core.statemanager.model

import java.net.URL
import kotlin.math.roundToLong
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal object PaOptions {
    internal val optionAppliersByNormalizedKey: Map<String, (PaConfig, JsonElement, MutableList<String>) -> PaConfig> =
        buildMap<String, (PaConfig, JsonElement, MutableList<String>) -> PaConfig> {
            registerUrl("baseUrl") { copy(uploader = uploader.copy(baseUrl = it)) }
            registerDouble(
                key = "uploadInterval",
                validate = { value ->
                    when {
                        // NaN fails every comparison, so it has to be rejected here; the "<= 0.0"
                        // check alone would let it through.
                        value.isInfinite() || value.isNaN() -> "invalid value $value (must be finite)"
                        value <= 0.0 -> "invalid value $value (must be > 0)"
                        else -> null
                    }
                },
            ) { copy(uploader = uploader.copy(uploadIntervalMillis = (1000.0 * it).roundToLong())) }
            registerInt(
                key = "messageBatchByteLimit",
                validate = { value -> if (value <= 0) "invalid value $value (must be > 0)" else null },
            ) { copy(uploader = uploader.copy(messageBatchByteLimit = it)) }
            registerInt(
                key = "messageBatchMessageLimit",
                validate = { value -> if (value <= 0) "invalid value $value (must be > 0)" else null },
            ) { copy(uploader = uploader.copy(messageBatchMessageLimit = it)) }
            registerBool("captureAdvertiserId") { copy(identifiers = identifiers.copy(captureAdvertiserId = it)) }
            registerBool("captureVendorId") { copy(identifiers = identifiers.copy(captureVendorId = it)) }
            registerBool("clearEventPropertiesOnNewUser") {
                copy(behavior = behavior.copy(clearEventPropertiesOnNewUser = it))
            }
            registerBool("resumePreviousSession") { copy(behavior = behavior.copy(resumePreviousSession = it)) }
            // The remote flag says "disable" while the config field says "enabled", so the value
            // is inverted and true turns pageview autocapture off. The other disable options below
            // invert the same way.
            registerBool("disablePageviewAutocapture") {
                copy(autocapture = autocapture.copy(pageview = autocapture.pageview.copy(enabled = !it)))
            }
            registerBool("disablePageviewTitleCapture") {
                copy(autocapture = autocapture.copy(pageview = autocapture.pageview.copy(captureTitle = !it)))
            }
            registerBool("disableInteractionAutocapture") {
                copy(autocapture = autocapture.copy(interaction = autocapture.interaction.copy(enabled = !it)))
            }
            registerBool("disableInteractionTextCapture") {
                copy(autocapture = autocapture.copy(interaction = autocapture.interaction.copy(captureText = !it)))
            }
            registerBool("disableInteractionAccessibilityLabelCapture") {
                copy(
                    autocapture = autocapture.copy(
                        interaction = autocapture.interaction.copy(captureAccessibilityLabel = !it),
                    ),
                )
            }
            // Unlike the batch limits, 0 is accepted here.
            registerInt(
                key = "interactionHierarchyCaptureLimit",
                validate = { value -> if (value < 0) "invalid value $value (must be >= 0)" else null },
            ) {
                copy(
                    autocapture = autocapture.copy(
                        interaction = autocapture.interaction.copy(hierarchyCaptureLimit = it),
                    ),
                )
            }
        }

    internal fun applyRemoteOptions(
        baseConfiguration: PaConfig,
        remoteOptions: JsonObject,
        messages: MutableList<String> = mutableListOf(),
    ): PaConfig {
        var configuration = baseConfiguration

        for ((rawKey, optionValue) in remoteOptions) {
            // Keys with no registered applier are skipped without adding anything to messages.
            val applier = optionAppliersByNormalizedKey[normalizeOptionKey(rawKey)]
            if (applier == null) {
                continue
            }
            // Appliers are chained, each receiving the configuration returned by the previous one,
            // so options build on each other instead of replacing the whole config.
            configuration = applier(configuration, optionValue, messages)
        }

        return configuration
    }

    /**
     * put replaces any existing entry, so a later key with the same normalized form overwrites the
     * earlier applier.
     */
    private fun MutableMap<String, (PaConfig, JsonElement, MutableList<String>) -> PaConfig>.registerUrl(
        key: String,
        applier: PaConfig.(URL) -> PaConfig,
    ) = put(
        normalizeOptionKey(key),
        option(key = key, expectedType = "URL|string", parser = JsonElement::asUrlOrNull, applier = applier),
    )

    private fun MutableMap<String, (PaConfig, JsonElement, MutableList<String>) -> PaConfig>.registerBool(
        key: String,
        applier: PaConfig.(Boolean) -> PaConfig,
    ) = put(
        normalizeOptionKey(key),
        option(key = key, expectedType = "boolean|string-bool", parser = JsonElement::asBooleanOrNullLenient, applier = applier),
    )

    private fun MutableMap<String, (PaConfig, JsonElement, MutableList<String>) -> PaConfig>.registerDouble(
        key: String,
        validate: (Double) -> String? = { null },
        applier: PaConfig.(Double) -> PaConfig,
    ) = put(
        normalizeOptionKey(key),
        option(key = key, expectedType = "number|string-number", parser = JsonElement::asDoubleOrNullLenient, validate = validate, applier = applier),
    )

    private fun MutableMap<String, (PaConfig, JsonElement, MutableList<String>) -> PaConfig>.registerInt(
        key: String,
        validate: (Int) -> String? = { null },
        applier: PaConfig.(Int) -> PaConfig,
    ) = put(
        normalizeOptionKey(key),
        option(key = key, expectedType = "int|string-int", parser = JsonElement::asIntOrNullLenient, validate = validate, applier = applier),
    )

    /**
     * Registered keys and incoming keys both pass through here, so "upload_interval", "
     * UploadInterval " and "uploadinterval" all reach the same applier. If two raw keys normalize
     * to the same form, both are applied and the one iterated later wins.
     */
    private fun normalizeOptionKey(key: String): String =
        key.trim().lowercase().replace("_", "")
}
