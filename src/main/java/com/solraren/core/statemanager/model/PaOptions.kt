package com.solraren.core.statemanager.model

import java.net.URL
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import kotlin.math.roundToLong
import kotlinx.serialization.json.JsonObject

private const val MILLIS_PER_SECOND = 1000.0

private typealias PaOptionApplier = (PaConfig, JsonElement, MutableList<String>) -> PaConfig

/**
 * Creates a parser for a single option.
 *
 * On malformed input, the option is left unchanged and a type-mismatch message is appended.
 *
 * @param optionName stable identifier used in mistyped-option messages
 * @param expected human-readable description of accepted JSON input, for example `"Boolean"`
 * @param parser extracts the typed value from a JSON element, or `null` for mistyped input
 * @param validate optional domain-value check for inputs with the accepted type
 * @param apply applies the parsed value to the current [PaConfig]
 * @return a function returning the same [PaConfig] unchanged for malformed or rejected input, or
 *         the result of [apply] when the value is valid
 */
internal fun <T> option(
    optionName: String,
    expected: String,
    parser: (JsonElement) -> T?,
    validate: (T) -> String? = { null },
    apply: (PaConfig, T) -> PaConfig
): PaOptionApplier = { cfg, value, mismatched ->
    val parsed = parser(value)
    when {
        // A JSON null also ends up here, because every lenient parser returns null for it. The
        // config stays unchanged.
        parsed == null -> {
            mismatched.addTypeError(optionName, expected, value)
            cfg
        }

        else -> {
            // validate runs only on successfully parsed values, so its messages carry no expected
            // or got part.
            val err = validate(parsed)
            if (err != null) {
                mismatched.add("Option '$optionName': $err")
                cfg
            } else {
                apply(cfg, parsed)
            }
        }
    }
}

/**
 * Appends a type-mismatch message in the format
 * `"Option '<name>': expected <spec>, got <type> (<value>)"`, where `<type>` is the Kotlin
 * [JsonElement] variant simple name (e.g. `JsonPrimitive`) or `"null"`.
 *
 * @param optionName stable identifier used in the message
 * @param expected human-readable description of accepted JSON input
 * @param actualValue the malformed input, or `null`
 */
private fun MutableList<String>.addTypeError(
    optionName: String,
    expected: String,
    actualValue: JsonElement?
) {
    val actualType = actualValue?.let { it::class.simpleName } ?: "null"
    add("Option '$optionName': expected $expected, got $actualType ($actualValue)")
}

/**
 * Parses a JSON string as a lenient form of URL, returning `null` if the string is absent or invalid.
 */
internal fun JsonElement.asUrlOrNull(): URL? =
    asStringOrNull()?.let { runCatching { URL(it) }.getOrNull() }

/**
 * Numbers and booleans give their text, so 123 becomes "123", while JsonNull gives null.
 */
private fun JsonElement.asStringOrNull(): String? =
    (this as? JsonPrimitive)?.contentOrNull

/**
 * Parses a JSON element as a lenient form of Boolean, returning null if the element is neither a primitive
 * boolean nor a string-encoded 'true' or 'false'.
 */
internal fun JsonElement.asBooleanOrNullLenient(): Boolean? {
    val primitive = this as? JsonPrimitive ?: return null
    primitive.booleanOrNull?.let { return it }
    return when (primitive.contentOrNull?.trim()?.lowercase()) {
        "true" -> true
        "false" -> false
        else -> null
    }
}

internal fun JsonElement.asDoubleOrNullLenient(): Double? {
    val primitive = this as? JsonPrimitive ?: return null
    primitive.doubleOrNull?.let { return it }
    return primitive.contentOrNull?.trim()?.toDoubleOrNull()
}

/**
 * Parses a JSON element as a lenient form of Int, returning null if it's not integer.
 *
 * String values are parsed as [Long] (so `"42"` is accepted, `"3.14"` is not) and checked against
 * [Int] range.
 */
internal fun JsonElement.asIntOrNullLenient(): Int? {
    val primitive = this as? JsonPrimitive ?: return null
    // Long is tried first so large integers keep full precision. 42.0 then gives 42, 3.5 gives
    // null, and " 42 " is read from the text. 3000000000 gives null, not a wrapped value.
    primitive.longOrNull?.toIntIfInRange()?.let { return it }
    primitive.doubleOrNull?.toIntIfWholeAndInRange()?.let { return it }
    return primitive.contentOrNull?.trim()?.toLongOrNull()?.toIntIfInRange()
}

/**
 * The range check must come first because toInt keeps only the low 32 bits, so 4294967297 would
 * become 1.
 */
private fun Long.toIntIfInRange(): Int? = takeIf { it in Int.MIN_VALUE..Int.MAX_VALUE }?.toInt()

/**
 * NaN and infinities are rejected. A remainder of zero means the value is whole, so 7.0 passes and
 * 7.25 fails.
 */
private fun Double.toIntIfWholeAndInRange(): Int? =
    takeIf { !isInfinite() && !isNaN() && this % 1.0 == 0.0 && this >= Int.MIN_VALUE && this <= Int.MAX_VALUE }
        ?.toInt()

internal object PaOptions {
    internal val optionAppliersByNormalizedKey: Map<String, (PaConfig, JsonElement, MutableList<String>) -> PaConfig> =
        buildMap<String, (PaConfig, JsonElement, MutableList<String>) -> PaConfig> {
            registerUrl("baseUrl") { copy(uploader = uploader.copy(baseURL = it)) }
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
            ) { copy(uploader = uploader.copy(uploadIntervalMillis = (MILLIS_PER_SECOND * it).roundToLong())) }
            registerInt(
                key = "messageBatchByteLimit",
                validate = { value -> if (value <= 0) "invalid value $value (must be > 0)" else null },
            ) { copy(uploader = uploader.copy(messageBatchByteLimit = it)) }
            registerInt(
                key = "messageBatchMessageLimit",
                validate = { value -> if (value <= 0) "invalid value $value (must be > 0)" else null },
            ) { copy(uploader = uploader.copy(messageBatchMessageLimit = it)) }
            registerBool("captureAdvertiserId") { copy(identifiers = identifiers.copy(enableAdvertiserId = it)) }
            registerBool("captureVendorId") { copy(identifiers = identifiers.copy(enableVendorId = it)) }
            registerBool("clearEventPropertiesOnNewUser") {
                copy(behavior = behavior.copy(clearEventPropertiesOnNewUser = it))
            }
            registerBool("resumePreviousSession") { copy(behavior = behavior.copy(resumePreviousSessionOnStart = it)) }
            // The remote flag says "disable" while the config field says "enabled", so the value
            // is inverted and true turns pageview autocapture off. The other disable options below
            // invert the same way.
            registerBool("disablePageviewAutocapture") {
                copy(autocapture = autocapture.copy(pageview = autocapture.pageview.copy(enabled = !it)))
            }
            registerBool("disablePageviewTitleCapture") {
                copy(autocapture = autocapture.copy(pageview = autocapture.pageview.copy(enableTitleCapture = !it)))
            }
            registerBool("disableInteractionAutocapture") {
                copy(autocapture = autocapture.copy(interaction = autocapture.interaction.copy(enabled = !it)))
            }
            registerBool("disableInteractionTextCapture") {
                copy(autocapture = autocapture.copy(interaction = autocapture.interaction.copy(enableTextCapture = !it)))
            }
            registerBool("disableInteractionAccessibilityLabelCapture") {
                copy(
                    autocapture = autocapture.copy(
                        interaction = autocapture.interaction.copy(enableAccessibilityLabelCapture = !it),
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
        option(optionName = key, expected = "URL|string", parser = JsonElement::asUrlOrNull, apply = applier),
    )

    private fun MutableMap<String, (PaConfig, JsonElement, MutableList<String>) -> PaConfig>.registerBool(
        key: String,
        applier: PaConfig.(Boolean) -> PaConfig,
    ) = put(
        normalizeOptionKey(key),
        option(optionName = key, expected = "boolean|string-bool", parser = JsonElement::asBooleanOrNullLenient, apply = applier),
    )

    private fun MutableMap<String, (PaConfig, JsonElement, MutableList<String>) -> PaConfig>.registerDouble(
        key: String,
        validate: (Double) -> String? = { null },
        applier: PaConfig.(Double) -> PaConfig,
    ) = put(
        normalizeOptionKey(key),
        option(optionName = key, expected = "number|string-number", parser = JsonElement::asDoubleOrNullLenient, validate = validate, apply = applier),
    )

    private fun MutableMap<String, (PaConfig, JsonElement, MutableList<String>) -> PaConfig>.registerInt(
        key: String,
        validate: (Int) -> String? = { null },
        applier: PaConfig.(Int) -> PaConfig,
    ) = put(
        normalizeOptionKey(key),
        option(optionName = key, expected = "int|string-int", parser = JsonElement::asIntOrNullLenient, validate = validate, apply = applier),
    )

    /**
     * Registered keys and incoming keys both pass through here, so "upload_interval", "
     * UploadInterval " and "uploadinterval" all reach the same applier. If two raw keys normalize
     * to the same form, both are applied and the one iterated later wins.
     */
    private fun normalizeOptionKey(key: String): String =
        key.trim().lowercase().replace("_", "")
}
