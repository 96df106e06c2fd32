/*
 * Keys for upload query parameters; each constant's queryCode is the short key placed in the query
 * string.
 */
package com.solraren.core.uploader

internal enum class Query(val queryCode: String) {
    PA_SDK_VERSION("pasv"),
    DXA_SDK_VERSION("dxasv"),
    CORE_SDK_VERSION("csv"),
    PA_ENVIRONMENT_ID("paeid"),
    DXA_PROJECT_ID("dxapid"),
    BATCH_IDENTIFIER("bid"),
    APP_VERSION("av"),
    USER_ID("uid"),
    VISITOR_ID("vid"),
    IDENTITY("ident"),
    SESSION_ID("sid"),
    SESSION_NUMBER("sn"),
    EVENT_TYPES("et"),
    SCREEN_VIEW_ID("svid"),
    SCREEN_VIEW_NUMBER("svn"),
}
