/*
 * Downloads media assets into app storage, keeps small JSON and thumbnail caches for playlists,
 * promos and shows, and applies a per-TV cache size configuration fetched from a remote endpoint.
 * The constructor loads any persisted configuration and may queue a background fetch, and the
 * fetched JSON plus its timestamps are kept in SharedPreferences so later runs start with the last
 * known values. Asset downloads run on a shared two-thread pool: each file is written to a
 * temporary file, room is made by deleting the oldest assets, and the file is renamed into
 * filesDir. A read-write lock guards the configuration fields and the asset directory, with
 * lookups taking the read side and eviction, renaming and full clearing taking the write side.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StatFs;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class CacheManager {
    private static final String TAG = "CacheManager";
    private static final long CACHE_CLEARING_CHECK_INTERVAL = 60 * 60 * 1000;  // 1 час в миллисекундах
    private static final String CACHE_CONFIG_ENDPOINT = "https://media-service.example/e/%s/cache-config";
    private static final String CLEAR_CACHE_ENDPOINT = "https://media-service.example/e/%s/clear-cache";
    private static final String CACHE_CONFIG_PREFS = "gloo_cache_config";
    private static final String CACHE_CONFIG_JSON_PREFIX = "json_";
    private static final String CACHE_CONFIG_FETCHED_AT_PREFIX = "fetched_at_";
    private static final String CACHE_CONFIG_ATTEMPTED_AT_PREFIX = "attempted_at_";
    /**
     * Minimum wait after a fetch attempt before another is allowed, so a failing endpoint is tried
     * at most about once an hour per TV.
     */
    private static final long CACHE_CONFIG_FAILURE_BACKOFF_MS = 60 * 60 * 1000;

    /**
     * Held weakly so the manager does not keep an activity alive; every method re-reads it and
     * returns early once it is null, which is also how cleanup disables the instance.
     */
    private WeakReference<Context> contextRef;
    /**
     * Used for asset, thumbnail and clear-cache downloads; retries on connection failure, unlike
     * the configuration client.
     */
    private OkHttpClient client;
    /**
     * Static, so all instances share these two threads; downloads, cache writes, configuration
     * fetches and the periodic loop all queue here.
     */
    private static final ExecutorService cacheExecutor = Executors.newFixedThreadPool(2);

    /**
     * Separate client for configuration fetches with short timeouts and no retry, so a slow
     * endpoint occupies a pool thread for at most about eight seconds.
     */
    private static final OkHttpClient CACHE_CONFIG_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .callTimeout(8, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build();
    /**
     * Static set of TV ids with a fetch queued or running; because it is shared, two instances for
     * the same TV cannot fetch at the same time.
     */
    private static final Set<String> cacheConfigFetchInFlight = ConcurrentHashMap.newKeySet();

    /**
     * Guards the size fields and configuration below and the asset files in filesDir; the write
     * side is held during eviction, renaming and full clearing.
     */
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    private final Lock readLock = cacheLock.readLock();
    private final Lock writeLock = cacheLock.writeLock();

    /**
     * These defaults are set in the constructor and replaced as a group by applyCacheConfigJson
     * under the write lock.
     */
    private double maxCacheSizePercentage;
    private long minCacheSizeBytes;
    private long maxCacheSizeBytes;
    private CacheConfiguration cacheConfiguration;
    // Per-run totals for clearCache, updated by clearDirectory while the write lock is held.
    private int clearDeletedCount;
    private int clearSkippedCount;
    private long clearFreedBytes;

    /**
     * The id stored in preferences wins over the tvId argument, which is used only when the stored
     * one is null or empty; with neither, the defaults stay in place and no fetch is scheduled.
     */
    public CacheManager(Context context, String tvId) {
        this.contextRef = new WeakReference<>(context);
        this.client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .build();

        this.maxCacheSizePercentage = 0.5;
        this.minCacheSizeBytes = 200 * 1024 * 1024; // 200 МБ
        // 1500 * 1024 * 1024 is 1,572,864,000, which still fits in an int before widening to long.
        this.maxCacheSizeBytes = 1500 * 1024 * 1024; // 1500 МБ
        this.cacheConfiguration = new CacheConfiguration(maxCacheSizePercentage, minCacheSizeBytes, maxCacheSizeBytes);

        String resolvedTvId = getTvId(context);
        if (resolvedTvId == null || resolvedTvId.isEmpty()) {
            resolvedTvId = tvId;
        }
        if (resolvedTvId == null || resolvedTvId.isEmpty()) {
            return;
        }
        // Persisted JSON is applied before the fetch is considered, so the last known limits are
        // in force at once even when the device is offline.
        applyPersistedCacheConfig(context, resolvedTvId);
        scheduleCacheConfigFetchIfNeeded(resolvedTvId);
    }

    /**
     * Only schedules a configuration fetch, through the same freshness, backoff and in-flight
     * gates as every other caller.
     */
    private void checkCacheConfigAndClearing(String tvId) {
        scheduleCacheConfigFetchIfNeeded(tvId);
    }

    /**
     * Runs for as long as the thread is not interrupted, so it keeps one of the two shared pool
     * threads busy for that whole time and leaves one for all other work.
     */
    private void startPeriodicChecks(final String tvId) {
        cacheExecutor.execute(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                scheduleCacheConfigFetchIfNeeded(tvId);
                try {
                    Thread.sleep(CACHE_CLEARING_CHECK_INTERVAL);
                } catch (InterruptedException e) {
                    // Restoring the interrupt flag before breaking lets the pool thread see the
                    // interruption after the loop ends.
                    Log.e(TAG, "Periodic check interrupted", e);
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        });
    }

    /**
     * Three gates must all pass before a fetch is queued: the stored config must be stale
     * according to CacheConfigRefreshPolicy, the last attempt must be at least an hour old, and no
     * fetch for this TV may be in flight.
     */
    private void scheduleCacheConfigFetchIfNeeded(String tvId) {
        Context context = contextRef.get();
        if (context == null || tvId == null || tvId.isEmpty()) {
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences(CACHE_CONFIG_PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long fetchedAt = prefs.getLong(CACHE_CONFIG_FETCHED_AT_PREFIX + tvId, 0L);
        if (!CacheConfigRefreshPolicy.shouldFetch(fetchedAt, now)) {
            Log.d(TAG, "Skipping cache config fetch; local config is still fresh for TV " + tvId);
            return;
        }

        long attemptedAt = prefs.getLong(CACHE_CONFIG_ATTEMPTED_AT_PREFIX + tvId, 0L);
        // Example: an attempt 30 minutes ago gives now - attemptedAt of 1,800,000 ms, below
        // 3,600,000, so the fetch is skipped; if the clock has moved back so that now is before
        // attemptedAt, this check passes and a fetch is allowed.
        if (attemptedAt > 0L
                && now >= attemptedAt
                && now - attemptedAt < CACHE_CONFIG_FAILURE_BACKOFF_MS) {
            Log.d(TAG, "Skipping cache config fetch; recent attempt already covered TV " + tvId);
            return;
        }

        // add returns false when the id is already present, so only one caller wins the race for a
        // given TV.
        if (!cacheConfigFetchInFlight.add(tvId)) {
            Log.d(TAG, "Skipping cache config fetch; request already in flight for TV " + tvId);
            return;
        }

        // The attempt time is stored before the work is queued, so a fetch that fails or never
        // returns still starts the one-hour backoff.
        prefs.edit().putLong(CACHE_CONFIG_ATTEMPTED_AT_PREFIX + tvId, now).apply();
        cacheExecutor.execute(() -> {
            try {
                fetchCacheConfig(tvId);
            } finally {
                cacheConfigFetchInFlight.remove(tvId);
            }
        });
    }

    private void applyPersistedCacheConfig(Context context, String tvId) {
        SharedPreferences prefs = context.getSharedPreferences(CACHE_CONFIG_PREFS, Context.MODE_PRIVATE);
        String cachedConfig = prefs.getString(CACHE_CONFIG_JSON_PREFIX + tvId, null);
        if (cachedConfig == null || cachedConfig.isEmpty()) {
            return;
        }

        // A stored value that no longer parses is logged and ignored, leaving the defaults from
        // the constructor in place.
        try {
            applyCacheConfigJson(cachedConfig);
            Log.d(TAG, "Loaded persisted cache config for TV " + tvId);
        } catch (Exception e) {
            Log.w(TAG, "Ignoring invalid persisted cache config for TV " + tvId, e);
        }
    }

    /**
     * Parsing happens before the lock is taken, so malformed JSON throws without touching any
     * field. Any key missing from the JSON falls back to the built-in default, not to the previous
     * value, so a partial config resets the omitted settings.
     */
    private void applyCacheConfigJson(String json) throws Exception {
        JSONObject cacheConfig = new JSONObject(json);
        writeLock.lock();
        try {
            maxCacheSizePercentage = cacheConfig.optDouble("maxCacheSizePercentage", 0.5);
            minCacheSizeBytes = cacheConfig.optLong("minCacheSizeBytes", 200L * 1024 * 1024);
            maxCacheSizeBytes = cacheConfig.optLong("maxCacheSizeBytes", 1500L * 1024 * 1024);
            cacheConfiguration = new CacheConfiguration(maxCacheSizePercentage, minCacheSizeBytes, maxCacheSizeBytes);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Applies the body first and persists only if that succeeds; on a parse error or a non-success
     * response the fetched-at time is not updated, so the next fetch is held back only by the
     * one-hour attempt backoff.
     */
    private void fetchCacheConfig(String tvId) {
        String endpoint = String.format(CACHE_CONFIG_ENDPOINT, tvId);

        try {
            Request request = new Request.Builder()
                    .url(endpoint)
                    .build();

            try (Response response = FirebasePerfOkHttpClient.execute(CACHE_CONFIG_CLIENT.newCall(request))) {
                if (response.isSuccessful() && response.body() != null) {
                    String jsonStr = response.body().string();
                    applyCacheConfigJson(jsonStr);
                    // If the context is gone the new limits still apply to this instance but are
                    // not persisted.
                    Context context = contextRef.get();
                    if (context != null) {
                        context.getSharedPreferences(CACHE_CONFIG_PREFS, Context.MODE_PRIVATE)
                                .edit()
                                .putString(CACHE_CONFIG_JSON_PREFIX + tvId, jsonStr)
                                .putLong(CACHE_CONFIG_FETCHED_AT_PREFIX + tvId, System.currentTimeMillis())
                                .apply();
                    }
                    Log.d(TAG, "Cache config updated and persisted for TV " + tvId);
                } else {
                    Log.e(TAG, "Failed to fetch cache config: " + response);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error fetching cache config", e);
        }
    }

    /**
     * Reads the same preference file and key as the fallback lookup in checkCacheClearingRequest.
     */
    private String getTvId(Context context) {
        if (context == null) {
            Log.e(TAG, "Context is null, cannot get tvId");
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
        return prefs.getString("tvId", null);
    }

    /**
     * Returns true both when a valid copy already exists and when a download has only been queued,
     * so true does not mean the file is on disk yet; false means caching is disabled or the
     * context is gone.
     */
    public boolean cacheAsset(String url, boolean isCachingEnabled) {
        if (!isCachingEnabled) {
            return false;
        }

        Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Context is null, cannot cache asset");
            return false;
        }

        // Проверяем наличие файла
        readLock.lock();
        try {
            // The file name is the last URL segment, so two URLs ending in the same segment share
            // one cached file.
            File cachedFile = new File(context.getFilesDir(), getFileNameFromUrl(url));
            // A zero-length file is treated as absent here, so it is downloaded again.
            if (cachedFile.exists() && isValidCachedFile(cachedFile)) {
                Log.d(TAG, "Asset already cached: " + url);
                Log.d(TAG, "Cached file location: " + cachedFile.getAbsolutePath());
                GlooAnalytics.track("AssetAlreadyCached", createHeapEventProperties(url, false));
                return true;
            }
        } finally {
            readLock.unlock();
        }

        // Запускаем скачивание и кэширование в отдельном потоке
        cacheExecutor.execute(() -> {
            try {
                String tvId = null;
                // The player activity is the only context shown here that supplies a TV id; other
                // contexts skip the configuration check.
                if (context instanceof UnifiedPlayerActivity) {
                    tvId = ((UnifiedPlayerActivity) context).getTvId();
                }
                if (tvId != null) {
                    checkCacheConfigAndClearing(tvId);
                }

                Request request = new Request.Builder().url(url).build();
                try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(request))) {
                    if (response.isSuccessful() && response.body() != null) {
                        // OkHttp reports -1 when the server sends no length, and that value is
                        // passed unchanged into the space check and manageCache.
                        long contentLength = response.body().contentLength();
                        boolean hasEnoughSpace;
                        readLock.lock();
                        try {
                            hasEnoughSpace = isEnoughStorageAvailable(contentLength);
                        } finally {
                            readLock.unlock();
                        }

                        if (hasEnoughSpace) {
                            // The temporary file goes to cacheDir and is moved into filesDir only
                            // after the whole body has been written.
                            File tempFile = File.createTempFile("temp_", "_" + getFileNameFromUrl(url), context.getCacheDir());

                            // A partial download never reaches the final name: on failure the
                            // temporary file is deleted and the previous copy, if any, stays.
                            if (saveStreamToFile(response.body().byteStream(), tempFile)) {
                                writeLock.lock();
                                try {
                                    // Освобождаем место только после успешной загрузки
                                    manageCache(contentLength);

                                    // Переименовываем временный файл
                                    File finalFile = new File(context.getFilesDir(), getFileNameFromUrl(url));
                                    if (finalFile.exists()) {
                                        // The old copy is deleted first so the rename can take its
                                        // name; its return value is not checked.
                                        finalFile.delete();
                                    }
                                    if (tempFile.renameTo(finalFile)) {
                                        Log.d(TAG, "Asset downloaded and cached: " + url);
                                        Log.d(TAG, "Cached file location: " + finalFile.getAbsolutePath());
                                        GlooAnalytics.track("AssetDownloadedAndCached", createHeapEventProperties(url, true));
                                    } else {
                                        Log.e(TAG, "Failed to move temp file to final location: " + url);
                                        GlooAnalytics.track("CachedFileMoveError", createHeapEventProperties(url, false));
                                        tempFile.delete();
                                    }
                                } finally {
                                    writeLock.unlock();
                                }
                            } else {
                                Log.e(TAG, "Failed to save asset to temporary file: " + url);
                                GlooAnalytics.track("AssetCacheSaveError", createHeapEventProperties(url, false));
                                tempFile.delete();
                            }
                        } else {
                            Log.e(TAG, "Not enough storage available to cache: " + url);
                            GlooAnalytics.track("InsufficientStorageForCaching", createHeapEventProperties(url, false));
                        }
                    } else {
                        Log.e(TAG, "Failed to download asset: " + url);
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "Error caching asset: " + url, e);
                GlooAnalytics.track("AssetCacheError", createHeapEventProperties(url, false));
            }
        });

        // Возвращаем true: кэширование запущено в фоне
        return true;
    }

    /**
     * Copies in 8 KB chunks and returns false instead of throwing when a read or write fails; the
     * input stream is left open and is closed with its response by the caller.
     */
    private boolean saveStreamToFile(InputStream in, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Error saving stream to file", e);
            return false;
        }
    }

    /**
     * Non-empty existing files count as valid.
     */
    private boolean isValidCachedFile(File file) {
        return file.exists() && file.length() > 0;
    }

    /**
     * The success property carries the isFirstTime argument, so it is true only for a fresh
     * download and false for already-cached and every error event.
     */
    private static HashMap<String, Object> createHeapEventProperties(String url, boolean isFirstTime) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("assetUrl", url);
        properties.put("success", isFirstTime);
        return properties;
    }

    /**
     * Checks existence only, so unlike cacheAsset a zero-length file counts as cached here.
     */
    public boolean isAssetCached(String url) {
        Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Context is null, cannot check if asset is cached");
            return false;
        }
        readLock.lock();
        try {
            File file = new File(context.getFilesDir(), getFileNameFromUrl(url));
            return file.exists();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns null both when the context is gone and when no file exists for the URL.
     */
    public File getCachedAsset(String url) {
        Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Context is null, cannot get cached asset");
            return null;
        }
        readLock.lock();
        try {
            File file = new File(context.getFilesDir(), getFileNameFromUrl(url));
            return file.exists() ? file : null;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Callers already hold the read lock; taking it again here is allowed because the read side of
     * ReentrantReadWriteLock is reentrant.
     */
    private boolean isEnoughStorageAvailable(long requiredStorage) {
        Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Context is null, cannot check storage availability");
            return false;
        }
        long totalSpace = getTotalSpace(context);
        long freeSpace = getFreeSpace(context);
        CacheConfiguration configuration;
        readLock.lock();
        try {
            // The configuration reference is copied under the lock so the limit is computed from
            // one consistent object even if a fetch replaces it concurrently.
            configuration = cacheConfiguration;
        } finally {
            readLock.unlock();
        }
        long limit = CachePolicy.computeCacheSizeLimit(totalSpace, configuration);
        // The used size is only logged; the decision depends on the required size, free space and
        // limit.
        long usedSpace = getCacheDirectorySize(context);
        boolean hasSpace = CachePolicy.hasRoomForFile(requiredStorage, freeSpace, limit);
        Log.d(TAG, "Checking storage availability. Required: " + requiredStorage +
                ", Total Space: " + totalSpace +
                ", Free Space: " + freeSpace +
                ", Cache limit: " + limit +
                ", Cache used: " + usedSpace +
                ", Enough space: " + hasSpace);
        return hasSpace;
    }

    /**
     * Must be called with the write lock held, which is why cacheConfiguration is read directly.
     * Only names accepted by CachePolicy.isCacheableAssetName are candidates, so other files in
     * filesDir are never evicted here.
     */
    private void manageCache(long requiredStorage) {
        Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Context is null, cannot manage cache");
            return;
        }
        File directory = context.getFilesDir();
        File[] files = directory.listFiles((dir, name) -> CachePolicy.isCacheableAssetName(name));
        if (files == null || files.length == 0) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Sorted oldest-modified first so the least recently written assets are removed first;
            // both branches give the same order and differ only in which API is used.
            java.util.Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        } else {
            java.util.Arrays.sort(files, (file1, file2) -> {
                long t1 = file1.lastModified();
                long t2 = file2.lastModified();
                return Long.compare(t1, t2);
            });
        }

        long limit = CachePolicy.computeCacheSizeLimit(getTotalSpace(context), cacheConfiguration);
        long freeSpace = getFreeSpace(context);
        long currentUsed = getCacheDirectorySize(context);
        long freedSpace = 0;

        // How many bytes must go is decided by CachePolicy.bytesToFree from the incoming size,
        // free space, current usage and the limit; zero or less means nothing is deleted.
        long spaceToFree = CachePolicy.bytesToFree(requiredStorage, freeSpace, currentUsed, limit);

        if (spaceToFree <= 0) {
            Log.d(TAG, "No extra space needed, ample free space available.");
            return; // Места достаточно, очистка не требуется
        }

        Log.d(TAG, "Managing cache. Space needed: " + spaceToFree);

        boolean isInPlayer = context instanceof UnifiedPlayerActivity;

        // Example: with 300 MB to free and candidate files of 100, 150 and 200 MB oldest first,
        // the running total reaches 100, then 250, then 450, so all three are deleted and the loop
        // stops at 450. Files the player reports as in use are skipped and add nothing to the
        // total.
        for (File file : files) {
            if (isInPlayer && ((UnifiedPlayerActivity) context).isFileInUse(file.getAbsolutePath())) {
                Log.d(TAG, "Skipping currently used file: " + file.getName());
                continue;
            }
            freedSpace += file.length();
            Log.d(TAG, "Deleting file: " + file.getName() + ", Size: " + file.length());
            file.delete();
            if (freedSpace >= spaceToFree) {
                Log.d(TAG, "Freed enough space: " + freedSpace);
                break;
            }
        }
    }

    /**
     * Total and available bytes come from the filesystem holding filesDir, not from the cache
     * contents.
     */
    private long getTotalSpace(Context context) {
        File directory = context.getFilesDir();
        StatFs stat = new StatFs(directory.getAbsolutePath());
        return stat.getTotalBytes();
    }

    private long getFreeSpace(Context context) {
        File directory = context.getFilesDir();
        StatFs stat = new StatFs(directory.getAbsolutePath());
        return stat.getAvailableBytes();
    }

    /**
     * Sums the length of every top-level entry in filesDir, including playlist JSON and non-asset
     * files, without descending into subdirectories.
     */
    private long getCacheDirectorySize(Context context) {
        File directory = context.getFilesDir();
        File[] files = directory.listFiles();
        long size = 0;
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }

    private String getFileNameFromUrl(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Holds the write lock for the whole run, so asset lookups and eviction wait until clearing
     * ends. The counters are reset first because clearDirectory adds to them across both
     * directories.
     */
    public void clearCache() {
        Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Context is null, cannot clear cache");
            return;
        }

        writeLock.lock();
        try {
            clearDeletedCount = 0;
            clearSkippedCount = 0;
            clearFreedBytes = 0L;
            File filesDir = context.getFilesDir();
            File cacheDir = context.getCacheDir();

            // The ExoPlayer cache is cleared through GlooExoPlayerCache before the file sweep, and
            // its count is reported separately.
            int exoCacheResourcesCleared = GlooExoPlayerCache.clearAll(context);
            Log.d(TAG, "Cleared ExoPlayer cache resources: " + exoCacheResourcesCleared);

            boolean inPlayer = context instanceof UnifiedPlayerActivity;
            // Persisted playlist files in filesDir are kept as recovery metadata.
            Log.d(TAG, "Clearing files from filesDir while preserving playlist recovery metadata: " + filesDir.getAbsolutePath());
            int totalFilesProcessed = 0;
            // filesDir is cleared with playlist list files preserved; cacheDir is cleared with no
            // such exception, so promos, shows, thumbnails and playlist detail files there are
            // removed.
            totalFilesProcessed += clearDirectory(filesDir, inPlayer ? (UnifiedPlayerActivity) context : null,
                    0, 0, 0L, true);
            Log.d(TAG, "Clearing files from cacheDir: " + cacheDir.getAbsolutePath());
            totalFilesProcessed += clearDirectory(cacheDir, inPlayer ? (UnifiedPlayerActivity) context : null,
                    0, 0, 0L, false);

            Log.d(TAG, "Cache clearing complete. Total files: " + totalFilesProcessed + ", Deleted: " + clearDeletedCount + ", Skipped (in use/recovery metadata): " + clearSkippedCount + ", Space freed: " + (clearFreedBytes / 1024) + "KB");
            HashMap<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("totalFiles", totalFilesProcessed);
            eventProperties.put("deletedFiles", clearDeletedCount);
            eventProperties.put("skippedFiles", clearSkippedCount);
            eventProperties.put("freedSpaceKB", clearFreedBytes / 1024);
            eventProperties.put("exoResourcesCleared", exoCacheResourcesCleared);
            GlooAnalytics.track("CacheCleared", eventProperties);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Returns the number of top-level entries, subdirectories included, while only regular files
     * are deleted or skipped. Example: five entries of which one is a subdirectory, one is
     * playlist_x.json in filesDir and one asset is in use give a return of 5, two deletions and
     * two skips.
     */
    private int clearDirectory(File directory, UnifiedPlayerActivity activity, int index, int totalFiles, long freedSpace, boolean preserveDurablePlaylistLists) {
        File[] files = directory.listFiles();
        if (files == null || files.length == 0) return 0;

        int currentTotal = files.length;
        for (File file : files) {
            if (!file.isDirectory()) {
                // Preserved files are counted as skipped together with in-use files, which is why
                // the summary log groups both.
                if (preserveDurablePlaylistLists && isDurablePlaylistListFile(file.getName())) {
                    Log.d(TAG, "Preserving playlist recovery metadata: " + file.getName());
                    clearSkippedCount++;
                    continue;
                }
                boolean isInUse = activity != null && activity.isFileInUse(file.getAbsolutePath());
                if (!isInUse) {
                    // The size is read before deleting because length is no longer meaningful
                    // afterwards; bytes are counted only when delete succeeds.
                    long fileSize = file.length();
                    if (file.delete()) {
                        Log.d(TAG, "Successfully deleted: " + file.getName() + ", Size: " + fileSize + " bytes");
                        clearDeletedCount++;
                        clearFreedBytes += fileSize;
                    } else {
                        Log.e(TAG, "Failed to delete: " + file.getName());
                    }
                } else {
                    Log.d(TAG, "Skipping file in use: " + file.getName());
                    clearSkippedCount++;
                }
            }
        }
        return currentTotal;
    }

    /**
     * Example: "playlist_abc.json" matches, while "temp_playlist_abc.json" does not because it
     * starts with "temp_".
     */
    private boolean isDurablePlaylistListFile(String fileName) {
        return fileName != null && fileName.startsWith("playlist_") && fileName.endsWith(".json");
    }


    /**
     * Falls back to the stored TV id when none is given, and runs clearCache only when the
     * response JSON has clearCache set to true; a missing flag, a failed request or invalid JSON
     * clears nothing.
     */
    private void checkCacheClearingRequest(String tvId) {
        Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Context is null, cannot check cache clearing request");
            return;
        }
        if (tvId == null || tvId.isEmpty()) {
            SharedPreferences prefs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
            tvId = prefs.getString("tvId", null);
            if (tvId == null || tvId.isEmpty()) {
                Log.e(TAG, "Could not retrieve valid tvId from preferences");
                return;
            }
        }

        String endpoint = String.format(CLEAR_CACHE_ENDPOINT, tvId);

        try {
            Request request = new Request.Builder()
                    .url(endpoint)
                    .build();

            try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(request))) {
                if (response.isSuccessful() && response.body() != null) {
                    String jsonStr = response.body().string();
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    boolean clearCache = jsonObject.optBoolean("clearCache", false);

                    if (clearCache) {
                        // Runs on the calling thread, so the network call and the full clear
                        // happen synchronously here.
                        clearCache();
                    }
                } else {
                    Log.e(TAG, "Failed to check cache clearing request: " + response);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error checking cache clearing request", e);
        }
    }

    /**
     * Writes to a temporary file in filesDir and renames it onto playlist_<name>.json only after
     * the write finished, so an IOException while writing leaves the existing file untouched. The
     * write runs on the pool without taking cacheLock.
     */
    public void cachePlaylistsData(String cacheFileName, String jsonData) {
        Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Context is null, cannot cache playlists data");
            return;
        }
        cacheExecutor.execute(() -> {
            try {
                File cacheFile = getPlaylistListCacheFile(context, cacheFileName);
                File tempFile = new File(context.getFilesDir(), "temp_playlist_" + cacheFileName + ".json");
                try (FileWriter writer = new FileWriter(tempFile)) {
                    writer.write(jsonData);
                }
                if (tempFile.renameTo(cacheFile)) {
                    Log.d(TAG, "Playlists data cached successfully for playlist: " + cacheFileName);
                } else {
                    Log.e(TAG, "Failed to move temp file when caching playlists data for: " + cacheFileName);
                }
            } catch (IOException e) {
                Log.e(TAG, "Error caching playlists data for playlist: " + cacheFileName, e);
            }
        });
    }

    /**
     * Delegates to cachePlaylistDetails, so both names write the same file.
     */
    public void cachePlaylistDetailData(String playlistId, String jsonData) {
        cachePlaylistDetails(playlistId, jsonData);
    }

    /**
     * The list file lives in filesDir, which clearCache preserves, so it can still be read after a
     * full clear.
     */
    public String getCachedPlaylistsData(String cacheFileName) {
        Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Context is null, cannot get cached playlists data");
            return null;
        }
        readLock.lock();
        try {
            File cacheFile = getPlaylistListCacheFile(context, cacheFileName);
            return readFileContent(cacheFile);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Looks for playlist_details_<id>.json first and falls back to the older playlist_<id>.json
     * name in cacheDir, so data written under either naming scheme is still found.
     */
    public String getCachedPlaylistDetailData(String playlistId) {
        Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Context is null, cannot get cached playlist detail data");
            return null;
        }
        readLock.lock();
        try {
            String cached = readFileContent(getPlaylistDetailCacheFile(context, playlistId));
            if (cached != null) {
                return cached;
            }
            return readFileContent(getLegacyPlaylistDetailCacheFile(context, playlistId));
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Uses the same temporary-file-then-rename pattern as the other JSON caches, with both files
     * in cacheDir.
     */
    public void cachePromosData(String jsonData) {
        Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Context is null, cannot cache promos data");
            return;
        }
        cacheExecutor.execute(() -> {
            try {
                File cacheFile = new File(context.getCacheDir(), "promos.json");
                File tempFile = new File(context.getCacheDir(), "temp_promos.json");
                try (FileWriter writer = new FileWriter(tempFile)) {
                    writer.write(jsonData);
                }
                if (tempFile.renameTo(cacheFile)) {
                    Log.d(TAG, "Promos data cached successfully");
                } else {
                    Log.e(TAG, "Failed to move temp file when caching promos data");
                }
            } catch (IOException e) {
                Log.e(TAG, "Error caching promos data", e);
            }
        });
    }

    /**
     * Returns null when the context is gone, the file is missing or reading fails.
     */
    public String getCachedPromosData() {
        Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Context is null, cannot get cached promos data");
            return null;
        }
        readLock.lock();
        try {
            File cacheFile = new File(context.getCacheDir(), "promos.json");
            return readFileContent(cacheFile);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Shows data is only written here; the same temporary-file-then-rename pattern applies.
     */
    public void cacheShowsData(String jsonData) {
        Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Context is null, cannot cache shows data");
            return;
        }
        cacheExecutor.execute(() -> {
            try {
                File cacheFile = new File(context.getCacheDir(), "shows.json");
                File tempFile = new File(context.getCacheDir(), "temp_shows.json");
                try (FileWriter writer = new FileWriter(tempFile)) {
                    writer.write(jsonData);
                }
                if (tempFile.renameTo(cacheFile)) {
                    Log.d(TAG, "Shows data cached successfully");
                } else {
                    Log.e(TAG, "Failed to move temp file when caching shows data");
                }
            } catch (IOException e) {
                Log.e(TAG, "Error caching shows data", e);
            }
        });
    }

    /**
     * The image is streamed to a temporary file and renamed to playlist_thumb_<id>.jpg; on rename
     * failure the temporary file is deleted, and a failed download leaves any earlier thumbnail in
     * place.
     */
    public void cachePlaylistThumbnail(String playlistId, String imageUrl) {
        Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Context is null, cannot cache playlist thumbnail");
            return;
        }
        cacheExecutor.execute(() -> {
            try {
                Request request = new Request.Builder().url(imageUrl).build();
                try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(request))) {
                    if (response.isSuccessful() && response.body() != null) {
                        try (InputStream in = response.body().byteStream()) {
                            File tempFile = new File(context.getCacheDir(), "temp_playlist_thumb_" + playlistId + ".jpg");
                            File finalFile = new File(context.getCacheDir(), "playlist_thumb_" + playlistId + ".jpg");
                            try (FileOutputStream out = new FileOutputStream(tempFile)) {
                                byte[] buffer = new byte[8192];
                                int bytesRead;
                                while ((bytesRead = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, bytesRead);
                                }
                                out.flush();
                            }
                            if (tempFile.renameTo(finalFile)) {
                                Log.d(TAG, "Cached thumbnail for playlist: " + playlistId);
                            } else {
                                Log.e(TAG, "Failed to move temp file when caching thumbnail for playlist: " + playlistId);
                                tempFile.delete();
                            }
                        }
                    } else {
                        Log.e(TAG, "Failed to download playlist thumbnail: " + imageUrl);
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "Error caching playlist thumbnail: " + e.getMessage());
            }
        });
    }

    /**
     * Detail files go to cacheDir under the new naming scheme, so clearCache removes them.
     */
    public void cachePlaylistDetails(String playlistId, String jsonData) {
        Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Context is null, cannot cache playlist details");
            return;
        }
        cacheExecutor.execute(() -> {
            try {
                File cacheFile = getPlaylistDetailCacheFile(context, playlistId);
                File tempFile = new File(context.getCacheDir(), "temp_playlist_details_" + playlistId + ".json");
                try (FileWriter writer = new FileWriter(tempFile)) {
                    writer.write(jsonData);
                }
                if (tempFile.renameTo(cacheFile)) {
                    Log.d(TAG, "Cached details for playlist: " + playlistId);
                } else {
                    Log.e(TAG, "Failed to move temp file when caching details for playlist: " + playlistId);
                }
            } catch (IOException e) {
                Log.e(TAG, "Error caching playlist details: " + e.getMessage());
            }
        });
    }

    /**
     * Its name matches isDurablePlaylistListFile, which is what keeps it through clearCache.
     */
    private File getPlaylistListCacheFile(Context context, String cacheFileName) {
        // Stored in filesDir; clearCache preserves these files.
        return new File(context.getFilesDir(), "playlist_" + cacheFileName + ".json");
    }

    private File getPlaylistDetailCacheFile(Context context, String playlistId) {
        // Stored in cacheDir; clearCache removes these files.
        return new File(context.getCacheDir(), "playlist_details_" + playlistId + ".json");
    }

    private File getLegacyPlaylistDetailCacheFile(Context context, String playlistId) {
        return new File(context.getCacheDir(), "playlist_" + playlistId + ".json");
    }

    /**
     * Returns the newer modification time of the playlist list file and promos.json. Example: if
     * only promos.json exists with time 1000, the result is 1000; if neither exists the value
     * stays -1 and null is returned.
     */
    public Long getLastCacheUpdateTime(String cacheFileName) {
        Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Context is null, cannot get cache update time");
            return null;
        }
        readLock.lock();
        try {
            File playlistsFile = getPlaylistListCacheFile(context, cacheFileName);
            File promosFile = new File(context.getCacheDir(), "promos.json");

            long latestUpdateTime = -1;
            for (File file : new File[]{playlistsFile, promosFile}) {
                if (file.exists()) {
                    latestUpdateTime = Math.max(latestUpdateTime, file.lastModified());
                }
            }
            return latestUpdateTime > 0 ? latestUpdateTime : null;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Lines are joined with no separator, so line breaks in the stored text are dropped; this
     * suits single-line JSON. Returns null for a missing file or on a read error.
     */
    private String readFileContent(File file) {
        if (!file.exists()) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
            return content.toString();
        } catch (IOException e) {
            Log.e(TAG, "Error reading file: " + file.getName(), e);
            return null;
        }
    }

    /**
     * After the reference is cleared every public method returns early. The shared pool is not
     * shut down, and with two threads the log task can run while earlier queued work is still
     * executing.
     */
    public void cleanup() {
        contextRef.clear();
        cacheExecutor.execute(() -> {
            Log.d(TAG, "CacheManager cleanup completed");
        });
    }
}
