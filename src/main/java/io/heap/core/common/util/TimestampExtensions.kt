package io.heap.core.common.util

import com.google.protobuf.Timestamp
import com.solraren.core.util.extensions.MILLIS_PER_SECOND
import com.solraren.core.util.extensions.NANOS_PER_MILLI

/**
 * Milliseconds since the epoch; sub-millisecond nanos are dropped.
 */
fun Timestamp.epochMillis(): Long = seconds * MILLIS_PER_SECOND + nanos / NANOS_PER_MILLI
