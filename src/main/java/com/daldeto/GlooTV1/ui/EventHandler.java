/*
 * Routes user input on the browse screen to actions, once setupEventListeners has registered the
 * click and selection listeners on the MainFragment. Clicked items are dispatched by runtime type:
 * JSON assets start video playback or the image viewer, playlists launch from a cached details
 * file and are also fetched from the server, and settings entries either log out or reload
 * content. Selection changes only go to BackgroundManagerHelper, which clears the background
 * whatever the item is. The injected SharedPreferences supply the login fields, which are read for
 * the club id and removed on logout. Network status callbacks from outside either refresh the
 * fragment or show a toast.
 */
package com.daldeto.GlooTV1.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.daldeto.GlooTV1.AssetDisplayHandler;
import com.daldeto.GlooTV1.CacheManager;
import com.daldeto.GlooTV1.FetchPlaylistsTask;
import com.daldeto.GlooTV1.LoginActivity;
import com.daldeto.GlooTV1.MainFragment;
import com.daldeto.GlooTV1.NetworkMonitor;
import com.daldeto.GlooTV1.Playlist;
import com.daldeto.GlooTV1.PlaylistLaunchCoordinator;
import com.daldeto.GlooTV1.SettingsItem;
import com.daldeto.GlooTV1.SseWatchdogWorker;
import com.daldeto.GlooTV1.VideoViewActivity;
import com.daldeto.GlooTV1.data.ContentLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EventHandler handles all user interaction events for the main browse screen.
 * Manages item selection, click events, and navigation actions.
 */
public class EventHandler {
    private static final String TAG = "EventHandler";
    
    private final Context context;
    private final MainFragment fragment;
    private final SharedPreferences sharedPreferences;
    private final NetworkMonitor networkMonitor;
    private final AssetDisplayHandler assetDisplayHandler;
    private final ContentLoader contentLoader;
    private final BackgroundManagerHelper backgroundManager;

    public EventHandler(Context context, 
                       MainFragment fragment,
                       SharedPreferences sharedPreferences,
                       NetworkMonitor networkMonitor,
                       AssetDisplayHandler assetDisplayHandler,
                       ContentLoader contentLoader,
                       BackgroundManagerHelper backgroundManager) {
        this.context = context;
        this.fragment = fragment;
        this.sharedPreferences = sharedPreferences;
        this.networkMonitor = networkMonitor;
        this.assetDisplayHandler = assetDisplayHandler;
        this.contentLoader = contentLoader;
        this.backgroundManager = backgroundManager;
    }

    /**
     * Setup all event listeners for the browse fragment.
     */
    public void setupEventListeners() {
        // Must be called after construction, because until then clicks and selection changes on
        // the fragment are not routed to this class.
        fragment.setOnItemViewClickedListener(getOnItemClickedListener());
        fragment.setOnItemViewSelectedListener(getOnItemSelectedListener());
    }

    /**
     * Create the item click listener that handles different types of items
     */
    private OnItemViewClickedListener getOnItemClickedListener() {
        return new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder,
                                    Object item,
                                    RowPresenter.ViewHolder rowViewHolder,
                                    Row row) {
                // Dispatch is by runtime type, so null items and items of any other type fall
                // through and are ignored.
                if (item instanceof JSONObject) {
                    handleAssetClick((JSONObject) item);
                } else if (item instanceof Playlist) {
                    handlePlaylistClick((Playlist) item);
                } else if (item instanceof SettingsItem) {
                    handleSettingsItemClick((SettingsItem) item);
                }
            }
        };
    }

    /**
     * Create the item selection listener that updates the background
     */
    private OnItemViewSelectedListener getOnItemSelectedListener() {
        return new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder,
                                     Object item,
                                     RowPresenter.ViewHolder rowViewHolder,
                                     Row row) {
                // A null selection is skipped, which leaves the background as it was; for any
                // other item, updateBackgroundForItem ignores the item and clears the background.
                if (item != null) {
                    backgroundManager.updateBackgroundForItem(item);
                }
            }
        };
    }

    /**
     * Handle click on individual assets (videos, images, web content)
     */
    private void handleAssetClick(JSONObject jsonObject) {
        try {
            // Both assetUrl and assetType are required, so a missing key throws JSONException; the
            // catch below only logs it, and the click then does nothing.
            String url = jsonObject.getString("assetUrl");
            String type = jsonObject.getString("assetType");

            // Types are matched case-insensitively, so "Video" and "VIDEO" both start playback,
            // while an unrecognised type does nothing.
            if (type.equalsIgnoreCase("video")) {
                Intent intent = new Intent(context, VideoViewActivity.class);
                intent.putExtra("videoUrl", url);
                // optString with a default means a missing title becomes an empty string and does
                // not abort the launch.
                String title = jsonObject.optString("title", "");
                intent.putExtra("videoTitle", title);
                fragment.startActivity(intent);
            } else if (type.equalsIgnoreCase("image")) {
                assetDisplayHandler.showImageAsset(url);
            } else if (type.equalsIgnoreCase("web")) {
                // Web assets are not opened here; a missing "webUrl" is still reported as a parse error
                jsonObject.getString("webUrl");
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error parsing JSON object", e);
        }
    }

    /**
     * Handle click on playlists
     */
    private void handlePlaylistClick(Playlist playlist) {
        try {
            // The id is checked before it is used in the cache file name and the URL; a null or
            // empty id shows a toast and stops.
            String playlistId = playlist.getId();
            if (playlistId == null || playlistId.isEmpty()) {
                Log.e(TAG, "Cannot play playlist: Invalid playlist ID");
                Toast.makeText(context, "Cannot play playlist: Invalid playlist ID", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // Check if we have the required club ID
            String clubId = sharedPreferences.getString("clubId", "");
            // getString returns "" when clubId is not stored, for example after logout has removed
            // it, so this one empty check covers both cases.
            if (clubId.isEmpty()) {
                Log.e(TAG, "Cannot play playlist: Club ID not found");
                Toast.makeText(context, "Cannot play playlist: Club ID not found", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // Check if we have cached data for this playlist
            String cachedJsonData = null;
            new CacheManager(context, fragment.getClubId());
            // The cache file name is built from the playlist id, so id "42" maps to
            // playlist_details_42.json in the app cache directory; an empty file is treated as if
            // it did not exist.
            File cacheFile = new File(context.getCacheDir(), "playlist_details_" + playlistId + ".json");
            
            if (cacheFile.exists() && cacheFile.length() > 0) {
                try {
                    StringBuilder jsonBuilder = new StringBuilder();
                    // try-with-resources closes the reader even if reading fails. Lines are joined
                    // without newlines, which leaves the JSON structure intact because whitespace
                    // between tokens carries no meaning.
                    try (BufferedReader reader = new BufferedReader(new FileReader(cacheFile))) {
                        String line;
                        
                        while ((line = reader.readLine()) != null) {
                            jsonBuilder.append(line);
                        }
                    }
                    cachedJsonData = jsonBuilder.toString();
                } catch (IOException e) {
                    // After a read error cachedJsonData stays null, so control falls through to
                    // the branch that only fetches from the server.
                    Log.e(TAG, "Error reading cached playlist data", e);
                }
            }
            
            // Construct playlist URL with tvId parameter
            String urlString = "https://portal.example/e/" + clubId + "/playlist/" + playlistId;
            // tvId comes from the "MyClub" preferences file, not from the injected preferences,
            // and is appended only when non-empty; for example, tvId "t5" adds ?tvId=t5 to the
            // playlist path.
            String tvId = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE).getString("tvId", "");
            if (tvId != null && !tvId.isEmpty()) {
                urlString += "?tvId=" + tvId;
            }
            
            // With cached data, playback starts at once from the cache and a server fetch still
            // runs. Without it, a toast is shown and only the fetch runs.
            if (cachedJsonData != null && !cachedJsonData.isEmpty()) {
                // We have cached data, use it immediately for faster playback
                Log.d(TAG, "Using cached playlist data for immediate playback");
                
                PlaylistLaunchCoordinator.launchPlaylist(context, cachedJsonData);
                
                // Also fetch from server
                FetchPlaylistsTask fetchTask = new FetchPlaylistsTask(fragment);
                // FetchPlaylistsTask is given the fragment and the same URL in both branches, so
                // the request is the same whether or not a cache hit occurred.
                fetchTask.execute(urlString);
            } else {
                // No cached data, fetch from server
                Log.d(TAG, "No cached data found, fetching playlist details from: " + urlString);
                Toast.makeText(context, "Loading playlist...", Toast.LENGTH_SHORT).show();
                
                FetchPlaylistsTask fetchTask = new FetchPlaylistsTask(fragment);
                fetchTask.execute(urlString);
            }
        } catch (Exception e) {
            // Any exception from the whole launch flow is caught here, so a failed playlist click
            // shows a generic toast instead of propagating.
            Log.e(TAG, "Error starting playlist", e);
            Toast.makeText(context, "Error playing playlist", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handle settings item clicks
     */
    private void handleSettingsItemClick(SettingsItem settingsItem) {
        // Settings entries are matched by exact, case-sensitive title, and titles other than the
        // two below are ignored.
        String title = settingsItem.getTitle();
        
        // Logout removes the five stored login fields, cancels the SSE watchdog, then opens the
        // login screen.
        if (title.equals("Logout")) {
            // Clear login data and return to login screen
            sharedPreferences.edit()
                    .remove("tvId")
                    .remove("tvName")
                    .remove("clubName")
                    .remove("clubId")
                    .remove("brand")
                    .apply();

            // Stop the SSE watchdog after logout
            SseWatchdogWorker.cancel(context);

            // Return to login screen
            Intent intent = new Intent(context, LoginActivity.class);
            // The flags are set before the login screen starts, and finish() then closes the
            // hosting activity; the null check covers a fragment that is no longer attached.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        } else if (title.equals("Retry")) {
            // Retry only when the network is available
            if (networkMonitor != null && !networkMonitor.isNetworkAvailable()) {
                // Reached only when a monitor exists and reports no network; a null networkMonitor
                // skips this check and the refresh goes ahead.
                Toast.makeText(context, 
                    "No internet connection. Please check your network and try again.", 
                    Toast.LENGTH_SHORT).show();
                return;
            }
            
            try {
                // refreshData can throw JSONException, which is logged and reported with a toast,
                // not propagated.
                contentLoader.refreshData();
            } catch (JSONException e) {
                Log.e(TAG, "Error refreshing data", e);
                Toast.makeText(context, "Error refreshing data", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handle network status changes
     */
    public void handleNetworkStatusChange(boolean isAvailable) {
        // true calls fragment.refreshData and catches any exception from it; false only shows a
        // toast and leaves the loaded data unchanged.
        if (isAvailable) {
            // Network restored - refresh data
            try {
                fragment.refreshData();
            } catch (Exception e) {
                Log.e(TAG, "Error refreshing data after network change", e);
                Toast.makeText(context, "Error refreshing data", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Network lost
            Toast.makeText(context, "Network connection lost", Toast.LENGTH_SHORT).show();
        }
    }
}
