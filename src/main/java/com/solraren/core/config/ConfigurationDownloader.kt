/*
 * Downloads the remote configuration with an HTTP GET and maps the response status to a
 * DownloadResult. The endpoint depends on the state: the v3 endpoint keyed by data source id, or
 * the v2 endpoint keyed by application id. The stored ETag is shared between header building and
 * response handling. It is sent as If-None-Match, so an unchanged config can come back as 304, and
 * it is replaced only by a 200 response with content.
 */
package com.solraren.core.config

import com.solraren.core.network.HttpClient
import com.solraren.core.network.HttpResponse
import com.solraren.core.statemanager.model.SdkState
import com.solraren.core.util.BuildConfigWrapper
import com.solraren.core.util.CsqLogger
import com.solraren.core.util.UriBuilder

internal class ConfigurationDownloader(
    private val httpClient: HttpClient,
    private val buildConfig: BuildConfigWrapper
) {
    private val logger: CsqLogger = CsqLogger
    /**
     * Empty means no ETag is known yet, so no If-None-Match header is sent. The value changes only
     * on a 200 response with a non-blank body, or through [forgetETag].
     */
    private var lastETag: String = ""

    /** For a downloaded config that was not applied: the next request asks for it whole again. */
    fun forgetETag() {
        lastETag = ""
    }

    /**
     * A non-null data source id selects v3. For example, id 42 calls runV3(42, visitorId); without
     * an id, the application id goes to v2.
     */
    fun run(state: SdkState): DownloadResult {
        val userId = state.persistedState.user.visitorId
        val dataSourceId = state.dataSourceId
        return if (dataSourceId != null) {
            runV3(dataSourceId, userId)
        } else {
            runV2(state.infoBuilder.applicationInfo.applicationId, userId)
        }
    }

    fun runV2(packageName: String, userId: String? = null): DownloadResult {
        val endpoint = UriBuilder.buildV2(packageName)
        logger.i("ConfigurationDownloader v2 endpoint is $endpoint")
        return download(endpoint, "package name '$packageName'", userId)
    }

    fun runV3(dataSourceId: Long, userId: String? = null): DownloadResult {
        val endpoint = UriBuilder.buildV3(dataSourceId)
        logger.i("ConfigurationDownloader v3 endpoint is $endpoint")
        return download(endpoint, "data source id '$dataSourceId'", userId)
    }

    /**
     * Builds the headers before the request is sent, so they carry the ETag stored at that moment.
     */
    private fun download(endpoint: String, targetDescription: String, userId: String?): DownloadResult {
        val headers = buildHeaders(userId)
        val response = httpClient.get(endpoint, headers)
        return handleResponse(response, targetDescription)
    }

    private fun buildHeaders(userId: String?): Map<String, String> =
        buildMap {
            if (lastETag.isNotEmpty()) {
                put("If-None-Match", lastETag)
            }
            // Sent only when the build type equals "qa" and a visitor id is present. In any other
            // build the visitor id is not sent.
            if (userId != null && buildConfig.buildType == "qa") {
                // In QA builds, send the visitor ID in the uid header
                put("uid", userId)
            }
        }

    private fun handleResponse(response: HttpResponse, targetDescription: String): DownloadResult {
        return when (response.status) {
            200 -> {
                val content = response.stringResponse
                // An empty or blank 200 body counts as a failure, and the stored ETag is left
                // unchanged.
                if (content.isNullOrBlank()) {
                    logger.w("ConfigurationDownloader Remote config for $targetDescription is empty or null.")
                    DownloadResult.Failed
                } else {
                    // Only the first ETag value is kept. A 200 without an ETag header resets the
                    // stored value to empty, so the next request carries no If-None-Match.
                    lastETag = response.headers["ETag"]?.firstOrNull() ?: ""
                    logger.d("ConfigurationDownloader Successfully downloaded remote config for $targetDescription.")
                    DownloadResult.Success(content, lastETag)
                }
            }
            // A 304 carries no config, and the stored ETag is kept for the next request.
            304 -> {
                logger.d("ConfigurationDownloader Remote config for $targetDescription is not modified (ETag match).")
                DownloadResult.NotModified
            }
            404 -> {
                logger.e("ConfigurationDownloader Remote config for $targetDescription could not be retrieved. A Solraren project might not have been created for this identifier yet.")
                DownloadResult.Failed
            }
            else -> {
                logger.w("ConfigurationDownloader Failed to get remote config for $targetDescription: HTTP ${response.status}.")
                DownloadResult.Failed
            }
        }
    }
}
