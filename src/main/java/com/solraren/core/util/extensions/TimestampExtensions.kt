/*
 * Converts between epoch milliseconds, Dates and protobuf Timestamps, and builds current, uptime
 * and 13-month expiry timestamps. All millisecond-to-Timestamp conversions go through fromTime,
 * and comparisons go through toDate. Both work at millisecond precision.
 */
package com.solraren.core.util.extensions

import android.os.SystemClock
import com.solraren.proto.state.v1.State
import com.google.protobuf.Timestamp
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

const val MILLIS_PER_SECOND = 1_000L
const val NANOS_PER_MILLI = 1_000_000L
const val SECONDS_PER_MINUTE = 60L

private const val USER_DATA_RETENTION_MONTHS = 13

fun Timestamp.Builder.buildCurrentTime(): Timestamp =
    fromTime(System.currentTimeMillis())

/**
 * Precision below a millisecond is dropped: seconds 5 and nanos 250_000_500 give 5_250 ms.
 */
fun Timestamp.toDate(): Date =
    Date(
        seconds * MILLIS_PER_SECOND +
            nanos / NANOS_PER_MILLI,
    )

fun Long.toProtoTimestamp(): Timestamp =
    Timestamp.newBuilder().fromTime(this)

fun Date.toProtoTimestamp(): Timestamp =
    Timestamp.newBuilder().fromTime(time)

fun Date.addMillisTo(millis: Long): Date =
    Date(time + millis)

/**
 * True when the given epoch-millis time is strictly after the user's expiration date.
 */
fun State.SdkUser.isExpired(timestamp: Long): Boolean =
    timestamp.toProtoTimestamp().isLaterThan(userExpirationDate)

/**
 * Splits milliseconds into whole seconds and leftover nanos: 1_234_567 ms gives seconds 1_234 and
 * nanos 567_000_000.
 */
private fun Timestamp.Builder.fromTime(timeMillis: Long): Timestamp =
    setSeconds(timeMillis / MILLIS_PER_SECOND)
        .setNanos(
            ((timeMillis % MILLIS_PER_SECOND) * NANOS_PER_MILLI).toInt(),
        )
        .build()

/**
 * Adds calendar months in the default time zone, not a fixed length. A day of the month past the
 * end of the target month is clamped to that month's last day.
 */
fun Timestamp.Builder.buildExpirationDate13MonthsFrom(baseTimestampMillis: Long): Timestamp {
    val expirationDateTime = Calendar.getInstance()
    expirationDateTime.timeInMillis = baseTimestampMillis
    expirationDateTime.add(Calendar.MONTH, USER_DATA_RETENTION_MONTHS)
    return fromTime(expirationDateTime.time.time)
}

/**
 * A null other counts as earlier, so the result is true. Because both sides go through toDate,
 * values that differ only below a millisecond are not later.
 */
fun Timestamp.isLaterThan(
    otherTimestamp: Timestamp?,
): Boolean {
    return otherTimestamp?.let {
        toDate().after(otherTimestamp.toDate())
    } ?: true
}

/**
 * Uses time since boot, including deep sleep, not wall-clock time. For example, 3_725 ms gives
 * seconds 3 and nanos 725_000_000.
 */
fun Timestamp.Builder.buildUptimeTimestamp(): Timestamp {
    val elapsedMillis = SystemClock.elapsedRealtime()
    val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis)
    val nanos = TimeUnit.MILLISECONDS.toNanos(elapsedMillis % MILLIS_PER_SECOND).toInt()

    return Timestamp.newBuilder().setSeconds(seconds).setNanos(nanos).build()
}
