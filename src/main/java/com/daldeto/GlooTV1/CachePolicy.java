/*
 * Static rules for a media cache: which asset names may be cached, how large the cache may grow,
 * whether a file fits, how much to evict for it and which item to prefetch next. No method keeps
 * state, so callers pass in the current sizes and indices.
 */
package com.daldeto.GlooTV1;

final class CachePolicy {
    static final double DEFAULT_MAX_CACHE_PERCENTAGE = 0.10;

    private CachePolicy() {
    }

    static boolean isCacheableAssetName(String assetName) {
        if (assetName == null) {
            return false;
        }
        // Query and fragment parts are stripped before the extension check, so "a.png?v=2" counts
        // as cacheable, and the match ignores case.
        String path = assetName;
        int queryStart = path.indexOf('?');
        if (queryStart >= 0) {
            path = path.substring(0, queryStart);
        }
        int fragmentStart = path.indexOf('#');
        if (fragmentStart >= 0) {
            path = path.substring(0, fragmentStart);
        }
        path = path.toLowerCase();
        return path.endsWith(".jpg")
                || path.endsWith(".jpeg")
                || path.endsWith(".png")
                || path.endsWith(".webp")
                || path.endsWith(".gif")
                || path.endsWith(".mp4")
                || path.endsWith(".webm")
                || path.endsWith(".mp3");
    }

    static long computeCacheSizeLimit(long totalCacheBytes, CacheConfiguration remoteConfigs) {
        if (remoteConfigs == null) {
            return (long) (totalCacheBytes * DEFAULT_MAX_CACHE_PERCENTAGE);
        }
        long calculatedMax = (long) (totalCacheBytes * remoteConfigs.maxCacheSizePercentage);
        // With 10 GB total, 0.05 and bounds of 1 GB and 2 GB, the computed 500 MB is raised to 1
        // GB; if the minimum exceeds the maximum, the maximum wins.
        return Math.min(
                Math.max(calculatedMax, remoteConfigs.minCacheSizeBytes),
                remoteConfigs.maxCacheSizeBytes
        );
    }

    static boolean hasRoomForFile(long fileSizeBytes, long availableBytes, long cacheSizeLimitBytes) {
        long safeFileSize = Math.max(0L, fileSizeBytes);
        return safeFileSize <= availableBytes && safeFileSize <= cacheSizeLimitBytes;
    }

    static long bytesToFree(
            long incomingFileSizeBytes,
            long availableBytes,
            long currentCacheSizeBytes,
            long cacheSizeLimitBytes
    ) {
        long safeFileSize = Math.max(0L, incomingFileSizeBytes);
        long spaceNeededBySystem = Math.max(0L, safeFileSize - availableBytes);
        long spaceNeededByCache = Math.max(0L, currentCacheSizeBytes + safeFileSize - cacheSizeLimitBytes);
        // A 300 MB file with 100 MB free and a 950 MB cache capped at 1 GB needs max(200, 250) =
        // 250 MB freed.
        return Math.max(spaceNeededBySystem, spaceNeededByCache);
    }

    static int nextPrefetchIndex(int currentIndex, int itemCount) {
        if (itemCount <= 1 || currentIndex < 0 || currentIndex >= itemCount) {
            return -1;
        }
        // Wraps to the start, so index 4 of 5 gives 0; -1 means there is no other item or the
        // index is out of range.
        return (currentIndex + 1) % itemCount;
    }
}
