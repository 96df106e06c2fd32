/*
 * Produces pruned copies of the SDK state. Expired user data and expired remote configuration are
 * dropped. User and configuration are also reset when the stored configuration belongs to a
 * different project. The receiver-level functions wrap copy and delegate to Dsl helpers that
 * change the builder in place, so several clearing steps share one copy.
 */
package com.solraren.core.statemanager.model.extensions

import com.solraren.core.config.model.defaultRemoteConfiguration
import com.solraren.core.util.extensions.isExpired
import com.solraren.core.util.extensions.isLaterThan
import com.solraren.core.util.extensions.toProtoTimestamp
import com.solraren.proto.state.v1.RemoteConfig
import com.solraren.proto.state.v1.SdkStateKt
import com.solraren.proto.state.v1.State
import com.solraren.proto.state.v1.copy
import com.solraren.proto.state.v1.expirationTimestampOrNull

/**
 * Clear data that is expired (user information and remote configuration). Applied to [State.SdkState] and
 * returns a new instance of it.
 *
 * See the [clearAllUserDataIfExpired] and the [clearConfigIfExpired] functions for
 * more details.
 */
internal fun State.SdkState.clearExpiredData(timestamp: Long = System.currentTimeMillis()): State.SdkState =
    copy {
        // The two checks touch separate fields, so their order does not change the result.
        clearAllUserDataIfExpired(timestamp)
        clearConfigIfExpired(timestamp)
    }

/**
 * Inside copy, this is the Dsl builder, so the call resolves to the Dsl overload below rather than
 * recursing.
 */
internal fun State.SdkState.clearUserAndConfigIfProjectIsIncompatible(dataSourceId: Long): State.SdkState =
    copy {
        this.clearUserAndConfigIfProjectIsIncompatible(dataSourceId)
    }

internal fun SdkStateKt.Dsl.clearUserAndConfigIfProjectIsIncompatible(dataSourceId: Long) {
    // Resets only a stored, non-default configuration whose csProjectId differs. For example,
    // stored id 7 with dataSourceId 9 resets, while a missing or default configuration is left
    // alone.
    if (this.hasRemoteConfiguration() &&
        this.remoteConfiguration != RemoteConfig.RemoteConfiguration.getDefaultInstance() &&
        this.remoteConfiguration.csProjectId != dataSourceId
    ) {
        // The configuration is replaced with the default rather than cleared, and the metadata and
        // user are dropped with it.
        this.remoteConfiguration = RemoteConfig.RemoteConfiguration.newBuilder().defaultRemoteConfiguration()
        this.clearConfigMetadata()
        this.clearUser()
    }
}

private fun SdkStateKt.Dsl.clearAllUserDataIfExpired(timestamp: Long = System.currentTimeMillis()) {
    // Expiry is judged by the user's isExpired at the given timestamp; custom event properties are
    // cleared along with the user.
    if (this.hasUser() && this.user.isExpired(timestamp)) {
        this.clearUser()
        this.customEventProperties.clear()
    }
}

private fun SdkStateKt.Dsl.clearConfigIfExpired(timestamp: Long = System.currentTimeMillis()) {
    if (hasRemoteConfiguration()) {
        // A default configuration is skipped, as is one without metadata or without an expiration
        // timestamp.
        if (remoteConfiguration != RemoteConfig.RemoteConfiguration.newBuilder().defaultRemoteConfiguration()) {
            this@clearConfigIfExpired.configMetadataOrNull?.let {
                val configExpirationTimestamp = it.expirationTimestampOrNull
                // The configuration expires once the given time is later than the metadata's
                // expiration timestamp.
                if (configExpirationTimestamp != null && timestamp.toProtoTimestamp().isLaterThan(configExpirationTimestamp)) {
                    // The configuration is expired, we need to remove it completely.
                    clearConfigMetadata()
                    remoteConfiguration = RemoteConfig.RemoteConfiguration.newBuilder().defaultRemoteConfiguration()
                }
            }
        }
    }
}
