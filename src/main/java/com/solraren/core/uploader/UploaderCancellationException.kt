/*
 * Signals a failed upload request. Because it extends CancellationException, throwing it stops
 * flow collection.
 */
package com.solraren.core.uploader

import java.util.concurrent.CancellationException

internal sealed class UploaderCancellationException(message: String) : CancellationException(message) {

    class FailedNetworkRequest : UploaderCancellationException("Network error occurred")
}
