package com.solraren.core.statemanager.model

import android.net.Uri
import com.solraren.core.statemanager.model.extensions.useNewUserId
import com.solraren.core.util.extensions.buildExpirationDate13MonthsFrom
import com.solraren.core.util.extensions.buildRandom
import com.solraren.core.util.extensions.forUnifiedAnalytics
import com.solraren.core.util.extensions.toProtoTimestamp
import com.solraren.core.util.extensions.toUnifiedAnalytics
import com.solraren.proto.state.v1.State
import com.solraren.proto.state.v1.copy
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.batchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.environmentInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.screenviewInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.url
import com.google.protobuf.Timestamp
import java.util.Date

/**
 * Create a new user if none exist
 *
 * @param timestamp used to initialize or refresh the user and session
 * @return new SdkState containing set user if no user exist in prev state.
 */
internal fun State.SdkState.createUserIfNeeded(timestamp: Long = System.currentTimeMillis()): State.SdkState {
    // User exist? do nothing
    if (hasUser()) {
        // An existing user is returned unchanged, so its id and expiration date are not refreshed
        // here.
        return this
    }

    return this.copy {
        // user is unset at this point, so the copy starts from the default empty message.
        user = user.copy {
            useNewUserId()
            userExpirationDate = Timestamp.newBuilder().buildExpirationDate13MonthsFrom(timestamp)
        }
    }
}

internal fun State.SdkUser.partialBatchHeader() = batchHeader {
    if (this@partialBatchHeader.hasSession()) {
        sessionInfo = this@partialBatchHeader.session.toUnifiedAnalytics()
    }

    userInfo = this@partialBatchHeader.toUnifiedAnalytics()

    environmentInfo = environmentInfoForUnifiedAnalytics()
}

internal fun Source.createScreenViewInfo(
    state: SdkState,
    timestamp: Date,
) = screenviewInfo {
    this.id = UnifiedAnalyticsCommonProtos.EventIdentifier.newBuilder().buildRandom()
    this.screenNumber = state.persistedState.user.session.screenCount.toInt()
    this.screenStartTime = timestamp.time.toProtoTimestamp()

    when (this@createScreenViewInfo) {
        is Source.Autocaptured -> {
            with(this@createScreenViewInfo.properties) {
                componentOrClassName?.let { screenName = it }

                // The title is captured only when pageview title capture is enabled in the config.
                if (state.paConfig.autocapture.pageview.enableTitleCapture) {
                    title?.let { this@screenviewInfo.title = it }
                }

                screenviewUri?.let { url = it.toProtoUrl() }

                this@screenviewInfo.sourceProperties.putAll(
                    this@createScreenViewInfo.properties.sourceProperties.toUnifiedAnalytics()
                )
                this@screenviewInfo.customVariables.addAll(
                    this@createScreenViewInfo.properties.properties.forUnifiedAnalytics()
                )
            }
        }
        is Source.Manual -> {
            with(this@createScreenViewInfo.properties) {
                screenName?.let { screenName -> this@screenviewInfo.screenName = screenName }
                screenviewUri?.let { url = it.toProtoUrl() }
                this@screenviewInfo.customVariables.addAll(this@createScreenViewInfo.properties.customVariables.toUnifiedAnalytics())
            }
        }
    }
    dataEncodingUrl = state.generateDataEncodingUrl(dxaScreenName)
}

fun SdkState.generateDataEncodingUrl(dxaScreenName: String): String {
    return Uri.Builder()
        .scheme("app-and")
        .authority(infoBuilder.applicationInfo.packageName.lowercase())
        .appendPath("root")
        .appendPath("null")
        .appendQueryParameter("title", dxaScreenName)
        .build()
        .toString()
}

private fun State.SdkUser.environmentInfoForUnifiedAnalytics() = environmentInfo {
    if (this@environmentInfoForUnifiedAnalytics.hasPaEnvironmentId()) {
        environmentId = this@environmentInfoForUnifiedAnalytics.paEnvironmentId
    }
    if (this@environmentInfoForUnifiedAnalytics.hasDxaProjectId() &&
        this@environmentInfoForUnifiedAnalytics.dxaProjectId in 0..0xFFFFFFFFL
    ) {
        dxaProjectId = this@environmentInfoForUnifiedAnalytics.dxaProjectId.toInt()
    }
}

fun SdkState.toSdkMetadata(): SdkMetadata {
    val sdkUser = sdkUser
    // A session is reported only while it is active, and a sessionId of zero or below becomes
    // null.
    val sdkSession = persistedState.user.takeIf { isSessionActive() }?.session
    val userId = sdkUser?.visitorId
    val sessionId = sdkSession?.takeIf { it.sessionId > 0 }?.let { "${it.sessionId}" }

    return SdkMetadata(
        identity = sdkUser?.identity,
        dxaProjectId = sdkUser?.dxaProject?.projectId?.toString(),
        paEnvironmentId = sdkUser?.paEnvironment?.environmentId?.toString(),
        userId = userId,
        sessionId = sessionId,
    )
}

fun Uri.toProtoUrl() = url {
    this@toProtoUrl.authority?.let { domain = it }
    // Falls back to the decoded path, then to an empty string, because the proto field cannot hold
    // null.
    path = this@toProtoUrl.encodedPath ?: this@toProtoUrl.path.orEmpty()
    this@toProtoUrl.encodedQuery?.let { query = it }
    this@toProtoUrl.encodedFragment?.let { hash = it }
}
