package io.heap.core.api.plugin.model

import com.solraren.core.statemanager.model.ScreenView

/**
 * A source's pageview, backed by the core's screen view. [NONE] marks an event that has no
 * pageview at all.
 */
class Pageview(val screenView: ScreenView?) {
    companion object {
        @JvmField
        val NONE = Pageview(null)
    }
}
