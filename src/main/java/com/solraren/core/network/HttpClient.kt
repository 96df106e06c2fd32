/*
 * Sends the SDK's HTTP requests through one replaceable handler held in a companion field. get
 * passes no body. postProto passes the payload without changing it and merges protobuf and gzip
 * headers over the caller's, so a caller's Content-Type or Content-Encoding is overwritten. The
 * built-in handler runs the exchange over HttpURLConnection and turns any IOException into a
 * response with status -1, a null body and no headers.
 */
package com.solraren.core.network

import com.solraren.core.util.CsqLogger
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.TreeMap
import javax.net.ssl.HttpsURLConnection

/**
 * The SDK's HTTP calls, all sent through the one [HttpRequestHandler] set on the companion.
 */
internal class HttpClient {

    fun get(url: String, headers: Map<String, String>): HttpResponse =
        requestHandler.handle("GET", url, headers, null)

    /**
     * Posts a gzip-compressed protobuf [payload] of the given schema version.
     */
    fun postProto(url: String, payload: ByteArray, schemaVersion: String, headers: Map<String, String>): HttpResponse =
        requestHandler.handle(
            "POST",
            url,
            headers + mapOf(
                "Content-Type" to "application/x-protobuf; version=$schemaVersion",
                "Content-Encoding" to "gzip",
            ),
            payload,
        )

    companion object {
        // Volatile, so a handler set on one thread is seen by requests that start on another
        // thread afterwards.
        @Volatile
        private var requestHandler: HttpRequestHandler = UrlConnectionRequestHandler

        fun setRequestHandler(requestHandler: HttpRequestHandler) {
            this.requestHandler = requestHandler
        }
    }

    /** The SDK's own handler, the one in place until the host sets another. */
    internal object UrlConnectionRequestHandler : HttpRequestHandler {
        /**
         * Used as both the connect timeout and the read timeout.
         */
        private const val TIMEOUT_MILLIS = 30_000
        /**
         * Built on the first HTTPS request, and applied only to HTTPS connections.
         */
        private val sslSocketFactory by lazy { CsqSSLSocketFactory() }

        override fun handle(method: String, url: String, headers: Map<String, String>, body: ByteArray?): HttpResponse =
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    (connection as? HttpsURLConnection)?.sslSocketFactory = sslSocketFactory
                    connection.requestMethod = method
                    connection.connectTimeout = TIMEOUT_MILLIS
                    connection.readTimeout = TIMEOUT_MILLIS
                    headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                    if (body != null) {
                        connection.doOutput = true
                        // Fixes the body length up front, so the body is not buffered for sizing.
                        connection.setFixedLengthStreamingMode(body.size)
                        connection.outputStream.use { it.write(body) }
                    }
                    // Reading the status sends the request; a 4xx or 5xx status does not throw
                    // here.
                    val status = connection.responseCode
                    // Error statuses carry their body on the error stream.
                    val stream = if (status >= HttpURLConnection.HTTP_BAD_REQUEST) connection.errorStream else connection.inputStream
                    // The error stream can be null, and text is then null.
                    val text = stream?.bufferedReader()?.use { it.readText() }
                    // The map ignores case, so a lookup of "content-type" finds "Content-Type".
                    val responseHeaders = TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER)
                    // The status line is listed under a null name.
                    connection.headerFields.forEach { (name, values) -> if (name != null) responseHeaders[name] = values }
                    HttpResponse(status, text, responseHeaders)
                } finally {
                    // Runs even when reading fails, and the IOException still reaches the outer
                    // catch.
                    connection.disconnect()
                }
            } catch (e: IOException) {
                CsqLogger.e("HTTP $method $url failed", e)
                // toHttpStatusCategory maps -1 to UNKNOWN.
                HttpResponse(-1, null, emptyMap())
            }
    }
}
