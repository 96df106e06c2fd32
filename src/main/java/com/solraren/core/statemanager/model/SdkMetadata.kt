package com.solraren.core.statemanager.model

/** SDK metadata relevant for State Manager */
data class SdkMetadata(
    val projectId: String?,
    val environmentId: String?,
    val userId: String?,
    val identity: String?,
    val sessionId: String?,
)
