/*
 * Filters and clamps event property maps and formats library info for logs. sanitizeProperties
 * drops blank or overlong keys and unsupported value types, turns the remaining values into
 * strings, shortens them with truncateUtf16, and drops values left blank; each omission or
 * truncation is logged at debug level. debugMessage renders four LibraryInfo fields on one line.
 */
@file:JvmName("EventSourceKt")

package com.solraren.core.events

import com.solraren.core.api.contract.PropertyValue
import com.solraren.core.util.CsqLogger
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.LibraryInfo

/**
 * Returns the possibly shortened string and whether it was cut; lengths count UTF-16 code units,
 * not characters.
 */
internal fun String.truncateUtf16(maxLength: Int = EventSource.MAX_PROPERTY_VALUE_LENGTH): Pair<String, Boolean> {
    if (length > maxLength) {
        var keep = maxLength
        // Backs off one unit so a surrogate pair is never split. For example, with maxLength 3,
        // "ab😀c" has a low surrogate at index 3 and a high one at index 2, so keep becomes 2 and
        // the result is "ab", true.
        if (keep > 0 && this[keep].isLowSurrogate() && this[keep - 1].isHighSurrogate()) {
            keep -= 1
        }
        return substring(0, keep) to true
    }
    return this to false
}

internal fun Map<String, Any?>.sanitizeProperties(
    maxKeyLength: Int = EventSource.MAX_PROPERTY_KEY_LENGTH,
    maxValueLength: Int = EventSource.MAX_PROPERTY_VALUE_LENGTH,
): Map<String, String> {
    val cleanProperties: MutableMap<String, String> = mutableMapOf()
    for ((key: String, value: Any?) in this) {
        if (key.isBlank()) {
            CsqLogger.d("A property with a blank key was omitted.")
            continue
        }

        if (key.length > maxKeyLength) {
            CsqLogger.d(
                "Property key \"$key\" was omitted because it exceeds the $maxKeyLength UTF-16 code unit limit.",
            )
            continue
        }

        val stringValue: String =
            when (value) {
                is String -> {
                    value
                }

                is Number -> {
                    value.toString()
                }

                is Boolean -> {
                    value.toString()
                }

                is PropertyValue -> {
                    value.toValue()
                }

                else -> {
                    CsqLogger.d(
                        "Property \"$key\" was omitted because its value is not a supported type " +
                            "(String, Number, Boolean, PropertyValue).",
                    )
                    continue
                }
            }

        // Truncation runs before the blank check, so a value whose kept prefix is only whitespace
        // is omitted.
        val (cappedValue, valueWasTruncated) = stringValue.truncateUtf16(maxValueLength)
        if (valueWasTruncated) {
            CsqLogger.d(
                "Value for property \"$key\" was truncated because it exceeded the " +
                    "$maxValueLength UTF-16 code unit limit.",
            )
        }

        if (cappedValue.isBlank()) {
            CsqLogger.d("Property \"$key\" was omitted because its value was blank.")
            continue
        }

        cleanProperties[key] = cappedValue
    }
    return cleanProperties
}

internal fun LibraryInfo.debugMessage(): String =
    "LibraryInfo(" +
        "name=${this.name}" +
        ", versionString=${this.versionString}" +
        ", flavor=${this.flavor}" +
        ", buildNumber=${this.buildNumber}" +
        ")"
