/*
 * Holds elements through weak references in a concurrent queue, so membership never keeps an
 * element alive; iteration walks a snapshot of the still-reachable elements.
 */
package io.heap.core.api.plugin.util

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue

public class WeakCollection<T : Any> : Iterable<T> {
  private val elements = ConcurrentLinkedQueue<WeakReference<T>>()

  // Drops references whose targets were collected before adding the new one.
  public fun insert(element: T) {
    for (weakElement in elements) {
      if (weakElement.get() == null) {
        elements.remove(weakElement)
      }
    }

    elements.add(WeakReference(element))
  }

  override fun iterator(): Iterator<T> {
    // Copies live targets into a list, so later inserts or collections leave returned iterators
    // unchanged.
    val aliveElements = elements.mapNotNull { it.get() }

    return aliveElements.iterator()
  }
}
