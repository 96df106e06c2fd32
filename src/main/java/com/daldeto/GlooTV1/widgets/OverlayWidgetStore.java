/*
 * Keeps two JSON arrays in one private SharedPreferences file: the list of widget configs, and the
 * ids disabled on this device. Each config change loads the full list, edits it in memory and
 * writes it back with a synchronous commit, returning whether the write landed. The disabled ids
 * are stored under their own key, so a full-list save during reconcile leaves them intact.
 */
package com.daldeto.GlooTV1.widgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Persists overlay widget configs in SharedPreferences.
 */
public final class OverlayWidgetStore {

    private static final String TAG = "OverlayWidgetStore";
    private static final String PREFS_NAME = "GlooWidgetPrefs";
    private static final String KEY_WIDGETS = "overlay_widget_configs";
    private static final String KEY_DISABLED = "locally_disabled_widget_ids";

    private final SharedPreferences prefs;

    public OverlayWidgetStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Save or update a widget config. */
    public boolean upsert(OverlayWidgetConfig config) {
        // Matches by id and replaces in place, keeping the order, or appends. For example,
        // upserting b' into [a,b] gives [a,b'], and then upserting c gives [a,b',c].
        List<OverlayWidgetConfig> list = load();
        boolean replaced = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(config.id)) {
                list.set(i, config);
                replaced = true;
                break;
            }
        }
        if (!replaced) list.add(config);
        return save(list);
    }

    /** Remove a widget by ID. */
    public boolean remove(String widgetId) {
        // An unknown id still rewrites the unchanged list and returns the result of that save.
        List<OverlayWidgetConfig> list = load();
        List<OverlayWidgetConfig> filtered = new ArrayList<>();
        for (OverlayWidgetConfig cfg : list) {
            if (!cfg.id.equals(widgetId)) {
                filtered.add(cfg);
            }
        }
        boolean saved = save(filtered);
        // Clears the widget's local-disable entry too. The result of that write does not affect
        // the return value.
        clearLocalDisable(widgetId);
        return saved;
    }

    /** Save the full list (used during reconcile). */
    public boolean save(List<OverlayWidgetConfig> configs) {
        try {
            JSONArray arr = new JSONArray();
            for (OverlayWidgetConfig cfg : configs) {
                arr.put(cfg.toJson());
            }
            // commit is used so the caller learns whether the write reached storage. A false
            // commit becomes a false return.
            if (!prefs.edit().putString(KEY_WIDGETS, arr.toString()).commit()) {
                throw new IllegalStateException("Widget preferences commit failed");
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Failed to save widget configs", e);
            return false;
        }
    }

    /** Load all widget configs. */
    public List<OverlayWidgetConfig> load() {
        List<OverlayWidgetConfig> result = new ArrayList<>();
        String json = prefs.getString(KEY_WIDGETS, null);
        // A missing key means no widgets, so the list is empty.
        if (json == null) return result;
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                result.add(OverlayWidgetConfig.fromJson(arr.getJSONObject(i)));
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to load widget configs", e);
            // Unreadable stored JSON is erased, so the next load starts empty. Configs parsed
            // before the error are still returned.
            prefs.edit().remove(KEY_WIDGETS).commit();
        }
        return result;
    }

    /** Clear all widgets. */
    public void clear() {
        prefs.edit().remove(KEY_WIDGETS).apply();
    }

    // --- Local disable tracking ---

    /** Mark a widget as locally disabled on this device. */
    public boolean disableLocally(String widgetId) {
        // An id already present returns true without writing.
        JSONArray arr = disabledIds();
        for (int i = 0; i < arr.length(); i++) {
            if (widgetId.equals(arr.optString(i))) return true;
        }
        arr.put(widgetId);
        return prefs.edit().putString(KEY_DISABLED, arr.toString()).commit();
    }

    public boolean isLocallyDisabled(String widgetId) {
        JSONArray arr = disabledIds();
        for (int i = 0; i < arr.length(); i++) {
            if (widgetId.equals(arr.optString(i))) return true;
        }
        return false;
    }

    /** Remove a widget from the disabled list. */
    public void clearLocalDisable(String widgetId) {
        JSONArray arr = disabledIds();
        JSONArray filtered = new JSONArray();
        for (int i = 0; i < arr.length(); i++) {
            String id = arr.optString(i);
            // Also drops empty entries while removing the id. The list is rewritten even when
            // nothing matched.
            if (!widgetId.equals(id) && !id.isEmpty()) filtered.put(id);
        }
        prefs.edit().putString(KEY_DISABLED, filtered.toString()).commit();
    }

    private JSONArray disabledIds() {
        try {
            // A missing key defaults to "[]", and a corrupt value is treated as an empty list.
            return new JSONArray(prefs.getString(KEY_DISABLED, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
