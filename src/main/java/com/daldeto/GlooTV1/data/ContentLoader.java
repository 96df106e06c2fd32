/*
 * Loads playlists and promos for one club, either by starting network fetch tasks or by filling
 * the fragment from cached JSON. loadData notifies the listener, arms a 10-second fallback that
 * reads the cache, and then picks network or cache. isDataLoading is shared between this object
 * and the fragment's public flag, and it guards against overlapping fetches. refreshData is the
 * guarded entry point for user-triggered reloads, and cancelTimeouts must be called to stop the
 * fallback.
 */
package com.daldeto.GlooTV1.data;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.daldeto.GlooTV1.CacheManager;
import com.daldeto.GlooTV1.FetchPlaylistsTask;
import com.daldeto.GlooTV1.FetchPromosTask;
import com.daldeto.GlooTV1.MainFragment;
import com.daldeto.GlooTV1.MainFragmentUtils;
import com.daldeto.GlooTV1.NetworkMonitor;

import org.json.JSONException;

public class ContentLoader {
    private static final String TAG = "ContentLoader";
    private final Context context;
    private final MainFragment fragment;
    private final CacheManager cacheManager;
    private final NetworkMonitor networkMonitor;
    private final String clubId;
    private final String tvId;

    private static final int LOAD_TIMEOUT_MS = 10000; // 10 seconds timeout
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the timeout runs
     * on that thread.
     */
    private final Handler timeoutHandler = new Handler();
    private Runnable timeoutRunnable;

    private boolean isDataLoading = false;
    private DataLoadListener listener;
    private FetchPromosTask fetchPromosTask;

    public ContentLoader(Context context, MainFragment fragment, CacheManager cacheManager, NetworkMonitor networkMonitor, String clubId, String tvId) {
        this.context = context;
        this.fragment = fragment;
        this.cacheManager = cacheManager;
        this.networkMonitor = networkMonitor;
        this.clubId = clubId;
        this.tvId = tvId;
    }

    public void setDataLoadListener(DataLoadListener listener) {
        this.listener = listener;
    }

    /**
     * The timeout is posted in both branches, so unless cancelTimeouts is called within 10
     * seconds, loadDataFromCache runs again after the delay.
     */
    public void loadData() throws JSONException {
        if (listener != null) {
            listener.onDataLoadStarted();
        }

        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Data loading timed out. Loading from cache.");
                try {
                    loadDataFromCache();
                } catch (JSONException e) {
                    Log.e(TAG, "Error loading data from cache", e);
                }
            }
        };
        timeoutHandler.postDelayed(timeoutRunnable, LOAD_TIMEOUT_MS);

        // A null monitor is treated the same as no network, and data then comes from the cache.
        if (networkMonitor != null && networkMonitor.isNetworkAvailable()) {
            fetchDataFromServer();
        } else {
            loadDataFromCache();
        }
    }

    /**
     * Does nothing while a load is already flagged. The flag set here is not cleared by this
     * method; a successful cache load or refreshData clears it.
     */
    public void fetchDataFromServer() {
        if (!isDataLoading) {
            isDataLoading = true;
            if (fragment != null) {
                fragment.isDataLoading = true;
            }
            Toast.makeText(context, "Loading data...", Toast.LENGTH_LONG).show();

            // With an empty club id no playlists are requested, but promos are still fetched
            // below.
            if (!clubId.isEmpty()) {
                String url = "https://glooclub.com/e/" + clubId + "/playlists?tvId=" + tvId;
                Log.d(TAG, "Get Playlist: " + url);
                new FetchPlaylistsTask(fragment).execute(url);
            } else {
                Toast.makeText(context, "No data available", Toast.LENGTH_SHORT).show();
            }

            fetchPromosTask = new FetchPromosTask(fragment);
            fetchPromosTask.execute();

            // onRetryNeeded fires right after the tasks are started, before any result arrives.
            if (listener != null) {
                listener.onRetryNeeded();
            }
        }
    }

    /**
     * Requires the fragment to be attached to an activity. A full load needs cached playlists,
     * while cached promos are optional. The loading flags are cleared and the listener completed
     * only when cached playlists exist.
     */
    public void loadDataFromCache() throws JSONException {
        if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {
            fragment.isDataLoading = true;

            if (clubId != null && !clubId.isEmpty()) {
                String cachedPlaylistsData = cacheManager.getCachedPlaylistsData(clubId);
                if (cachedPlaylistsData != null) {
                    if (fragment != null) {
                        fragment.showCachedContentLabel(cacheManager.getLastCacheUpdateTime(clubId));
                    }
                    FetchPlaylistsTask.populatePlaylists(cachedPlaylistsData, true, fragment);
                    String cachedPromosData = cacheManager.getCachedPromosData();
                    if (cachedPromosData != null) {
                        MainFragmentUtils.addCards(context, MainFragmentUtils.parsePromoItems(cachedPromosData));
                    }

                    isDataLoading = false;
                    if (fragment != null) {
                        fragment.isDataLoading = false;
                    }
                    if (listener != null) {
                        listener.onDataLoadCompleted();
                    }
                } else {
                    if (context != null) {
                        Toast.makeText(context, "No cached data available", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Log.e(TAG, "Invalid club ID for cache loading");
            }
        } else {
            // When detached, only this object's flag is cleared; the fragment's flag is left as it
            // was.
            Log.e(TAG, "Fragment not attached or activity is null");
            isDataLoading = false;
        }
    }

    /**
     * Refuses to start while a load is running or while the monitor reports no network. When the
     * monitor is null, it falls through to loadData, which then uses the cache.
     */
    public void refreshData() throws JSONException {
        if (isDataLoading) {
            Toast.makeText(context, "Data is already being loaded. Please wait.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (networkMonitor != null && !networkMonitor.isNetworkAvailable()) {
            Toast.makeText(context, "No internet connection. Please check your network and try again.", Toast.LENGTH_SHORT).show();
            return;
        }

        // isDataLoading is already false after the guard above; the reset mainly clears the
        // fragment's flag before reloading.
        isDataLoading = false;
        if (fragment != null) {
            fragment.isDataLoading = false;
        }

        loadData();
    }

    public void cancelTimeouts() {
        if (timeoutHandler != null && timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Only onDataLoadStarted, onDataLoadCompleted and onRetryNeeded are called from this class.
     */
    public interface DataLoadListener {
        void onPlaylistsLoaded(boolean isSuccessful);
        void onPromosLoaded(boolean isSuccessful);
        void onDataLoadStarted();
        void onDataLoadCompleted();
        void onRetryNeeded();
    }
}
