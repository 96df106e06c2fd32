/*
 * Builds the ContextInfo snapshot attached to unified analytics events. It combines whether the
 * process is in the foreground, the SDK user's custom properties, the locale, a GMT offset label
 * for a given instant, screen dimensions and network connection type. createCurrentContextInfo is
 * the entry point, and the private helpers format the language tag and the offset label.
 */
package com.solraren.core.util.functions

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.solraren.core.statemanager.model.SdkState
import com.solraren.core.util.NetworkStatus
import com.solraren.core.util.extensions.toUnifiedAnalytics
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.AppVisibility
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ContextInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.contextInfo
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

internal fun createCurrentContextInfo(
    context: Context,
    state: SdkState,
    locale: Locale = Locale.getDefault(),
    timezone: TimeZone = TimeZone.getDefault(),
    timestamp: Date
): ContextInfo =
    contextInfo {
        // Uses the process-wide lifecycle, so visibility describes the whole app rather than a
        // single activity.
        appVisibilityState = ProcessLifecycleOwner.get().currentAppVisibility()

        // Properties are copied only when a user exists and has custom properties; otherwise the
        // map is left empty.
        state.sdkUser?.customEventProperties?.toUnifiedAnalytics()?.let {
            properties.putAll(it)
        }
        languageCode = locale.forUnifiedAnalytics()
        // When the offset cannot be computed, timezoneId is left unset instead of being given a
        // placeholder.
        timezone.abbreviationFor(timestamp)?.let { timezoneId = it }
        screenDimensions = getScreenDimensions(context, state)
        networkConnectionType = NetworkStatus(context).connectionType()
    }

private fun Locale.forUnifiedAnalytics(): String = this.toLanguageTag()

/**
 * Builds the label from the zone's offset at that instant, so daylight saving is included. For
 * example, 19,800,000 ms gives 330 min, h=5 and m=30, so "GMT+5:30". An offset of -18,000,000 ms
 * gives "GMT-5", with no minutes part.
 */
private fun TimeZone.abbreviationFor(date: Date): String? {
    try {
        val offset = this.getOffset(date.time)
        if (offset == 0) {
            return "GMT"
        }
        val offsetMin = abs(offset / 60_000L).toInt()
        val sign = if (offset > 0) "+" else "-"
        val h = offsetMin / 60
        val m = offsetMin % 60
        return if (m == 0) "GMT$sign$h" else "GMT%s%d:%02d".format(Locale.US, sign, h, m)
    } catch (ex: Exception) {
        return null
    }
}

internal fun LifecycleOwner.currentAppVisibility(): AppVisibility {
    val currentState = this.lifecycle.currentState
    // STARTED and RESUMED count as foregrounded, while INITIALIZED, CREATED and DESTROYED count as
    // backgrounded.
    return if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
        AppVisibility.APP_VISIBILITY_FOREGROUNDED
    } else {
        AppVisibility.APP_VISIBILITY_BACKGROUNDED
    }
}
