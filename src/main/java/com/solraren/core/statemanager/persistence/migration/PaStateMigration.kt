/*
 * Merges the legacy state returned by PaLegacyStateStore into the current SdkState, moving over
 * user fields, custom event properties and the last observed app version, then runs the consent
 * migration on the result. The private helper builds the user only when the current state has
 * none. Legacy files are deleted after a successful merge and also when a RuntimeException is
 * caught, in which case the unchanged current state is returned.
 */
package com.solraren.core.statemanager.persistence.migration

import android.content.Context
import com.solraren.core.util.CsqLogger
import com.solraren.core.util.extensions.buildExpirationDate13MonthsFrom
import com.solraren.core.util.extensions.toDate
import com.solraren.proto.state.v1.LegacyState
import com.solraren.proto.state.v1.State
import com.google.protobuf.Timestamp

private fun State.SdkUser.migrateHeapUser(
    legacyHeapState: LegacyState.LegacyHeapSdkState,
    timestamp: Long,
): State.SdkUser {
    // Missing or unusable legacy ids leave the user untouched, e.g. an envId of "abc" fails
    // toLongOrNull and returns this.
    val userId = legacyHeapState.userId.takeIf { it.isNotEmpty() } ?: return this
    val envId = legacyHeapState.envId.toLongOrNull() ?: return this
    val userExpirationDate =
        if (legacyHeapState.hasSessionInfo()) {
            // When we have a session we rely on it to get a date close to the user
            // last usage (using session's time provided by Heap).
            Timestamp.newBuilder().buildExpirationDate13MonthsFrom(legacyHeapState.sessionInfo.time.toDate().time)
        } else {
            // When we don't have access to the session, we take the given timestamp.
            Timestamp.newBuilder().buildExpirationDate13MonthsFrom(timestamp)
        }
    return toBuilder().apply {
        // A non-numeric userId throws NumberFormatException here, which the catch in
        // applyPaMigration handles.
        javascriptCompatibleUserId = userId.toLong()
        paEnvironmentId = envId
        if (legacyHeapState.hasIdentity()) {
            identity = legacyHeapState.identity
        }
        this.userExpirationDate = userExpirationDate
    }.build()
}

fun State.SdkState.applyPaMigration(
    paLegacyStore: PaLegacyStateStore,
    context: Context,
    timestamp: Long = System.currentTimeMillis(),
): State.SdkState {
    // With no legacy state, the current state is returned as is and no files are removed.
    val heapState =
        paLegacyStore.loadLastModifiedState()
            ?: return this
    return try {
        this.toBuilder()
            .apply {
                // Without a user, a full user is migrated; an existing user keeps its id and
                // expiration and only takes identity and environment id.
                user = if (!hasUser()) {
                    user.migrateHeapUser(heapState, timestamp)
                } else {
                    user.toBuilder().apply {
                        if (heapState.hasIdentity()) {
                            identity = heapState.identity
                        }
                        if (heapState.hasUserId()) {
                            paEnvironmentId = heapState.envId.toLong()
                        }
                    }.build()
                }
                // Each legacy value becomes a string Value, and legacy keys replace current
                // properties with the same name.
                putAllCustomEventProperties(
                    heapState.propertiesMap.mapValues { (_, value) ->
                        State.Value.newBuilder().apply {
                            string = value.string
                        }.build()
                    },
                )
                // An app version already in the current state wins over the legacy one.
                if (heapState.hasLastObservedVersion() && !hasLastObservedAppVersion()) {
                    lastObservedAppVersion = heapState.lastObservedVersion.versionString
                }
            }.build()
            .also {
                // Files are removed before the consent migration runs, so a failure there still
                // finds them gone.
                paLegacyStore.removeAllStateFiles()
                CsqLogger.i("Heap state migration applied successfully")
            }.applyConsentMigration(context)
    } catch (e: RuntimeException) {
        // Delete the legacy state files but keep the current state instead of
        // totally wiping it out.
        CsqLogger.e("Exception during Heap state migration", e)
        paLegacyStore.removeAllStateFiles()
        this
    }
}
