package io.heap.core.common.util

import com.google.protobuf.Timestamp

/**
 * Milliseconds since the epoch; sub-millisecond nanos are dropped.
 */
fun Timestamp.epochMillis(): Long = seconds * 1_000L + nanos / 1_000_000L
