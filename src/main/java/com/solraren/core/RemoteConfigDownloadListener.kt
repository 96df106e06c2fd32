package com.solraren.core

import com.solraren.core.config.DownloadResult

/**
 * Told of each remote configuration download attempt, whether it succeeded or not.
 */
internal fun interface RemoteConfigDownloadListener {
    fun onDownloadResult(result: DownloadResult, core: Core)
}
