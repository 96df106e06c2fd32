/*
 * Fetches one playlist's detail JSON in the background, falls back to a cached copy, and hands the
 * result to the playlist launcher on the main thread. doInBackground uses the cache at once when
 * BackendAvailabilityState reports degraded. Otherwise it tries the network, switches to the cache
 * after a first failure, and retries only when nothing is cached. onPostExecute caches and
 * launches the response, or tries the cache once more, or shows a toast, and every outcome clears
 * the fragment's loading flags. The fragment is held weakly, so a task that outlives its screen
 * only dismisses the dialog.
 */
package com.daldeto.GlooTV1;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class FetchPlaylistDetailTask extends AsyncTask<String, Void, String> {

    private static final String TAG = "FetchPlaylistDetailTask";
    /**
     * Each network attempt can wait up to 4 seconds to connect and another 4 to read.
     */
    private static final int REQUEST_TIMEOUT_MILLIS = 4 * 1000;
    /**
     * With MAX_RETRIES at 1, a failure with an empty cache makes at most two requests, separated
     * by a 0.5 second pause.
     */
    private static final int MAX_RETRIES = 1;
    private static final int RETRY_DELAY_MILLIS = 500;

    private final String playlistId;
    private final CacheManager cacheManager;
    private final Dialog loadingDialog;
    private final WeakReference<MainFragment> fragmentRef;
    private int retryCount = 0;
    /**
     * Set when doInBackground answered from the cache, so telemetry can tell cached results from
     * live ones.
     */
    private boolean usedCachedData;

    public FetchPlaylistDetailTask(MainFragment fragment, String playlistId, Dialog loadingDialog) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.playlistId = playlistId;
        this.loadingDialog = loadingDialog;
        // The cache manager is taken from the fragment up front, so background code never needs
        // the weak reference to reach it.
        this.cacheManager = fragment.cacheManager;

        // Cancelling the dialog cancels the task, while taps outside it are ignored.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(dialog -> {
                Log.d(TAG, "Playlist detail loading cancelled by user for: " + playlistId);
                cancel(true);
            });
        }
    }

    @Override
    protected String doInBackground(String... urls) {
        // A missing URL returns null, which onPostExecute handles like a failed fetch. If the task
        // was cancelled, AsyncTask calls onCancelled instead of onPostExecute.
        if (urls.length == 0 || isCancelled()) {
            return null;
        }

        String cachedData = cacheManager.getCachedPlaylistDetailData(playlistId);
        // In degraded mode, a cached copy skips the network entirely.
        if (BackendAvailabilityState.isDegraded() && cachedData != null) {
            Log.d(TAG, "Backend degraded; using cached playlist details immediately for: " + playlistId);
            usedCachedData = true;
            return cachedData;
        }
        String url = urls[0];

        String response = fetchData(url);
        if (response != null) {
            BackendAvailabilityState.markAvailable();
            return response;
        }
        BackendAvailabilityState.markUnavailable();

        // The cache is used after just one failed attempt, so the retry loop below runs only when
        // nothing is cached.
        if (cachedData != null) {
            Log.d(TAG, "Using cached playlist details after first fetch failure for: " + playlistId);
            usedCachedData = true;
            return cachedData;
        }

        // Cancellation is checked before each attempt, so cancelling stops any further request.
        while (!isCancelled() && response == null && retryCount < MAX_RETRIES) {
            retryCount++;
            Log.d(TAG, "Playlist detail request failed, retrying (" + retryCount + "/" + MAX_RETRIES + ")");
            try {
                Thread.sleep(RETRY_DELAY_MILLIS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up without another request.
                Thread.currentThread().interrupt();
                return null;
            }
            if (!isCancelled()) {
                response = fetchData(url);
            }
        }
        if (response != null) {
            BackendAvailabilityState.markAvailable();
        } else {
            BackendAvailabilityState.markUnavailable();
        }
        return response;
    }

    @Override
    protected void onPostExecute(String response) {
        // When the fragment is gone, only the dialog is closed: no telemetry, launch or flag reset
        // happens.
        MainFragment fragment = fragmentRef.get();
        if (fragment == null) {
            dismissLoadingDialog();
            return;
        }

        dismissLoadingDialog();
        Activity activity = fragment.getActivity();
        if (response != null) {
            if (activity != null) {
                PlaylistTelemetry.fetchFinished(activity, playlistId, true, usedCachedData);
            }
            handlePlaylistDetailResponse(fragment, response);
            clearLoadingState(fragment);
            return;
        }

        // The cache is read again because a null result can arrive without doInBackground having
        // checked it, as when no URL was passed.
        String staleResponse = cacheManager.getCachedPlaylistDetailData(playlistId);
        if (staleResponse != null) {
            Log.d(TAG, "Using cached playlist details after fetch failure for: " + playlistId);
            if (activity != null) {
                PlaylistTelemetry.fetchFinished(activity, playlistId, true, true);
            }
            handlePlaylistDetailResponse(fragment, staleResponse);
            clearLoadingState(fragment);
            return;
        }

        // onPostExecute already runs on the main thread, so runOnUiThread shows the toast at once.
        if (activity != null) {
            PlaylistTelemetry.fetchFinished(activity, playlistId, false, false);
            activity.runOnUiThread(() -> Toast.makeText(
                    activity,
                    "Gloo is temporarily unavailable and this playlist isn't saved yet.",
                    Toast.LENGTH_SHORT
            ).show());
        }
        clearLoadingState(fragment);
    }

    @Override
    protected void onCancelled() {
        dismissLoadingDialog();
        MainFragment fragment = fragmentRef.get();
        if (fragment != null) {
            clearLoadingState(fragment);
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }

        // The isShowing check lets both onPostExecute and onCancelled call this without dismissing
        // a dialog that is already closed.
        Activity activity = fragmentRef.get() != null ? fragmentRef.get().getActivity() : null;
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            });
            return;
        }

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void clearLoadingState(MainFragment fragment) {
        fragment.setPlaylistLoading(playlistId, false);
        fragment.setPlaylistLaunchInProgress(false, null);
    }

    private String fetchData(String urlString) {
        if (isCancelled()) {
            return null;
        }

        HttpURLConnection connection = null;
        try {
            Log.d(TAG, "Fetching playlist detail from URL: " + urlString);
            URL url = new URL(urlString);
            // The connection is wrapped by Firebase Performance, so the request is timed;
            // otherwise it is used as an ordinary HttpURLConnection.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(REQUEST_TIMEOUT_MILLIS);
            connection.setReadTimeout(REQUEST_TIMEOUT_MILLIS);

            int responseCode = connection.getResponseCode();
            GlooServiceState serviceState = GlooServiceOutcomeClassifier.fromHttpStatus(responseCode);
            // Any status other than 200, including other 2xx codes, counts as failure and records
            // the state classified from that code.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                BackendAvailabilityState.markUnavailable(serviceState);
                Log.w(TAG, "Playlist detail request returned HTTP " + responseCode + " as " + serviceState);
                return null;
            }
            BackendAvailabilityState.markAvailable();

            try (InputStream inputStream = connection.getInputStream();
                 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                StringBuilder response = new StringBuilder();
                String line;
                // readLine drops line breaks, so the body is joined into a single string before
                // JSON parsing.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                return response.toString();
            }
        } catch (IOException e) {
            // An IOException after cancellation is neither logged nor recorded against backend
            // availability.
            if (!isCancelled()) {
                Activity activity = fragmentRef.get() != null ? fragmentRef.get().getActivity() : null;
                // The failure is classified using whether the device has validated internet, which
                // is taken as false when no activity is available.
                BackendAvailabilityState.markUnavailable(
                        GlooServiceOutcomeClassifier.fromTransportFailure(
                                activity != null && NetworkMonitor.hasValidatedInternet(activity)
                        )
                );
                Log.e(TAG, "Error fetching playlist detail", e);
            }
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void handlePlaylistDetailResponse(MainFragment fragment, String response) {
        Activity activity = fragment.getActivity();
        // Launching needs a live activity; without one, the response is dropped and not even
        // cached.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.e(TAG, "Cannot handle playlist response - Activity is null or finishing");
            return;
        }

        try {
            JSONObject playlist = new JSONObject(response);
            // The response must carry a non-empty _id, and that value, not the requested
            // playlistId, becomes the cache key.
            String playlistIdFromResponse = playlist.optString("_id");
            if (playlistIdFromResponse.isEmpty()) {
                Log.e(TAG, "Invalid playlist ID in response");
                return;
            }

            // Caching comes before launching, so a launch that throws still leaves the detail in
            // the cache for later fallbacks.
            cacheManager.cachePlaylistDetails(playlistIdFromResponse, playlist.toString());
            Log.d(TAG, "Cached details for playlist: " + playlistIdFromResponse);

            PlaylistLaunchCoordinator.launchPlaylist(activity, playlist.toString());
        } catch (Exception e) {
            // Parse and launch errors are logged and reported but not shown to the user, and the
            // caller still clears the loading state afterwards.
            Log.e(TAG, "Error handling playlist response", e);
            ErrorHandler.logAndReport("Error handling playlist response", e);
        }
    }
}
