/*
 * Holds whether a data pipeline collects and its optional upload base URL.
 */
package com.solraren.core.pipeline

import java.net.URL

public data class Pipeline(val isEnabledForCollection: Boolean, val uploadBaseURL: URL?) {
    public companion object {
        internal val DISABLED = Pipeline(false, null)
    }
}
