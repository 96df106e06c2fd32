/*
 * Sizes a video cache from filesystem totals and decides whether a download may be written.
 * reserveBytes is the space left free, capBytes the upper limit, and budgetBytes the cache size
 * allowed once both are applied. shouldAdmit checks one incoming asset against free space and the
 * unused part of that budget. Example for a 32768 MB filesystem: the reserve is min(1638.4, 500) +
 * 128 = 628 MB and the cap is min(2048, 6553.6) = 2048 MB.
 */
package com.daldeto.GlooTV1;

/** Pure admission and budget logic for video-only cache pressure decisions. */
final class VideoCachePolicy {
    static final long MB = 1024L * 1024L;
    static final long RESERVE_MARGIN_BYTES = 128 * MB;
    static final long MIN_RESERVE_BYTES = 256 * MB;
    static final long MAX_CACHE_BYTES = 2048 * MB;
    static final long MIN_USEFUL_BUDGET_BYTES = 64 * MB;
    static final long UNKNOWN_ASSET_BYTES = 32 * MB;
    static final long UNKNOWN_FILESYSTEM_CACHE_BYTES = 128 * MB;

    static final double SYSTEM_LOW_STORAGE_SHARE = 0.05d;
    static final long SYSTEM_LOW_STORAGE_MAX_BYTES = 500 * MB;
    static final double MAX_FILESYSTEM_SHARE = 0.20d;

    private VideoCachePolicy() { }

    static long reserveBytes(long totalBytes) {
        if (totalBytes <= 0) {
            // An unknown total falls back to the largest system share plus the margin: 500 + 128 =
            // 628 MB.
            return SYSTEM_LOW_STORAGE_MAX_BYTES + RESERVE_MARGIN_BYTES;
        }
        long systemReserve = Math.min(
                (long) (totalBytes * SYSTEM_LOW_STORAGE_SHARE),
                SYSTEM_LOW_STORAGE_MAX_BYTES);
        // On a 4096 MB filesystem: 5% is 204.8 MB, plus 128 gives 332.8 MB, above the 256 MB
        // floor.
        return Math.max(MIN_RESERVE_BYTES, systemReserve + RESERVE_MARGIN_BYTES);
    }

    static long capBytes(long totalBytes) {
        if (totalBytes <= 0) {
            return UNKNOWN_FILESYSTEM_CACHE_BYTES;
        }
        return Math.min(MAX_CACHE_BYTES, (long) (totalBytes * MAX_FILESYSTEM_SHARE));
    }

    static long budgetBytes(long totalBytes, long availableBytes, long currentCacheBytes) {
        // Counts space the cache already holds as reusable, so the budget does not shrink as the
        // cache fills. With 1000 MB free and 300 MB cached: 1300 − 628 = 672 MB, under the 2048 MB
        // cap.
        long reservableBytes = Math.max(0L, currentCacheBytes) + Math.max(0L, availableBytes);
        return Math.max(0L, Math.min(
                reservableBytes - reserveBytes(totalBytes),
                capBytes(totalBytes)));
    }

    static boolean shouldAdmit(
            long availableBytes,
            long budgetBytes,
            long usedBytes,
            long knownAssetBytes,
            long incomingBytes) {
        if (!canWrite(availableBytes)) {
            return false;
        }

        long knownBytes = Math.max(0L, knownAssetBytes);
        // Only growth beyond the bytes already cached for the asset counts. An unknown size counts
        // as 32 MB unless part of the asset is already cached, in which case it counts as nothing.
        long incoming = incomingBytes > 0
                ? Math.max(0L, incomingBytes - knownBytes)
                : (knownBytes > 0 ? 0L : UNKNOWN_ASSET_BYTES);
        if (incoming == 0) {
            return true;
        }

        // The unused part of the budget; with a 672 MB budget and 300 MB used, it is 372 MB.
        long incrementalBudgetBytes = Math.max(0L, budgetBytes - Math.max(0L, usedBytes));
        // Admits only if free space stays enough after setting aside that unused budget: with 1000
        // MB free, 1000 − 372 = 628 MB ≥ 32 MB, so it admits.
        return availableBytes - incrementalBudgetBytes >= incoming;
    }

    static boolean canWrite(long availableBytes) {
        return availableBytes >= MIN_USEFUL_BUDGET_BYTES;
    }
}
