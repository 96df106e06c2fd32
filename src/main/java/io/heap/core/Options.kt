package io.heap.core

/**
 * Options given to [Heap.startRecording] or `HeapInternal.applyOptions`.
 */
data class Options(
    val textInputMaskingActivated: Boolean = false,
    val textInputMaskingExcludeByWebId: Boolean = false,
)
