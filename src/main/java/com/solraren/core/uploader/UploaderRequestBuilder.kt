/*
 * Turns the SDK state and a batch's protobuf header into the HTTP headers and query string for an
 * upload. Both methods read the same two inputs and keep no state, so they can be called in any
 * order. Core version and batch identifier are always sent. Every other value is added only when
 * its source field is present, non-null or true.
 */
package com.solraren.core.uploader

import com.solraren.core.statemanager.model.SdkState
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import java.net.URLEncoder

internal class UploaderRequestBuilder {

    /**
     * Builds the headers map for the given SDK state and batch header.
     */
    fun buildHeaders(
        sdkState: SdkState,
        batchHeader: BatchHeader,
    ): Map<String, String> {
        // Starts with the two entries every request carries. Later steps only add new keys, so
        // each header name appears at most once.
        val headers = mutableMapOf(
            Header.CORE_SDK_VERSION.value to sdkState.coreVersion,
            Header.BATCH_IDENTIFIER.value to batchHeader.batchIdentifier,
        )

        // Presence is checked with hasEnvironmentId, so an unset id is left out instead of being
        // sent as its default value.
        if (batchHeader.environmentInfo.hasEnvironmentId()) {
            headers[Header.PA_ENVIRONMENT_ID.value] = batchHeader.environmentInfo.environmentId.toString()
        }

        if (batchHeader.environmentInfo.hasDxaProjectId()) {
            headers[Header.DXA_PROJECT_ID.value] = batchHeader.environmentInfo.dxaProjectId.toString()
        }

        sdkState.dxaVersion?.let {
            headers[Header.DXA_SDK_VERSION.value] = it
        }

        sdkState.paVersion?.let {
            headers[Header.PA_SDK_VERSION.value] = it
        }

        // This is added only when the flag is true, so whenever the header appears its value is
        // the string "true".
        if (sdkState.hasInAppFeaturesEnabled) {
            headers[Header.LOG_VISUALIZE.value] = sdkState.hasInAppFeaturesEnabled.toString()
        }
        return headers
    }

    /**
     * Builds the query string for the given SDK state and batch header.
     */
    fun buildQueryParameters(
        sdkState: SdkState,
        batchHeader: BatchHeader,
    ): String {
        // Each entry is a finished key=value pair, and the pairs are joined with & at the end in
        // the order they were added.
        val queryParameterValues = mutableListOf<String>()

        /**
         * Mandatory fields
         */
        queryParameterValues += "${Query.CORE_SDK_VERSION.queryCode}=${sdkState.coreVersion}"
        queryParameterValues += "${Query.BATCH_IDENTIFIER.queryCode}=${batchHeader.batchIdentifier}"
        // Event types are joined with commas, so types 3 and 7 give a value of 3,7. An empty list
        // leaves the value empty.
        queryParameterValues += "${Query.EVENT_TYPES.queryCode}=${
            batchHeader.eventTypesList.joinToString(
                separator = ","
            )
        }"

        /**
         * Optional fields
         */
        sdkState.paVersion?.let {
            queryParameterValues += "${Query.PA_SDK_VERSION.queryCode}=$it"
        }

        sdkState.dxaVersion?.let {
            queryParameterValues += "${Query.DXA_SDK_VERSION.queryCode}=$it"
        }

        sdkState.previousAppVersion?.let {
            queryParameterValues += "${Query.APP_VERSION.queryCode}=$it"
        }

        if (batchHeader.environmentInfo.hasEnvironmentId()) {
            queryParameterValues += "${Query.PA_ENVIRONMENT_ID.queryCode}=${batchHeader.environmentInfo.environmentId}"
        }

        if (batchHeader.environmentInfo.hasDxaProjectId()) {
            queryParameterValues += "${Query.DXA_PROJECT_ID.queryCode}=${batchHeader.environmentInfo.dxaProjectId}"
        }

        // User id, visitor id and identity are sent only when the header carries user info.
        if (batchHeader.hasUserInfo()) {
            queryParameterValues += "${Query.USER_ID.queryCode}=${batchHeader.userInfo.id.userId}"
            batchHeader.userInfo.id.visitorId?.let {
                // Only the visitor id and identity go through URLEncoder.encode with UTF-8. Every
                // other value is inserted as its plain string form.
                queryParameterValues += "${Query.VISITOR_ID.queryCode}=${URLEncoder.encode(it, "UTF-8")}"
            }

            batchHeader.userInfo.identity?.let {
                queryParameterValues += "${Query.IDENTITY.queryCode}=${URLEncoder.encode(it, "UTF-8")}"
            }
        }

        if (batchHeader.hasSessionInfo()) {
            queryParameterValues += "${Query.SESSION_ID.queryCode}=${batchHeader.sessionInfo.id.uuid}"
            queryParameterValues += "${Query.SESSION_NUMBER.queryCode}=${batchHeader.sessionInfo.sessionNumber}"
        }

        if (batchHeader.hasBatchScreenviewInfo()) {
            queryParameterValues += "${Query.SCREEN_VIEW_ID.queryCode}=${batchHeader.batchScreenviewInfo.id.uuid}"
            queryParameterValues += "${Query.SCREEN_VIEW_NUMBER.queryCode}=${batchHeader.batchScreenviewInfo.screenNumber}"
        }

        // The leading ? lets the caller append the result to a path as is. For example, pairs a=1
        // and b=2 give ?a=1&b=2.
        return "?${queryParameterValues.joinToString(separator = "&")}"
    }
}
