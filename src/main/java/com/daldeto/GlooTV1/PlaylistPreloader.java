/*
 * Fetches the detail JSON of every playlist in a list on a three-thread pool and hands each
 * response to CacheManager. preloadAllPlaylistDetails collects the non-empty _id values and builds
 * one request URL per id, adding the stored tvId when present. It submits one task per id. Each
 * task skips ids that already have a non-empty details file in the app cache directory; otherwise
 * it downloads the body and caches it. The isPreloading flag stops repeat runs on one instance,
 * and shutdown stops the pool from taking further work.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Preloads all playlist details in the background for instant playback
 * This class fetches and caches all playlist details
 */
public class PlaylistPreloader {
    private static final String TAG = "PlaylistPreloader";
    private final CacheManager cacheManager;
    private final Context context;
    private final String clubId;
    private final ExecutorService executorService;
    /**
     * Set by the first preload call and not cleared anywhere in this class, so each instance runs
     * at most one preload.
     */
    private boolean isPreloading = false;
    
    public PlaylistPreloader(Context context, CacheManager cacheManager, String clubId) {
        this.context = context;
        this.cacheManager = cacheManager;
        this.clubId = clubId;
        // Thread pool for background fetches
        this.executorService = Executors.newFixedThreadPool(3);
    }
    
    /**
     * Preload all playlist details in the background
     */
    public void preloadAllPlaylistDetails(JSONArray playlistsArray) {
        if (isPreloading) {
            Log.d(TAG, "Preloading already in progress, skipping");
            return;
        }
        
        // All ids are gathered before any task is submitted, so a malformed entry (JSONException)
        // ends the run with nothing fetched. Entries without an _id are simply skipped.
        isPreloading = true;
        Log.d(TAG, "Starting preload of " + playlistsArray.length() + " playlists");
        
        // Extract playlist IDs from the playlists array
        List<String> playlistIds = new ArrayList<>();
        
        try {
            for (int i = 0; i < playlistsArray.length(); i++) {
                JSONObject playlist = playlistsArray.getJSONObject(i);
                String id = playlist.optString("_id", "");
                if (!id.isEmpty()) {
                    playlistIds.add(id);
                }
            }
            
            // Fetch details for each playlist
            for (String playlistId : playlistIds) {
                String url = "https://media-portal.example/e/" + clubId + "/playlist/" + playlistId;
                // tvId is read from the MyClub preferences for each playlist, and the query is
                // appended only when a non-empty tvId is stored, for example /playlist/p1?tvId=42.
                SharedPreferences sharedPreferences = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
                String tvId = sharedPreferences.getString("tvId", "");
                if (tvId != null && !tvId.isEmpty()) {
                    url += "?tvId=" + tvId;
                }
                // The lambda needs an effectively final copy of the URL, because url may be
                // reassigned above.
                String requestUrl = url;
                executorService.submit(() -> {
                    preloadSinglePlaylist(requestUrl, playlistId);
                });
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error parsing playlists array for preloading", e);
        }
    }
    
    /**
     * Preloads a single playlist's details
     */
    private void preloadSinglePlaylist(String urlString, String playlistId) {
        // First check if already cached to avoid unnecessary network calls
        File cachedFile = new File(context.getCacheDir(), "playlist_details_" + playlistId + ".json");
        // A zero-length file counts as not cached, so an empty leftover file is fetched again.
        if (cachedFile.exists() && cachedFile.length() > 0) {
            Log.d(TAG, "Playlist " + playlistId + " already cached, skipping preload");
            return;
        }
        
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        
        try {
            URL url = new URL(urlString);
            // Wrapped with Firebase Performance so the request is measured. Connect timeout is 5 s
            // and read timeout is 10 s.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            // For a non-success HTTP status, getInputStream throws IOException, which the catch
            // below handles, so error responses are never cached.
            connection.connect();
            
            // Get the response
            InputStream inputStream = connection.getInputStream();
            if (inputStream == null) return;
            
            StringBuilder buffer = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            
            // Each line is re-terminated with a newline, so the cached text keeps its line
            // structure. An empty body returns without caching anything.
            while ((line = reader.readLine()) != null) {
                buffer.append(line).append("\n");
            }
            
            if (buffer.length() == 0) return;
            
            // Cache the playlist details
            String resultData = buffer.toString();
            cacheManager.cachePlaylistDetails(playlistId, resultData);
            
            Log.d(TAG, "Successfully preloaded and cached playlist: " + playlistId);
            
        } catch (IOException e) {
            // Failures are only logged, and the playlist simply stays uncached.
            Log.e(TAG, "Error preloading playlist " + playlistId, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error closing stream", e);
                }
            }
        }
    }
    
    /**
     * Shuts down the executor service
     */
    public void shutdown() {
        // Tasks already submitted still finish. A later preload that reaches submit on this
        // instance would get RejectedExecutionException.
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
        }
    }
}
