package com.daldeto.GlooTV1;

/**
 * Retry budget and back-off for VideoPlaybackEngine. A request gets MAX_IMMEDIATE_RETRIES fast
 * retries (1 s, then 2 s) after its first attempt; standalone promos then retry slowly for good.
 */
final class PlaybackRetryPolicy {
    static final int MAX_IMMEDIATE_RETRIES = 2;
    static final long BASE_RETRY_DELAY_MS = 1_000L;
    static final long BASE_SLOW_RETRY_DELAY_MS = 30_000L;
    static final long MAX_SLOW_RETRY_DELAY_MS = 5 * 60_000L;

    private PlaybackRetryPolicy() {}

    /**
     * A corrupt cache entry or an unreadable container may be a broken cached copy, so the entry
     * is dropped before the retry.
     */
    static boolean shouldEvictCache(Exception exception) {
        PlaybackFailureCategory category = PlaybackFailureClassifier.classify(exception);
        return category == PlaybackFailureCategory.CACHE_CORRUPT
                || category == PlaybackFailureCategory.CONTAINER_ERROR;
    }

    /**
     * Failures that another attempt of the same request cannot fix.
     */
    static boolean isTerminal(Exception exception) {
        PlaybackFailureCategory category = PlaybackFailureClassifier.classify(exception);
        return category == PlaybackFailureCategory.HTTP_TERMINAL
                || category == PlaybackFailureCategory.CONTAINER_ERROR
                || category == PlaybackFailureCategory.DECODER_INIT;
    }

    /**
     * A stalled position gets one fresh player, which uses up one of the immediate retries.
     */
    static boolean shouldRecreatePlayerForStall(PlaybackFailureCategory category,
                                                boolean playerRecoveryAttempted,
                                                int completedRetries) {
        return category == PlaybackFailureCategory.PLAYBACK_STALL
                && !playerRecoveryAttempted
                && hasImmediateRetry(completedRetries);
    }

    static boolean hasImmediateRetry(int completedRetries) {
        return completedRetries < MAX_IMMEDIATE_RETRIES;
    }

    /**
     * 1 s before the first retry, 2 s before the second.
     */
    static long retryDelayMs(int completedRetries) {
        return BASE_RETRY_DELAY_MS << Math.max(0, Math.min(completedRetries, 4));
    }

    /**
     * 30 s, 60 s, 120 s, 240 s, then every 5 minutes.
     */
    static long standaloneSlowRetryDelayMs(int completedSlowRetries) {
        return Math.min(MAX_SLOW_RETRY_DELAY_MS,
                BASE_SLOW_RETRY_DELAY_MS << Math.max(0, Math.min(completedSlowRetries, 4)));
    }
}
