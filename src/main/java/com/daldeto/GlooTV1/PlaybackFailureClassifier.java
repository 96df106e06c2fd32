/*
 * Maps an exception to a PlaybackFailureCategory in three stages: watchdog timeouts first, then a
 * walk down the cause chain for memory or disk exhaustion, cache errors, surface errors and HTTP
 * response codes, and last the player's error code. The first match wins, so the order of checks
 * decides when several apply. PlaybackRetryPolicy uses the result to decide on cache eviction and
 * on terminal failure.
 */
package com.daldeto.GlooTV1;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

import java.io.IOException;
import java.util.Locale;

/**
 * Sorts a playback failure into the category that picks its recovery in VideoPlaybackEngine.
 */
final class PlaybackFailureClassifier {
    private PlaybackFailureClassifier() {}

    static PlaybackFailureCategory classify(Exception exception) {
        // Watchdog timeouts carry no player error code, so their flag alone decides: a network
        // stall is transient, a decoder stall is a playback stall.
        if (exception instanceof PlaybackTimeoutException) {
            return ((PlaybackTimeoutException) exception).networkRelated
                    ? PlaybackFailureCategory.NETWORK_TRANSIENT
                    : PlaybackFailureCategory.PLAYBACK_STALL;
        }
        // Causes are checked first: running out of memory or disk, a broken cache and a lost
        // surface show up under generic error codes.
        for (Throwable cause = exception; cause != null; cause = cause.getCause()) {
            // String.valueOf turns a null message into "null", which matches none of the markers,
            // so causes without a message need no null check.
            String message = String.valueOf(cause.getMessage()).toLowerCase(Locale.ROOT);
            if (cause instanceof OutOfMemoryError || message.contains("enospc")
                    || message.contains("no space left")) {
                return PlaybackFailureCategory.RESOURCE_EXHAUSTED;
            }
            if (cause instanceof Cache.CacheException) {
                return PlaybackFailureCategory.CACHE_CORRUPT;
            }
            if (message.contains("surface")) {
                return PlaybackFailureCategory.SURFACE_FAILURE;
            }
            // Example: a PlaybackException with ERROR_CODE_IO_BAD_HTTP_STATUS caused by a 503
            // reply ends here as NETWORK_TRANSIENT, although the error-code switch below would
            // make it HTTP_TERMINAL.
            if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
                // Server errors may pass; client errors (404, 403) will not.
                return ((HttpDataSource.InvalidResponseCodeException) cause).responseCode >= 500
                        ? PlaybackFailureCategory.NETWORK_TRANSIENT
                        : PlaybackFailureCategory.HTTP_TERMINAL;
            }
        }
        // Errors not raised by the player have no error code; an IOException among them is treated
        // like a network drop.
        if (!(exception instanceof PlaybackException)) {
            return exception instanceof IOException
                    ? PlaybackFailureCategory.NETWORK_TRANSIENT
                    : PlaybackFailureCategory.UNKNOWN;
        }
        switch (((PlaybackException) exception).errorCode) {
            case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
            // Falling behind a live window counts as transient, so isTerminal does not stop
            // retries for it.
            case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW:
                return PlaybackFailureCategory.NETWORK_TRANSIENT;
            case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
            case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE:
            case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND:
            case PlaybackException.ERROR_CODE_IO_NO_PERMISSION:
            case PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED:
                return PlaybackFailureCategory.HTTP_TERMINAL;
            // A read position outside the data is taken as a damaged cached copy, which
            // shouldEvictCache drops before the retry.
            case PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE:
                return PlaybackFailureCategory.CACHE_CORRUPT;
            // CONTAINER_ERROR is both terminal and cache-evicting in PlaybackRetryPolicy.
            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED:
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED:
            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED:
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED:
                return PlaybackFailureCategory.CONTAINER_ERROR;
            case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED:
            case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED:
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES:
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED:
                return PlaybackFailureCategory.DECODER_INIT;
            case PlaybackException.ERROR_CODE_DECODING_FAILED:
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED:
                return PlaybackFailureCategory.DECODER_RUNTIME;
            // Any code not listed above is UNKNOWN, which PlaybackRetryPolicy treats as neither
            // terminal nor cache-evicting.
            default:
                return PlaybackFailureCategory.UNKNOWN;
        }
    }
}
