/*
 * Keeps the list of TV rows to show as a JSON array string under "visibleRows" in the "MyClub"
 * preferences. storeVisibleRows writes it only when it changed, getVisibleRows parses it back
 * while dropping blank entries, and isRowVisible answers a single row. A missing, empty or
 * unreadable config leaves every row visible, so a row is hidden only when a non-empty list leaves
 * it out.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/** Stores which TV rows are visible. */
public final class TvRowVisibilityConfig {
    private static final String TAG = "TvRowVisibilityConfig";
    private static final String PREF_KEY_VISIBLE_ROWS = "visibleRows";

    public static final String ROW_PROMOS = "Promos";
    public static final String ROW_PLAYLISTS = "Playlists";
    public static final String ROW_SCHEDULES = "Schedules";
    public static final String ROW_REVIEWS = "Reviews";
    public static final String ROW_SETTINGS = "Settings";

    private TvRowVisibilityConfig() { }

    /**
     * Returns true only when the stored value changes. The comparison is on the serialized text,
     * so the same rows in a different order count as a change. A null array deletes the key.
     */
    public static boolean storeVisibleRows(Context context, JSONArray visibleRows) {
        SharedPreferences prefs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
        String newValue = visibleRows == null ? null : visibleRows.toString();
        String currentValue = prefs.getString(PREF_KEY_VISIBLE_ROWS, null);
        if (currentValue == null ? newValue == null : currentValue.equals(newValue)) {
            return false;
        }

        SharedPreferences.Editor editor = prefs.edit();
        if (visibleRows == null) {
            editor.remove(PREF_KEY_VISIBLE_ROWS);
        } else {
            editor.putString(PREF_KEY_VISIBLE_ROWS, newValue);
        }
        // apply() writes asynchronously, but later getString calls in this process already see the
        // new value.
        editor.apply();
        return true;
    }

    public static List<String> getVisibleRows(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
        String raw = prefs.getString(PREF_KEY_VISIBLE_ROWS, null);
        // null means no config, which callers treat as nothing filtered.
        if (raw == null || raw.trim().isEmpty()) {
            return null;
        }

        try {
            JSONArray array = new JSONArray(raw);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String row = array.optString(i, null);
                // Entries that come back null or blank are skipped; kept entries are not trimmed.
                if (row != null && !row.trim().isEmpty()) {
                    rows.add(row);
                }
            }
            return rows;
        } catch (JSONException e) {
            // Unparseable text returns null as well, so a corrupt value shows every row.
            Log.e(TAG, "Failed to parse visible rows config", e);
            return null;
        }
    }

    public static boolean isRowVisible(Context context, String rowName) {
        List<String> rows = getVisibleRows(context);
        // An empty list, including a stored "[]", also shows every row.
        if (rows == null || rows.isEmpty()) {
            return true;
        }
        for (String row : rows) {
            // Matching ignores case: "promos" matches a stored "Promos".
            if (rowName.equalsIgnoreCase(row)) {
                return true;
            }
        }
        return false;
    }
}
