/*
 * Loads promo items off the UI thread and hands them to the MainFragment that started the task.
 * The constructor reads the club and TV ids from the "MyClub" preferences while the fragment is at
 * hand. doInBackground then either serves cached promos when BackendAvailabilityState reports a
 * degraded backend, or runs fetchPromos, caching a successful result and falling back to the cache
 * when the request fails. fetchPromos updates BackendAvailabilityState from each outcome.
 * onPostExecute adds the cards, sets the loaded flag and, if the fragment reports its data loaded,
 * orders the rows and completes loading.
 */
package com.daldeto.GlooTV1;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchPromosTask extends AsyncTask<Void, Void, List<JSONObject>> {

    private static final int REQUEST_TIMEOUT_MILLIS = 6000;
    /**
     * Held weakly so the fragment can be collected while the request runs; onPostExecute rechecks
     * it before touching any UI.
     */
    private final WeakReference<MainFragment> fragmentRef;
    private final CacheManager cacheManager;
    private final String communityId;
    private final String tvId;
    private boolean isPromosLoaded = false;
    private boolean usedCachedPromos;

    public FetchPromosTask(MainFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
        // Captured up front so doInBackground never reaches into the fragment; null when no
        // fragment is given, which turns off every cache path below.
        cacheManager = fragment != null ? fragment.cacheManager : null;

        // Safely retrieve fields in the constructor while we're sure fragment is attached.
        String resolvedCommunityId = "";
        String resolvedTvId = "";
        if (fragment != null && fragment.getActivity() != null) {
            try {
                SharedPreferences prefs = fragment.getActivity()
                    .getSharedPreferences("MyClub", Context.MODE_PRIVATE);
                // Empty defaults mean a missing id, and fetchPromos skips the request if either
                // one is empty.
                resolvedCommunityId = prefs.getString("clubId", "");
                resolvedTvId = prefs.getString("tvId", "");
            } catch (Exception e) {
                // Any failure here leaves both ids empty, so the task can only return cached
                // promos.
                android.util.Log.e(TAG, "Error getting shared preferences in constructor", e);
            }
        }
        this.communityId = resolvedCommunityId;
        this.tvId = resolvedTvId;
    }

    @Override
    protected List<JSONObject> doInBackground(Void... voids) {
        // In degraded mode a cached copy replaces the network call entirely; with no cache entry
        // the request is still attempted.
        if (BackendAvailabilityState.isDegraded() && cacheManager != null) {
            String cachedPromos = cacheManager.getCachedPromosData();
            if (cachedPromos != null) {
                Log.d("ContentValues", "Backend degraded; using cached promos without another request");
                usedCachedPromos = true;
                return MainFragmentUtils.parsePromoItems(cachedPromos);
            }
        }
        JSONArray promos = fetchPromos();
        if (promos != null) {
            if (cacheManager != null) {
                // Stores the raw array text so the fallbacks can reparse it with parsePromoItems.
                cacheManager.cachePromosData(promos.toString());
            }
            return MainFragmentUtils.toPromoItems(promos);
        }
        // Fallback after a failed or skipped request; a null result reaches onPostExecute as
        // nothing to show.
        if (cacheManager != null) {
            String cachedPromos = cacheManager.getCachedPromosData();
            if (cachedPromos != null) {
                Log.d("ContentValues", "Using cached promos after server failure");
                usedCachedPromos = true;
                return MainFragmentUtils.parsePromoItems(cachedPromos);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<JSONObject> promosList) {
        MainFragment mainFragment = fragmentRef.get();
        // isAdded rejects a fragment object that still exists but is no longer attached.
        if (mainFragment != null && mainFragment.isAdded()) {
            if (mainFragment.getActivity() == null) {
                android.util.Log.e(TAG, "Activity is null, cannot complete task");
                return;
            }
            if (promosList != null) {
                Log.d("ContentValues", (usedCachedPromos ? "Cached" : "Live") + " promo cards: " + promosList.size());
                MainFragmentUtils.addCards(mainFragment.getActivity(), promosList);
            } else {
                Log.d("ContentValues", "Promo request unavailable and no cached promos were found");
            }
            // Marked loaded even when nothing arrived, so this task counts as finished either way.
            isPromosLoaded = true;

            // Row ordering and completion run only if the fragment's isDataLoaded reports true at
            // this moment.
            if (mainFragment.isDataLoaded()) {
                mainFragment.setRowOrder();
                mainFragment.onDataLoadCompleted();
            }
        } else {
            android.util.Log.e(TAG, "Fragment is null or not attached, cannot complete task");
        }
    }

    public boolean isPromosLoaded() {
        return isPromosLoaded;
    }

    private JSONArray fetchPromos() {
        // If we don’t have valid clubId or tvId from the constructor, bail
        if (communityId.isEmpty() || tvId.isEmpty()) {
            android.util.Log.e(TAG, "Missing community ID or TV ID, cannot fetch promos");
            return null;
        }

        HttpURLConnection conn = null;
        try {
            // tvId is URL-encoded as a query value, while communityId goes into the path as is.
            String encodedTvId = URLEncoder
                    .encode(tvId, StandardCharsets.UTF_8.toString());
            String requestUrl = "https://club-service.example/e/promos/" + communityId + "?tvId=" + encodedTvId;
            URL url = new URL(requestUrl);
            android.util.Log.d(TAG, "GET THIS: " + requestUrl);

            // Wrapped by Firebase Performance so the request is traced; the cast expects the
            // wrapper to return an HttpURLConnection for this https URL.
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod("GET");
            // The same 6000 ms limit applies to connecting and to each read.
            conn.setConnectTimeout(REQUEST_TIMEOUT_MILLIS);
            conn.setReadTimeout(REQUEST_TIMEOUT_MILLIS);

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Marked available on status 200 before the body is read; a JSON parse error
                // afterwards lands in the catch below and marks the backend unavailable again.
                BackendAvailabilityState.markAvailable();
                try (InputStream in = conn.getInputStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {

                    StringBuilder buffer = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined without separators; JSON allows no raw newlines inside
                        // strings, so only whitespace between tokens is lost.
                        buffer.append(line);
                    }
                    return new JSONArray(buffer.toString());
                }
            } else {
                // A non-200 status is classified by its code, so the degraded state records what
                // kind of failure the server gave.
                BackendAvailabilityState.markUnavailable(
                        GlooServiceOutcomeClassifier.fromHttpStatus(responseCode));
                android.util.Log.e(TAG, "HTTP Error Code: " + responseCode);
            }
        } catch (IOException | JSONException e) {
            MainFragment fragment = fragmentRef.get();
            Context context = (fragment != null) ? fragment.getContext() : null;
            // Separates transport failures with working internet from those without; if the
            // fragment or its context is gone, this counts as no validated internet.
            boolean validatedInternet = context != null && NetworkMonitor.hasValidatedInternet(context);
            BackendAvailabilityState.markUnavailable(
                    GlooServiceOutcomeClassifier.fromTransportFailure(validatedInternet));
            android.util.Log.e(TAG, "Error fetching promos", e);
        } catch (Exception e) {
            // Other exceptions are only logged and leave the backend state unchanged.
            android.util.Log.e(TAG, "Unexpected error in fetchPromos", e);
        } finally {
            if (conn != null) {
                // Runs on every path, including the return of a parsed array inside the try.
                conn.disconnect();
            }
        }
        return null;
    }
}
