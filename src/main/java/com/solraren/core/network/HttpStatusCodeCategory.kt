package com.solraren.core.network

enum class HttpStatusCodeCategory {
    INFORMATIONAL,
    SUCCESS,
    REDIRECTION,
    CLIENT_ERROR,
    SERVER_ERROR,
    UNKNOWN,
}

/**
 * The class of an HTTP status code; anything outside 100..599, such as -1, is UNKNOWN.
 */
fun Int.toHttpStatusCategory(): HttpStatusCodeCategory = when (this) {
    in 100..199 -> HttpStatusCodeCategory.INFORMATIONAL
    in 200..299 -> HttpStatusCodeCategory.SUCCESS
    in 300..399 -> HttpStatusCodeCategory.REDIRECTION
    in 400..499 -> HttpStatusCodeCategory.CLIENT_ERROR
    in 500..599 -> HttpStatusCodeCategory.SERVER_ERROR
    else -> HttpStatusCodeCategory.UNKNOWN
}
