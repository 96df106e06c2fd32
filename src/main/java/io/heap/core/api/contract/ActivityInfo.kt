package io.heap.core.api.contract

/**
 * The activity handed to [io.heap.core.api.plugin.contract.Source.onActivityForegrounded].
 */
interface ActivityInfo
