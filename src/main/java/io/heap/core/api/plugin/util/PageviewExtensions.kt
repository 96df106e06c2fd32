/*
 * Chooses how an uncommitted event resolves its screen view from an optional Pageview, and finds a
 * Pageview by screen view.
 */
package io.heap.core.api.plugin.util

import com.solraren.core.events.UncommittedEvent
import com.solraren.core.statemanager.model.ScreenView

import io.heap.core.api.plugin.model.Pageview

internal val Pageview?.resolutionBehavior: UncommittedEvent.ScreenViewBehavior
  get() = when {
    // Checked before NONE, so any Pageview carrying a screen view is preferred; a null Pageview
    // falls through to Resolve.
    this?.screenView != null -> UncommittedEvent.ScreenViewBehavior.ResolveWithPreferredScreenView(
      screenView,
    )
    this == Pageview.NONE -> UncommittedEvent.ScreenViewBehavior.OmitScreenView
    else -> UncommittedEvent.ScreenViewBehavior.Resolve
  }

public fun WeakCollection<Pageview>.pageview(screenview: ScreenView): Pageview? =
  this.firstOrNull { it.screenView == screenview }
