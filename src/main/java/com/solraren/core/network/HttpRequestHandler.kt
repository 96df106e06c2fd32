package com.solraren.core.network

/**
 * Sends the SDK's HTTP requests. The SDK uses its own, over HttpURLConnection, unless the host
 * sets another through CoreSdk.setHttpRequestHandler.
 */
fun interface HttpRequestHandler {
    /**
     * Sends [method] to [url] with [headers] and, when not null, [body]. Returns status -1 when
     * the request could not be sent or got no response.
     */
    fun handle(method: String, url: String, headers: Map<String, String>, body: ByteArray?): HttpResponse
}
