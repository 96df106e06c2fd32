/*
 * Keeps one process-wide ExoPlayer SimpleCache in the exo_cache folder of the app cache directory,
 * and decides whether new writes may go into it. retainPlaylist records which playlist videos
 * should be kept, keyed by PlaybackCacheKey.forAsset, and passes those keys to the
 * PlaylistAwareCacheEvictor that getInstance creates alongside the cache. decideWrite recomputes a
 * byte budget from the current disk figures on every call, applies it to the evictor, and asks
 * VideoCachePolicy whether the resource may be admitted; the other methods inspect, remove or
 * clear entries. Every member that touches the cache or the evictor locks on the class, and
 * release resets the shared static fields so the next getInstance builds both again.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.util.Log;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Singleton manager for ExoPlayer's SimpleCache instance.
 * 
 * Provides disk-based caching for video streaming at {cache_dir}/exo_cache/
 * Eviction is handled by a playlist-aware evictor with a dynamic byte budget.
 */
public class GlooExoPlayerCache {
    private static final String TAG = "GlooExoPlayerCache";

    /**
     * Created lazily by getInstance and set back to null by release; every static method that
     * needs the cache goes through getInstance rather than reading this field directly.
     */
    private static SimpleCache sDownloadCache;
    /**
     * The evictor handed to sDownloadCache, kept so later calls can change its retained keys and
     * byte budget. It is assigned only after the SimpleCache constructor returns, so it is null
     * whenever the cache is.
     */
    private static PlaylistAwareCacheEvictor sEvictor;
    /**
     * Maps each cache key to the size the playlist declares for that asset. It is replaced as a
     * whole by an unmodifiable map, so readers outside the lock always see a complete map.
     * decideWrite uses it as the fallback size when the cache has no stored content length.
     */
    private static volatile Map<String, Long> retainedSizes = Collections.emptyMap();
    /**
     * Once disableForSession sets this flag, no method in this class clears it, so isCacheReadable
     * returns false and decideWrite returns DENIED for the rest of the process.
     */
    private static volatile boolean disabledForSession;

    static boolean isCacheReadable() {
        return !disabledForSession;
    }

    static void disableForSession() {
        disabledForSession = true;
    }

    /**
     * Skips null entries, assets with no URL or a URL starting with "/", non-video types (compared
     * case-insensitively), and assets whose enableCaching is not Boolean.TRUE, so a null flag
     * counts as off. When two assets share a key, the later asset's size wins. The map is
     * published before the lock is taken: a getInstance call that runs in between reads the new
     * keys, and an evictor created earlier is updated inside the lock.
     */
    static void retainPlaylist(List<AssetDetails> assets) {
        Map<String, Long> next = new HashMap<>();
        for (AssetDetails a : assets) {
            if (a == null || a.assetUrl == null || a.assetUrl.startsWith("/")) continue;
            if (!"video".equalsIgnoreCase(a.assetType)) continue;
            if (!Boolean.TRUE.equals(a.enableCaching)) continue;
            next.put(PlaybackCacheKey.forAsset(a.assetId, a.assetUrl), a.fileSizeBytes);
        }
        retainedSizes = Collections.unmodifiableMap(next);
        synchronized (GlooExoPlayerCache.class) {
            if (sEvictor != null) sEvictor.setRetainedKeys(retainedSizes.keySet());
        }
    }

    /**
     * Get or create the ExoPlayer SimpleCache instance.
     * Thread-safe singleton pattern.
     * 
     * @param context Application context
     * @return SimpleCache instance for caching, or null if initialization fails
     */
    public static synchronized SimpleCache getInstance(Context context) {
        // On failure nothing is stored, so the next call tries to build the cache again.
        if (sDownloadCache == null) {
            try {
                File cacheDir = cacheDir(context);
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }

                // VideoCachePolicy computes the budget from the volume's total and usable space
                // plus the bytes already in the folder. directorySize walks the folder here
                // because no SimpleCache exists yet to report its own usage.
                long budget = VideoCachePolicy.budgetBytes(
                        cacheDir.getTotalSpace(),
                        usableSpace(cacheDir),
                        directorySize(cacheDir));
                PlaylistAwareCacheEvictor evictor = new PlaylistAwareCacheEvictor(budget);
                // Seeds the new evictor with any playlist that was retained before the cache
                // existed.
                evictor.setRetainedKeys(retainedSizes.keySet());
                StandaloneDatabaseProvider databaseProvider = new StandaloneDatabaseProvider(context);

                // If the SimpleCache constructor throws, the catch below returns null and leaves
                // both sDownloadCache and sEvictor unset.
                sDownloadCache = new SimpleCache(
                        cacheDir,
                        evictor,
                        databaseProvider);
                sEvictor = evictor;
                Log.d(TAG, "SimpleCache initialized with byte budget " + budget);
            } catch (Exception e) {
                Log.e(TAG, "Failed to initialize SimpleCache: " + e.getMessage());
                return null;
            }
        }
        return sDownloadCache;
    }

    /**
     * Returns DENIED when caching is disabled for the session, when the cache or evictor is
     * missing, or when any step throws. The budget is recomputed from live disk figures and pushed
     * into the evictor before admission is judged, so the evictor's limit follows the current free
     * space.
     */
    static synchronized WriteDecision decideWrite(Context context, String cacheKey) {
        if (disabledForSession) return WriteDecision.DENIED;
        SimpleCache cache = getInstance(context);
        if (cache == null || sEvictor == null) return WriteDecision.DENIED;
        try {
            File dir = cacheDir(context);
            long usable = usableSpace(dir);
            long used = cache.getCacheSpace();
            long budget = VideoCachePolicy.budgetBytes(dir.getTotalSpace(), usable, used);
            sEvictor.setMaxBytes(budget);
            // Bytes of this key already in the cache, counted from offset 0 over an unbounded
            // length.
            long cached = cache.getCachedBytes(cacheKey, 0L, Long.MAX_VALUE);
            // A non-positive stored length means the size is unknown, so the playlist's declared
            // size is used instead, or -1 if the key is not retained. Example: a key with no
            // stored length that was retained with 50,000,000 bytes is judged with resourceSize
            // 50,000,000.
            long resourceSize = ContentMetadata.getContentLength(cache.getContentMetadata(cacheKey));
            if (resourceSize <= 0) {
                Long retained = retainedSizes.get(cacheKey);
                resourceSize = retained == null ? -1L : retained;
            }
            // The returned decision carries, besides the verdict, the budget, used and usable
            // figures it was based on.
            boolean admit = VideoCachePolicy.shouldAdmit(
                    budget, used, sEvictor.evictableBytes(cacheKey), cached, resourceSize);
            return new WriteDecision(admit, budget, used, usable);
        } catch (Exception e) {
            Log.w(TAG, "Unable to evaluate cache admission for " + cacheKey, e);
            return WriteDecision.DENIED;
        }
    }

    /**
     * Returns true only when the stored content length is positive and every byte from 0 up to
     * that length is cached. A blank key, a missing cache, an unknown length or any exception
     * gives false.
     */
    static synchronized boolean isResourceFullyCached(Context context, String cacheKey) {
        if (cacheKey == null || cacheKey.trim().isEmpty()) return false;
        SimpleCache cache = getInstance(context);
        if (cache == null) return false;
        try {
            long length = ContentMetadata.getContentLength(cache.getContentMetadata(cacheKey));
            return length > 0 && cache.isCached(cacheKey, 0L, length);
        } catch (Exception e) {
            Log.w(TAG, "Unable to inspect cached resource " + cacheKey, e);
            return false;
        }
    }

    /**
     * Drops everything cached for the key. A missing cache or a null or empty key does nothing,
     * and failures are only logged.
     */
    public static synchronized void removeResource(Context context, String cacheKey) {
        SimpleCache cache = getInstance(context);
        if (cache == null || cacheKey == null || cacheKey.isEmpty()) return;
        try { cache.removeResource(cacheKey); }
        catch (Exception e) { Log.w(TAG, "Unable to evict failed cache resource " + cacheKey, e); }
    }

    /**
     * Release the cache and all associated resources.
     */
    public static synchronized void release() {
        // The finally block clears both references even when release throws, so the next
        // getInstance builds a fresh cache and evictor.
        if (sDownloadCache != null) {
            try {
                sDownloadCache.release();
            } catch (Exception e) {
                Log.w(TAG, "Unable to release SimpleCache", e);
            } finally {
                sDownloadCache = null;
                sEvictor = null;
            }
        }
    }

    /**
     * Clear all cached files.
     * 
     * @param context Application context
     * @return Number of cache resources cleaned up
     */
    public static synchronized int clearAll(Context context) {
        SimpleCache cache = getInstance(context);
        if (cache == null) {
            return 0;
        }
        
        int cleaned = 0;
        // Loops over a separate copy of the keys, so removals made during the loop do not touch
        // the set being iterated.
        Set<String> keys = new HashSet<>(cache.getKeys());
        
        for (String key : keys) {
            try {
                cache.removeResource(key);
                cleaned++;
            } catch (Exception e) {
                Log.w(TAG, "Unable to clear cache resource " + key, e);
            }
        }
        
        // Counts only the keys whose removal did not throw.
        return cleaned;
    }

    /**
     * Immutable result of decideWrite: the admit verdict plus the budget, cache-used and usable
     * byte figures behind it.
     */
    static final class WriteDecision {
        final boolean admit;
        final long budgetBytes;
        final long cacheUsedBytes;
        final long usableBytes;
        WriteDecision(boolean admit, long budgetBytes, long cacheUsedBytes, long usableBytes) {
            this.admit = admit;
            this.budgetBytes = budgetBytes;
            this.cacheUsedBytes = cacheUsedBytes;
            this.usableBytes = usableBytes;
        }

        /**
         * Shared refusal with all figures set to zero, returned on every path that cannot evaluate
         * admission.
         */
        static final WriteDecision DENIED = new WriteDecision(false, 0, 0, 0);
    }


    /**
     * getInstance and decideWrite both derive the folder here, so their disk figures describe the
     * same location.
     */
    private static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "exo_cache");
    }

    private static long usableSpace(File dir) {
        return dir.getUsableSpace();
    }

    /**
     * Sums file lengths recursively. A null directory, or a listing that listFiles returns as
     * null, counts as 0 bytes.
     */
    private static long directorySize(File dir) {
        if (dir == null) return 0L;
        File[] files = dir.listFiles();
        if (files == null) return 0L;
        long size = 0L;
        for (File file : files) {
            size += file.isDirectory() ? directorySize(file) : file.length();
        }
        return size;
    }
}
