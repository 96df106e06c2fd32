/*
 * Background task that finds a playlist by title in MainFragment's Playlists row, downloads that
 * playlist's JSON, and caches each asset marked enableCaching through CacheManager. doInBackground
 * does the lookup, the HTTP fetch and the caching off the main thread. onPostExecute then shows a
 * toast on the main thread, naming the title stored in playlistName. The context must be an
 * AppCompatActivity hosting a fragment tagged MainFragment; otherwise no data is found and the
 * task reports failure.
 */
package com.daldeto.GlooTV1;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Row;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the playlist title as its first parameter. It yields true whenever the playlist JSON
 * parses, whatever the individual caching results.
 */
public class PreLoadAssetsTask extends AsyncTask<String, Void, Boolean> {

    private Context context;
    private String playlistName;
    private String clubId;

    public PreLoadAssetsTask(Context context, String clubId) {
        this.context = context;
        this.clubId = clubId;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Only the first parameter is used, and it is kept for the toast in onPostExecute.
        // Executing with no parameters throws ArrayIndexOutOfBoundsException.
        playlistName = params[0];
        String playlistData = getPlaylistData(playlistName);

        Log.d(TAG, "Playlist data: " + playlistData);

        if (playlistData != null) {
            try {
                JSONObject playlist = new JSONObject(playlistData);
                // A missing assets array, or an asset without assetUrl, throws JSONException and
                // ends the whole task as failed. Assets cached before that point stay cached.
                JSONArray assets = playlist.getJSONArray("assets");

                Log.d(TAG, "Number of assets: " + assets.length());

                for (int i = 0; i < assets.length(); i++) {
                    JSONObject asset = assets.getJSONObject(i);
                    String assetUrl = asset.getString("assetUrl");
                    boolean enableCaching = asset.optBoolean("enableCaching", false);

                    Log.d(TAG, "Asset URL: " + assetUrl + ", Enable Caching: " + enableCaching);

                    // A new CacheManager is created for each cacheable asset. Its result is only
                    // logged, so a failed cache still leaves the task returning true.
                    if (enableCaching) {
                        boolean cachingResult = new CacheManager(context, clubId).cacheAsset(assetUrl, true);
                        Log.d(TAG, "Caching result for asset URL " + assetUrl + ": " + cachingResult);
                    }
                }

                return true;

            } catch (JSONException e) {
                Log.e(TAG, "Error parsing playlist data", e);
                return false;
            }
        } else {
            Log.e(TAG, "Playlist data is null");
            return false;
        }
    }


    @Override
    protected void onPostExecute(Boolean result) {
        // result is never null here, because doInBackground returns only true or false.
        if (result) {
            Toast.makeText(context, "Assets pre-loaded for playlist: " + playlistName, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "Failed to pre-load assets for playlist: " + playlistName, Toast.LENGTH_SHORT).show();
        }
    }

    private String getPlaylistData(String playlistTitle) {
        // Look the playlist up by title in MainFragment's "Playlists" row
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            // The rows are read from the static MainFragment.rowsAdapter, so finding the fragment
            // by tag serves only as a presence check.
            MainFragment mainFragment = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
            if (mainFragment != null) {
                ArrayObjectAdapter rowsAdapter = MainFragment.rowsAdapter;
                int numRows = rowsAdapter.size();
                for (int i = 0; i < numRows; i++) {
                    Row row = (Row) rowsAdapter.get(i);
                    // Only ListRows are examined, and header names are compared exactly, so the
                    // row must be titled Playlists.
                    if (row instanceof ListRow) {
                        ListRow listRow = (ListRow) row;
                        HeaderItem headerItem = listRow.getHeaderItem();
                        if (headerItem.getName().equals("Playlists")) {
                            ArrayObjectAdapter playlists = (ArrayObjectAdapter) listRow.getAdapter();
                            int numPlaylists = playlists.size();
                            // The first playlist with an exactly equal title wins. Its id forms
                            // the request URL, with the stored tvId appended as a query when
                            // present.
                            for (int k = 0; k < numPlaylists; k++) {
                                Object item = playlists.get(k);
                                if (item instanceof Playlist) {
                                    Playlist playlist = (Playlist) item;
                                    if (playlist.getTitle().equals(playlistTitle)) {
                                        String playlistId = playlist.getId();
                                        String urlString = "https://media-portal.example/e/" + clubId + "/playlist/" + playlistId;
                                        SharedPreferences sharedPreferences = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);

                                        String tvId = sharedPreferences.getString("tvId", "");
                                        if (tvId != null && !tvId.isEmpty()) {
                                            urlString += "?tvId=" + tvId;
                                        }
                                        Log.d(TAG, "Fetching playlist data from URL: " + urlString);

                                        return fetchPlaylistData(urlString);
                                    }
                                }
                            }
                            // The search ends after the first Playlists row even when no title
                            // matched, so later rows with the same header are never searched.
                            break;  // Exit the loop once "Playlists" row is found
                        }
                    }
                }
            }
        }

        // Return null if playlist not found
        Log.e(TAG, "Failed to retrieve playlist data for: " + playlistTitle);
        // Reached when the context isn't an AppCompatActivity, when the fragment or row is
        // missing, or when no title matches.
        return null;
    }

    private String fetchPlaylistData(String urlString) {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setRequestMethod("GET");

            // Only HTTP 200 yields a body; other statuses and IOExceptions fall through to the
            // null return.
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                if (inputStream != null) {
                    StringBuilder buffer = new StringBuilder();
                    reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined without separators, which leaves valid JSON parseable,
                        // since line breaks between tokens carry no meaning.
                        buffer.append(line);
                    }
                    reader.close();
                    inputStream.close();
                    return buffer.toString();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // After the success path, the finally block closes the reader and stream a second
            // time; closing an already closed stream has no effect.
            try {
                if (reader != null) {
                    reader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;  // Return null if fetching data fails
    }
}
