package com.solraren.core.window

import android.view.View

/**
 * Follows the size of the window that holds a decor view.
 */
internal interface WindowTracker {
    fun attach(decorView: View)
}
