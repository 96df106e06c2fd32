package com.solraren.core.network

/**
 * The outcome of one request. status is -1 when no response came back; header names are matched
 * ignoring case.
 */
data class HttpResponse(
    val status: Int,
    val stringResponse: String?,
    val headers: Map<String, List<String>>,
)
