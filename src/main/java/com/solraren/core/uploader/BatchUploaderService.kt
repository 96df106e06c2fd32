/*
 * Uploads stored pending events in batches and reports whether every batch went through. Events
 * from the data store are grouped by groupByBatch, and each batch is sent in turn. For each batch,
 * the serialized bytes are gzip-compressed and POSTed with headers and query parameters built from
 * the SDK state and the batch header. After a successful POST, that batch's rows are deleted. The
 * first failed batch throws FailedNetworkRequest, which stops collection and makes
 * uploadAllBatches return false; batches sent before it stay deleted, and it and later batches
 * remain pending.
 */
package com.solraren.core.uploader

import com.solraren.core.datastore.contract.DataStoreUploaderOperations
import com.solraren.core.network.HttpClient
import com.solraren.core.network.HttpStatusCodeCategory
import com.solraren.core.network.toHttpStatusCategory
import com.solraren.core.statemanager.model.SdkState
import com.solraren.core.uploader.model.Batch
import com.solraren.core.util.CsqLogger
import java.io.ByteArrayOutputStream
import java.net.URL
import java.util.zip.GZIPOutputStream

internal class BatchUploaderService(private val httpClient: HttpClient = HttpClient()) {
    private val logger = CsqLogger
    private val uploaderRequestBuilder = UploaderRequestBuilder()

    suspend fun uploadAllBatches(
        dataStore: DataStoreUploaderOperations,
        sdkState: SdkState,
        baseURL: URL,
        maxEventPerBatch: Int = MAX_EVENTS_PER_BATCH,
        maxBatchSize: Int = MAX_BATCH_SIZE_BYTES,
    ): Boolean {
        // a failed batch upload stops the collection by throwing FailedNetworkRequest
        return try {
            // Collection is sequential, so each batch's upload and deletion finish before the next
            // batch is grouped and sent.
            dataStore.getPendingEvents().groupByBatch(
                maxCount = maxEventPerBatch,
                maxSize = maxBatchSize,
            ).collect { batch ->
                logger.d("Uploading batch with ${batch.rowIds.size} events.")
                // Throwing inside collect aborts the upstream flow, so no later batch is sent
                // after the first failure.
                if (!uploadSingleBatch(batch, dataStore, sdkState, baseURL)) {
                    throw UploaderCancellationException.FailedNetworkRequest()
                }
            }
            // Reached when every batch succeeded, including the case of no pending events at all.
            true
        } catch (e: UploaderCancellationException.FailedNetworkRequest) {
            CsqLogger.d("Batch upload failed due to network request failure", e)
            false
        }
    }

    private fun uploadSingleBatch(
        batch: Batch,
        dataStore: DataStoreUploaderOperations,
        sdkState: SdkState,
        baseURL: URL,
    ): Boolean {
        val payload = compress(batch.toByteArray())
        val headers = uploaderRequestBuilder.buildHeaders(sdkState, batch.batchHeader)
        val queryParameters = uploaderRequestBuilder.buildQueryParameters(sdkState, batch.batchHeader)
        // The absolute endpoint path replaces any path already in baseURL, and the query string is
        // appended as plain text.
        val uploadRequestURL = URL(baseURL, END_POINT_PATH).toString() + queryParameters
        val response = httpClient.postProto(uploadRequestURL, payload, PROTOBUF_SCHEMA_VERSION, headers)

        // Only 5xx statuses and -1 count as failures; any other status, including 4xx, falls
        // through to deleting the rows.
        if (response.status.isServerError() || response.status == -1) {
            logger.d("Batch upload request failed, response status:${response.status}. Will retry later.")
            return false
        }

        // Deleting only after an accepted response keeps a failed batch in the store for a later
        // attempt.
        dataStore.deleteSentEvents(batch.rowIds)
        return true
    }

    private fun Int.isServerError(): Boolean {
        return this.toHttpStatusCategory() == HttpStatusCodeCategory.SERVER_ERROR
    }
    /**
     * The inner use closes the gzip stream first, which writes its trailer before the buffer is
     * read.
     */
    private fun compress(data: ByteArray): ByteArray {
        return ByteArrayOutputStream().use { byteArrayOutputStream ->
            GZIPOutputStream(byteArrayOutputStream).use { gzipOutputStream ->
                gzipOutputStream.write(data)
            }
            byteArrayOutputStream.toByteArray()
        }
    }

    companion object {
        const val END_POINT_PATH = "/v1/analytics"
        const val PROTOBUF_SCHEMA_VERSION = "1"
        /**
         * 1024 × 1024 bytes; groupByBatch compares this limit against the summed uncompressed
         * event sizes.
         */
        const val MAX_BATCH_SIZE_BYTES = 1_048_576 // 1 MB in bytes
        const val MAX_EVENTS_PER_BATCH = 200
    }
}
