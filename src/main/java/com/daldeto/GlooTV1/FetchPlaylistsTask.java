/*
 * Fetches either a club's playlist list or one playlist's detail over HTTP on a background thread,
 * and uses cached JSON when the backend is degraded or the request fails. The result is then
 * applied to a MainFragment on the UI thread. doInBackground chooses between cache and network,
 * retries with a doubling delay, records backend availability and caches successful bodies.
 * onPostExecute then updates the playing playlist, launches a playlist detail, or rebuilds the
 * "Playlists" row through populatePlaylists. The cacheManager field is static and each constructor
 * overwrites it, so the static helpers use the cache of the most recently constructed task's
 * fragment.
 */
package com.daldeto.GlooTV1;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.daldeto.GlooTV1.ui.RetryOverlayView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchPlaylistsTask extends AsyncTask<String, Void, String> {
    private static final String TAG = "FetchPlaylistsTask";

    /**
     * Held weakly so a running task does not keep the fragment alive; every use re-reads it and
     * stops when it has been collected.
     */
    private WeakReference<MainFragment> fragmentRef;
    /**
     * Static and reassigned by every constructor; populatePlaylists and
     * handlePlaylistDetailResponse read it, and it stays null if no task has been constructed yet.
     */
    private static CacheManager cacheManager; // Shared between instances
    /**
     * Counts retries within one execution and bounds the retry loop; onPostExecute resets it to
     * zero.
     */
    private int retryCount = 0;
    /**
     * Two retries with the delay formula below wait 2000 ms and then 4000 ms, so the 10000 ms cap
     * is not reached at this retry count.
     */
    private static final int MAX_RETRIES = 2;
    private static final int RETRY_DELAY_MILLIS = 2000;
    private static final int MAX_RETRY_DELAY_MILLIS = 10000;
    /**
     * Used for both the connect timeout and the read timeout of every attempt.
     */
    private static final int REQUEST_TIMEOUT_MILLIS = 6000;
    private RetryOverlayView retryOverlayView;
    private CountDownTimer countDownTimer;
    private Toast retryToast;
    /**
     * Written in doInBackground and read in onPostExecute, which relies on AsyncTask making
     * background writes visible to the UI-thread callback.
     */
    private boolean isPlaylistDetailRequest = false;
    private boolean updateCurrentlyPlaying = false;
    private String loadingPlaylistId;
    /**
     * True when the returned string came from cache rather than the network; onPostExecute then
     * shows the cached-content label instead of hiding it.
     */
    private boolean usedCacheFallback = false;

    /**
     * The fragment must be non-null, because its cacheManager is read immediately.
     */
    public FetchPlaylistsTask(MainFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
        cacheManager = fragment.cacheManager; // Use fragment's cacheManager

    }

    /**
     * The ID is passed to setPlaylistLoading when the task finishes or is cancelled, so that
     * playlist's loading indicator is cleared.
     */
    public FetchPlaylistsTask(MainFragment fragment, String loadingPlaylistId) {
        this(fragment);
        this.loadingPlaylistId = loadingPlaylistId;
    }

    /**
     * When true, onPostExecute hands the result to the hosting player activity instead of building
     * rows or launching a playlist.
     */
    public FetchPlaylistsTask(MainFragment fragment, boolean updateCurrentlyPlaying) {
        this(fragment);
        this.updateCurrentlyPlaying = updateCurrentlyPlaying;
    }

    @Override
    protected String doInBackground(String... urls) {
        // Returning null sends onPostExecute into its failure branch.
        if (urls.length == 0 || isCancelled()) {
            return null;
        }
        String apiUrl = urls[0];
        // The optional second argument is parsed with Boolean.parseBoolean, so anything other than
        // "true" (ignoring case) counts as not refreshing.
        boolean isRefreshing = urls.length > 1 && Boolean.parseBoolean(urls[1]);
        isPlaylistDetailRequest = isPlaylistDetailUrl(apiUrl); // Check if apiUrl is for a playlist detail
        MainFragment fragment = fragmentRef.get();
        
        if (fragment == null) return null;

        // Order matters: a refresh of the list on a degraded backend returns the club cache and
        // makes no request. Next, a degraded backend reuses the cache, and only then is the
        // network tried.
        if (isRefreshing && !isPlaylistDetailRequest && BackendAvailabilityState.isDegraded()) {
            // When refreshing playlists on a degraded backend, use cached data first
            String cachedData = cacheManager.getCachedPlaylistsData(fragment.getClubId());
            if (cachedData != null) {
                Log.d(TAG, "Retrieved cached playlists data for club: " + fragment.getClubId());
                usedCacheFallback = true;
                return cachedData;
            }
        }

        // This covers detail requests and non-refresh list requests; for a refresh of the list
        // this repeats the lookup above and finds the same cache miss.
        if (BackendAvailabilityState.isDegraded()) {
            String cachedData = getRelevantCachedData(fragment, apiUrl);
            if (cachedData != null) {
                usedCacheFallback = true;
                Log.d(TAG, "Backend degraded; using cached playlist data without another request");
                return cachedData;
            }
        }

        // Try fetching fresh data first, then retry up to MAX_RETRIES
        String result = fetchData(apiUrl);
        if (result == null) {
            // The first failure marks the backend unavailable before any retry, so other callers
            // see the degraded state at once.
            BackendAvailabilityState.markUnavailable();

            // A cache hit after the first failure returns at once, so the retry loop below runs
            // only when nothing is cached for this request.
            String cachedData = getRelevantCachedData(fragment, apiUrl);
            if (cachedData != null) {
                usedCacheFallback = true;
                Log.d(TAG, isPlaylistDetailRequest ? "Using cached playlist detail after first server failure"
                        : "Using cached playlist list after first server failure");
                return cachedData;
            }

            while (!isCancelled() && result == null && retryCount < MAX_RETRIES) {
                retryCount++;
                // The delay doubles per retry from RETRY_DELAY_MILLIS and is capped: retryCount 1
                // gives 2000 * 1 = 2000 ms, and retryCount 2 gives 2000 * 2 = 4000 ms.
                long delayMillis = Math.min(MAX_RETRY_DELAY_MILLIS, RETRY_DELAY_MILLIS * (1L << Math.max(0, retryCount - 1)));
                Log.d(TAG, "API request failed, retrying in " + delayMillis + " ms");

                // Only show retry overlay if there's no cached data available
                Activity activity = fragment.getActivity();
                // The retry overlay is shown only when the fragment has nothing cached to display
                // meanwhile.
                if (activity != null && !fragment.hasCachedData()) {
                    activity.runOnUiThread(() -> fragment.showRetryOverlay());
                }

                try {
                    Thread.sleep(delayMillis);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored before returning null, and the availability
                    // bookkeeping at the end of this method is skipped.
                    Thread.currentThread().interrupt();
                    return null;
                }

                // A cancel during the sleep ends the task without another request; AsyncTask then
                // calls onCancelled instead of onPostExecute.
                if (isCancelled()) return null;

                result = fetchData(apiUrl); // Retry fetching

                // On retry failure, immediately try to load from cache
                if (result == null) {
                    cachedData = getRelevantCachedData(fragment, apiUrl);
                    if (cachedData != null) {
                        usedCacheFallback = true;
                        BackendAvailabilityState.markUnavailable();
                        return cachedData;
                    }
                }
            }
        }

        // Cache the successful result if any
        if (result != null) {
            BackendAvailabilityState.markAvailable();
            if (isPlaylistDetailRequest) {
                // extractPlaylistIdFromUrl returns null for a missing or empty ID, and then the
                // response's own "_id" is used as the cache key.
                String playlistId = extractPlaylistIdFromUrl(apiUrl);
                if (playlistId == null || playlistId.isEmpty()) {
                    // If no ID in URL, try to extract from the response
                    playlistId = extractPlaylistIdFromResponse(result);
                }
                
                if (playlistId != null && !playlistId.isEmpty()) {
                    cacheManager.cachePlaylistDetails(playlistId, result);
                    Log.d(TAG, "Cached playlist detail data for playlist: " + playlistId);
                } else {
                    Log.e(TAG, "Unable to cache playlist details: missing playlist ID");
                }
            } else {
                // List responses are cached per club ID, which is the key that
                // getRelevantCachedData and the failure branch of onPostExecute read back.
                cacheManager.cachePlaylistsData(fragment.getClubId(), result);
                Log.d(TAG, "Cached playlists data for club: " + fragment.getClubId());
            }
        } else {
            BackendAvailabilityState.markUnavailable();
        }

        return result;
    }

    /**
     * Returns the club's cached list for list requests, or the cached detail keyed by the ID in
     * the URL; a detail URL without an ID yields null, because no response exists yet to read an
     * ID from.
     */
    private String getRelevantCachedData(MainFragment fragment, String apiUrl) {
        if (!isPlaylistDetailRequest) {
            return cacheManager.getCachedPlaylistsData(fragment.getClubId());
        }

        String playlistId = extractPlaylistIdFromUrl(apiUrl);
        if (playlistId == null) {
            return null;
        }

        return cacheManager.getCachedPlaylistDetailData(playlistId);
    }

    @Override
    protected void onPostExecute(String result) {
        // Resetting the counter lets a later retry loop start from its first delay again.
        retryCount = 0; // Reset for future use
        MainFragment fragment = fragmentRef.get();
        
        // Ensure we're on the UI thread and handle fragment state
        if (fragment == null || fragment.getActivity() == null) return;
        
        if (result != null) {
            // onPostExecute already runs on the UI thread, so runOnUiThread executes this block
            // immediately rather than queueing it.
            fragment.getActivity().runOnUiThread(() -> {
                fragment.isDataLoaded = true;
                fragment.hideRetryOverlay();
                
                // The label shows the club list's last update time, even when the fallback was a
                // cached playlist detail.
                if (usedCacheFallback) {
                    // Show cached content label with the last update time
                    fragment.showCachedContentLabel(cacheManager.getLastCacheUpdateTime(fragment.getClubId()));
                } else {
                    fragment.hideCachedContentLabel();
                }
                
                // The precedence is fixed: a currently-playing update wins over a detail launch,
                // which wins over rebuilding the list row.
                if (updateCurrentlyPlaying) {
                    updateCurrentlyPlayingPlaylist(result);
                } else if (isPlaylistDetailRequest) {
                    try {
                        JSONObject playlistDetail = new JSONObject(result);
                        handlePlaylistDetailResponse(playlistDetail, fragment);
                    } catch (JSONException e) {
                        Log.e(TAG, "Error parsing playlist detail response", e);
                    }
                } else {
                    populatePlaylists(result, usedCacheFallback, fragment);
                }

                // Always set isPlaylistsLoaded and row order, regardless of success or failure
                fragment.isPlaylistsLoaded = true;
                if (fragment.isDataLoaded()) {
                    fragment.setRowOrder();
                }
                
                // Reset loading state
                fragment.isDataLoading = false;
                // The loading flag is cleared before notifying the fragment, so
                // onDataLoadCompleted sees that no load is in progress.
                fragment.onDataLoadCompleted();
                
                // Reset playlist loading UI
                fragment.setPlaylistLaunchInProgress(false, null);
                fragment.setPlaylistLoading(loadingPlaylistId, false);                                
            });
        } else {
            // Failed to load playlists or playlist detail after retries
            fragment.getActivity().runOnUiThread(() -> {
                fragment.isDataLoaded = true;
                fragment.hideRetryOverlay();
                
                // Try to load from cache when server fetch fails
                String cachedPlaylistsData = cacheManager.getCachedPlaylistsData(fragment.getClubId());
                
                // This fallback reads the club's list cache whichever kind of request failed, so a
                // failed detail request with a cached list re-renders the Playlists row instead of
                // launching a playlist.
                if (cachedPlaylistsData != null) {
                    usedCacheFallback = true;
                    BackendAvailabilityState.markUnavailable();
                    Log.d(TAG, "Loading playlists from cache after server fetch failure");
                    fragment.showCachedContentLabel(cacheManager.getLastCacheUpdateTime(fragment.getClubId()));
                    populatePlaylists(cachedPlaylistsData, true, fragment);
                } else if (!isPlaylistDetailRequest) {
                    Toast.makeText(fragment.getActivity(),
                            "Gloo is temporarily unavailable. We'll keep trying.",
                            Toast.LENGTH_LONG).show();
                }
                
                // Always set isPlaylistsLoaded and row order, regardless of success or failure
                fragment.isPlaylistsLoaded = true;
                if (fragment.isDataLoaded()) {
                    fragment.setRowOrder();
                }
                // Reset loading state
                fragment.isDataLoading = false;
                fragment.onDataLoadCompleted();
                
                // Reset playlist loading UI
                fragment.setPlaylistLaunchInProgress(false, null);
                fragment.setPlaylistLoading(loadingPlaylistId, false);
            });
        }
    }

    @Override
    protected void onCancelled() {
        MainFragment fragment = fragmentRef.get();
        if (fragment == null || fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(() -> {
            fragment.hideRetryOverlay();
            fragment.isDataLoading = false; // Reset loading state on cancellation
                fragment.setPlaylistLaunchInProgress(false, null);
                fragment.setPlaylistLoading(loadingPlaylistId, false);        });
    }

    /**
     * Returns the response body, or null on a non-200 status, an IOException or cancellation, and
     * records each outcome in BackendAvailabilityState.
     */
    private String fetchData(String apiUrl) {
        if (isCancelled()) return null;
        HttpURLConnection urlConnection = null;
        try {
            Log.d(TAG, "Fetching playlist data from URL: " + apiUrl);
            URL url = new URL(apiUrl);
            // The connection is wrapped by Firebase Performance Monitoring so the request is timed
            // and reported.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(REQUEST_TIMEOUT_MILLIS);
            urlConnection.setReadTimeout(REQUEST_TIMEOUT_MILLIS);

            int responseCode = urlConnection.getResponseCode();
            GlooServiceState serviceState = GlooServiceOutcomeClassifier.fromHttpStatus(responseCode);
            // Only exactly 200 counts as success; any other status, for example 204 or 304, is
            // classified and returned as a failure.
            if (responseCode != 200) {
                BackendAvailabilityState.markUnavailable(serviceState);
                Log.w(TAG, "Playlist request returned HTTP " + responseCode + " as " + serviceState
                        + " for " + apiUrl);
                return null;
            }

            BackendAvailabilityState.markAvailable();
            // try-with-resources closes the reader and stream; readLine drops line terminators, so
            // the lines are joined without separators, which JSON parsing tolerates.
            try (InputStream responseStream = urlConnection.getInputStream();
                 BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream))) {

                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                return response.toString();
            }

        } catch (IOException e) {
            // IOExceptions raised while the task is being cancelled are not recorded as backend
            // failures.
            if (!isCancelled()) {
                MainFragment fragment = fragmentRef.get();
                Context context = fragment != null ? fragment.getContext() : null;
                // The transport failure is classified using whether the device reports validated
                // internet; with no fragment or context this is false.
                BackendAvailabilityState.markUnavailable(
                        GlooServiceOutcomeClassifier.fromTransportFailure(
                                context != null && NetworkMonitor.hasValidatedInternet(context)));
                Log.e(TAG, "Error fetching data from URL: " + apiUrl, e);
            }
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * The result must be a single JSON object, and the fragment's activity is cast to
     * UnifiedPlayerActivity, so this path assumes the fragment is hosted by that activity.
     */
    private void updateCurrentlyPlayingPlaylist(String result) {
        try {
            JSONObject playlistJson = new JSONObject(result);
            String playlistId = playlistJson.optString("_id");
            MainFragment fragment = fragmentRef.get();
            UnifiedPlayerActivity activity = fragment != null ? (UnifiedPlayerActivity) fragment.getActivity() : null;
            if (activity != null) {
                Log.d(TAG, "Updating playlist in UnifiedPlayerActivity with playlistId: " + playlistId);
                activity.updatePlaylistAndContinuePlaying(playlistJson);
                activity.showPlaylistUpdatedMessage();
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error parsing playlists data for updating currently playing playlist", e);
        }
    }

    /**
     * Public and static so callers can rebuild the Playlists row from any JSON string; result must
     * be non-null, and it reads the static cacheManager and MainFragment.rowsAdapter.
     */
    public static void populatePlaylists(String result, boolean usedCacheFallback, MainFragment fragment) {
        // An empty string returns before any UI change, leaving an existing row as it was.
        if (result.isEmpty()) {
            Log.e(TAG, "Empty playlist data received");
            return;
        }

        if (!fragment.isAdded() || fragment.isDetached() || fragment.getActivity() == null) {
            Log.e(TAG, "Fragment is not in a valid state");
            return;
        }

        // When configuration hides the row, any existing Playlists row is removed and nothing is
        // parsed.
        if (!TvRowVisibilityConfig.isRowVisible(fragment.getActivity(), "Playlists")) {
            MainFragmentUtils.removeRow(MainFragment.rowsAdapter, "Playlists");
            return;
        }

        // The header name "Playlists" is also the key used below to find and replace an existing
        // row.
        HeaderItem header = new HeaderItem(5L, "Playlists");
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new CardPresenter());

        try {
            JSONArray playlistsArray;
            try {
                // A body that is not an array is retried as one object and treated as a playlist
                // detail, which launches that playlist instead of building a row.
                playlistsArray = new JSONArray(result);
            } catch (JSONException e) {
                // Might be a single playlist detail object instead
                try {
                    JSONObject playlistDetail = new JSONObject(result);
                    if (fragment.isAdded() && !fragment.isDetached()) {
                        handlePlaylistDetailResponse(playlistDetail, fragment);
                        return;
                    }
                    Log.e(TAG, "Fragment not in valid state to handle playlist detail");
                    return;
                } catch (JSONException e2) {
                    Log.e(TAG, "Error parsing playlist data as both array and object", e2);
                    ErrorHandler.logAndReport("Playlist parsing error", e2);
                    return;
                }
            }

            // An empty array shows the no-playlists message and leaves the current row unchanged.
            if (playlistsArray.length() == 0) {
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    fragment.showNoPlaylistsMessage();
                }
                return;
            }

            for (int i = 0; i < playlistsArray.length(); i++) {
                try {
                    JSONObject playlistJson = playlistsArray.getJSONObject(i);
                    if (playlistJson != null) {
                        // Entries without an "_id" are skipped, because the ID keys the thumbnail
                        // cache and the detail request.
                        String id = playlistJson.optString("_id", "");
                        if (id.isEmpty()) {
                            Log.e(TAG, "Skipping playlist with empty ID at index " + i);
                            continue;
                        }

                        String title = playlistJson.optString("title", "");
                        String club = playlistJson.optString("club", "");
                        String thumbnail = playlistJson.optString("playlistImage", "");
                        int videoCount = playlistJson.optInt("items", 0);
                        // The audio count falls back in order: "audioTrackCount" if present, else
                        // the length of "audioPlaylist", else 1 or 0 from "hasAudio"; for example,
                        // a missing count with a three-entry audioPlaylist gives 3.
                        int audioTrackCount = playlistJson.optInt("audioTrackCount", -1);
                        if (audioTrackCount < 0) {
                            JSONArray audioPlaylist = playlistJson.optJSONArray("audioPlaylist");
                            audioTrackCount = audioPlaylist != null
                                    ? audioPlaylist.length()
                                    : (playlistJson.optBoolean("hasAudio", false) ? 1 : 0);
                        }
                        boolean active = playlistJson.optBoolean("active", false);
                        String createdDate = playlistJson.optString("createdDate", "");
                        String updatedAt = playlistJson.optString("updatedAt", "");
                        boolean autoGenerated = playlistJson.optBoolean("autoGenerated", false);

                        if (cacheManager != null && !thumbnail.isEmpty()) {
                            cacheManager.cachePlaylistThumbnail(id, thumbnail);
                            Log.d(TAG, "Caching thumbnail for playlist: " + id);
                        } else {
                            Log.d(TAG, "Skipping thumbnail cache for playlist: " + id);
                        }

                        Playlist playlist = new Playlist(id, title, club, thumbnail, videoCount, audioTrackCount,
                                active, createdDate, updatedAt, autoGenerated);
                        listRowAdapter.add(playlist);
                        Log.d(TAG, "Added playlist: " + playlist.toString());
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Error processing playlist at index " + i, e);
                }
            }

            // Fragment state is checked again before the shared adapter is changed.
            if (!fragment.isAdded() || fragment.isDetached() || fragment.getActivity() == null ||
                    fragment.getActivity().isFinishing()) {
                return;
            }

            try {
                // With a null rowsAdapter the parsed playlists are dropped and no row is shown.
                if (MainFragment.rowsAdapter != null) {
                    boolean playlistRowExists = false;
                    // Replaces the first ListRow named "Playlists" in place, or appends a new row
                    // when none exists; setRowOrder then moves it into position.
                    for (int i = 0; i < MainFragment.rowsAdapter.size(); i++) {
                        Object rowObj = MainFragment.rowsAdapter.get(i);
                        if (rowObj instanceof ListRow) {
                            ListRow existingRow = (ListRow) rowObj;
                            if (existingRow.getHeaderItem().getName().equals("Playlists")) {
                                MainFragment.rowsAdapter.replace(i, new ListRow(header, listRowAdapter));
                                playlistRowExists = true;
                                break;
                            }
                        }
                    }

                    if (!playlistRowExists) {
                        MainFragment.rowsAdapter.add(new ListRow(header, listRowAdapter));
                    }

                    fragment.setRowOrder();
                }
            } catch (Exception e) {
                Log.e(TAG, "Error updating UI with playlists", e);
                ErrorHandler.logAndReport("UI update error", e);
            }

        } catch (Exception e) {
            Log.e(TAG, "Critical error in populatePlaylists", e);
            ErrorHandler.logAndReport("Critical playlist error", e);
            Activity activity = fragment.getActivity();
            if (activity != null && !activity.isFinishing()) {
                Toast.makeText(activity, "Error loading playlists: " + e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Re-caches the detail under its "_id", which also covers results that came from cache, then
     * launches playback and clears the launch-in-progress flag.
     */
    private static void handlePlaylistDetailResponse(JSONObject result, MainFragment fragment) {
        try {
            // Add null checks to prevent NullPointerException
            if (fragment == null) {
                Log.e(TAG, "Cannot handle playlist response - Fragment is null");
                return;
            }
            
            Activity activity = fragment.getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                Log.e(TAG, "Cannot handle playlist response - Activity is null or finishing");
                return;
            }
            
            // Cache the playlist details
            String playlistId = result.optString("_id");
            // A detail without an "_id" is neither cached nor launched.
            if (!playlistId.isEmpty()) {
                // Uses the shared cacheManager taken from the fragment
                if (cacheManager != null) {
                    cacheManager.cachePlaylistDetails(playlistId, result.toString());
                    Log.d(TAG, "Cached details for playlist: " + playlistId);
                }
            } else {
                Log.e(TAG, "Invalid playlist ID");
                return;
            }

            PlaylistLaunchCoordinator.launchPlaylist(activity, result.toString());
            fragment.setPlaylistLaunchInProgress(false, null);
        } catch (Exception e) {
            Log.e(TAG, "Error handling playlist detail response", e);
            ErrorHandler.logAndReport("Error handling playlist response",e);
        }
    }

    /**
     * For example, a path "/v1/playlist/42" counts as a detail request, and a path ending in
     * "/playlists" never does, even if it also contains "/playlist/".
     */
    private boolean isPlaylistDetailUrl(String urlString){
        try {
            URL url = new URL(urlString);
            String path = url.getPath();
            // Check if path contains "/playlist/" but does not end with "/playlists"
            return path.contains("/playlist/") && !path.endsWith("/playlists");
        } catch (Exception e) {
            Log.e(TAG, "Error parsing URL to detect playlist detail", e);
            return false;
        }
    }

    /**
     * getPath excludes the query string; for example, "/v1/playlist/42" gives "42", but
     * "/v1/playlist/42/items" gives "42/items" because the substring runs to the end of the path.
     */
    private String extractPlaylistIdFromUrl(String urlString) {
        try {
            URL url = new URL(urlString);
            String path = url.getPath();
            
            // The ID is everything after the last "/playlist/" in the path
            int playlistIndex = path.lastIndexOf("/playlist/");
            if (playlistIndex >= 0) {
                int idStartIndex = playlistIndex + "/playlist/".length();
                String possiblePlaylistId = path.substring(idStartIndex);
                return possiblePlaylistId.isEmpty() ? null : possiblePlaylistId;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error parsing playlist ID from URL", e);
        }
        return null;
    }
    
    /**
     * Returns null when the body is not a JSON object or its "_id" is missing or empty.
     */
    private String extractPlaylistIdFromResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String id = json.optString("_id");
            if (!id.isEmpty()) {
                return id;
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error parsing playlist ID from response", e);
        }
        return null;
    }

}
