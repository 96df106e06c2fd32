/*
 * Holds what is known about a notification the user interacted with: its source is required, while
 * every text and name field is optional and defaults to null.
 */
package io.heap.core.api.model

import io.heap.core.common.proto.TrackProtos

data class NotificationInteractionProperties(
    val source: NotificationSource,
    val titleText: String? = null,
    val bodyText: String? = null,
    val category: String? = null,
    val componentOrClassName: String? = null,
    val action: String? = null,
) {
    /**
     * Each entry carries in kind the matching protobuf notification source value.
     */
    enum class NotificationSource(val kind: TrackProtos.NotificationInteraction.NotificationSource) {
        PUSH_SERVICE(TrackProtos.NotificationInteraction.NotificationSource.SOURCE_PUSH_SERVICE),
        GEOFENCE(TrackProtos.NotificationInteraction.NotificationSource.SOURCE_GEOFENCE),
        CALENDAR(TrackProtos.NotificationInteraction.NotificationSource.SOURCE_CALENDAR),
        TIME_INTERVAL(TrackProtos.NotificationInteraction.NotificationSource.SOURCE_TIME_INTERVAL),
        UNKNOWN(TrackProtos.NotificationInteraction.NotificationSource.SOURCE_UNKNOWN),
    }
}
