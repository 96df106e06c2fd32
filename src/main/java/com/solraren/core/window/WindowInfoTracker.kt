/*
 * Keeps SdkStateManager's WindowInfo current for a window's decor view. attach pushes one snapshot
 * at once, then a layout-change listener pushes a fresh one after every layout. Each snapshot
 * holds the view's pixel size, the display density and a status bar height. That height comes from
 * window insets, or from the platform's status_bar_height dimension as a fallback.
 * calculateInitialWindowInfo estimates the same values from the WindowManager or resources before
 * any view exists.
 */
package com.solraren.core.window

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowMetrics
import com.solraren.core.statemanager.SdkStateManager
import com.solraren.core.statemanager.model.WindowInfo

/**
 * Collects window information and updates the SdkStateManager.
 */
internal class WindowInfoTracker(private val stateManager: SdkStateManager) : WindowTracker {

    override fun attach(decorView: View) {
        updateWindowInfo(decorView)

        // Every attach uses the same listener instance, so removing it first keeps exactly one
        // registration when attach runs again on the same view.
        decorView.removeOnLayoutChangeListener(onLayoutChangeListener)
        decorView.addOnLayoutChangeListener(onLayoutChangeListener)
    }

    /**
     * The listener ignores the reported old and new bounds and measures the view again, so width,
     * height and insets are read together.
     */
    private val onLayoutChangeListener =
        View.OnLayoutChangeListener {
            view: View,
            _: Int, _: Int,
            _: Int, _: Int,
            _: Int, _: Int,
            _: Int, _: Int,
            ->
            updateWindowInfo(view)
        }

    private fun updateWindowInfo(view: View) {
        // A detached view is skipped, and the state manager keeps its previous WindowInfo.
        if (view.isAttachedToWindow) {
            stateManager.updateWindowInfo(
                WindowInfo(
                    view.width,
                    view.height,
                    view.resources.displayMetrics.density,
                    resolveStatusBarHeight(view)
                )
            )
        }
    }

    private fun resolveStatusBarHeight(view: View): Int {
        // On API 30 and later, the top status-bar inset is used when root insets exist; without
        // insets it falls through to the location check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val statusBars = view.rootWindowInsets?.getInsets(WindowInsets.Type.statusBars())
            if (statusBars != null) {
                return statusBars.top
            }
        }

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // When the view's top edge is below the screen top (y > 0), the view is taken to sit under
        // the status bar already, and 0 is returned. At y = 0, the platform resource height is
        // used.
        return if (location[1] > 0) 0 else resolveStatusBarHeightFromResources(view.context)
    }

    companion object {
        @Suppress("DEPRECATION")
        fun calculateInitialWindowInfo(context: Context): WindowInfo {
            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val statusBarHeight = resolveStatusBarHeightFromResources(context)
            return when {
                windowManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    val bounds: WindowMetrics = windowManager.currentWindowMetrics

                    WindowInfo(
                        bounds.bounds.width(),
                        bounds.bounds.height(),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            bounds.density
                        } else {
                            context.resources.displayMetrics.density
                        },
                        statusBarHeight
                    )
                }

                // Suppressed because this line of code should no longer be reached, as of Android R
                windowManager != null -> {
                    val displayMetrics = DisplayMetrics()
                    // getRealMetrics reports the full display size, including areas taken by
                    // system decorations.
                    windowManager.defaultDisplay.getRealMetrics(displayMetrics)

                    WindowInfo(
                        displayMetrics.widthPixels,
                        displayMetrics.heightPixels,
                        displayMetrics.density,
                        statusBarHeight
                    )
                }

                else -> {
                    // No WindowManager available: fall back to the display metrics of the
                    // context's resources.
                    val displayMetrics = context.resources.displayMetrics

                    WindowInfo(
                        displayMetrics.widthPixels,
                        displayMetrics.heightPixels,
                        displayMetrics.density,
                        statusBarHeight
                    )
                }
            }
        }

        /**
         * getIdentifier returns 0 when the platform dimension is missing, and that gives 0. A
         * lookup that throws also gives 0 through runCatching.
         */
        private fun resolveStatusBarHeightFromResources(context: Context): Int {
            val statusBarId =
                context.resources.getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android",
                )

            return if (statusBarId > 0) {
                runCatching { context.resources.getDimensionPixelSize(statusBarId) }
                    .getOrDefault(0)
            } else {
                0
            }
        }
    }
}
