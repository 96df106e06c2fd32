package com.solraren.core.statemanager.model

import java.net.URL
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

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
