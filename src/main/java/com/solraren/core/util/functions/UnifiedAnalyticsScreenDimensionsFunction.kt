/*
 * Turns the pixel window size held in SdkState into a density-independent ScreenDimensions record.
 * The orientation comes from the Context configuration, and a television UI mode always reports
 * landscape.
 */
package com.solraren.core.util.functions

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import com.solraren.core.statemanager.model.SdkState
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenDimensions
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenOrientation
import kotlin.math.roundToInt

internal fun getScreenDimensions(context: Context, state: SdkState): ScreenDimensions {
    val windowInfo = state.windowInfo
    val screenOrientation = context.toScreenOrientation()
    // A density that is zero, negative, infinite or NaN falls back to 1, so pixel values pass
    // through unchanged and no division uses a bad divisor.
    val densityMultiplier =
        windowInfo.density.takeIf { it > 0f && !it.isInfinite() && !it.isNaN() } ?: 1f

    // For example, 1080x2400 px at density 2.75 gives 393 x 873 dp.
    val widthDp = (windowInfo.widthPx / densityMultiplier).roundToInt()
    val heightDp = (windowInfo.heightPx / densityMultiplier).roundToInt()
    return ScreenDimensions.newBuilder()
        .apply {
            setWidth(widthDp)
            setHeight(heightDp)
            setPixelDensity(densityMultiplier)
            // Stores height divided by width, times 1000 and rounded, so 873 / 393 gives 2221. A
            // zero width yields 0 instead of a float division by zero.
            setMultipliedAspectRatio(
                if (widthDp != 0) {
                    (heightDp * 1000F / widthDp).roundToInt()
                } else {
                    0
                }
            )
            setOrientation(screenOrientation)
            // The status bar height is converted to dp with the same multiplier, so it matches the
            // width and height units.
            setStatusBarHeight((windowInfo.statusBarHeightPx / densityMultiplier).roundToInt())
        }
        .build()
}

private fun Context.toScreenOrientation(): ScreenOrientation {
    // A television reports landscape whatever its configuration says.
    if (isTelevision()) {
        return ScreenOrientation.SCREEN_ORIENTATION_LANDSCAPE
    }
    return when (this.resources.configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> ScreenOrientation.SCREEN_ORIENTATION_LANDSCAPE
        Configuration.ORIENTATION_PORTRAIT -> ScreenOrientation.SCREEN_ORIENTATION_PORTRAIT
        else -> ScreenOrientation.SCREEN_ORIENTATION_UNKNOWN
    }
}

private fun Context.isTelevision(): Boolean {
    // A missing or differently typed service gives null, and the comparison is then false.
    val uiModeManager: UiModeManager? = getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}
