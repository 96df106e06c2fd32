/*
 * Keeps a queue of widget commands as a JSON array string in its own shared preferences file, so
 * the commands survive until they are handled. enqueue appends with at most one entry per widget
 * id, load returns the entries oldest first, and remove drops a handled entry. Every public method
 * is synchronized on the class and rewrites the whole array with commit(), so within the process
 * each read-modify-write finishes before the next one starts.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OverlayWidgetCommandStore {
    private static final String PREFS = "GlooWidgetCommandPrefs";
    private static final String KEY_PENDING = "pending_widget_commands";
    /**
     * The cap on stored commands, counting the one being added.
     */
    private static final int MAX_PENDING = 50;

    private OverlayWidgetCommandStore() {}

    public static final class PendingCommand {
        public final String action;
        public final String widgetJson;
        public final String widgetId;
        public final String commandId;
        public final String source;

        /**
         * Missing fields fall back to defaults: action becomes "upsert", source becomes "unknown"
         * and the rest become empty.
         */
        private PendingCommand(JSONObject json) {
            this.action = json.optString("action", "upsert");
            this.widgetJson = json.optString("widgetJson", "");
            this.widgetId = json.optString("widgetId", "");
            this.commandId = json.optString("commandId", "");
            this.source = json.optString("source", "unknown");
        }
    }

    public static synchronized boolean enqueue(Context context, String action, String widgetJson,
                                               String commandId, String source) {
        try {
            // widgetJson must parse as an object with a non-blank "id". Bad JSON is caught below,
            // returns false and writes nothing.
            JSONObject sourceWidget = new JSONObject(widgetJson);
            String widgetId = sourceWidget.optString("id", "").trim();
            if (widgetId.isEmpty()) return false;
            JSONArray queue = readArray(context);
            JSONArray next = new JSONArray();
            // Only the newest 49 old entries are copied, so adding the new one gives at most 50;
            // with 60 queued, copying starts at index 11. Older entries for the same widget are
            // then also dropped, so the result can be smaller.
            int keepNewest = Math.max(0, queue.length() - (MAX_PENDING - 1));
            for (int i = keepNewest; i < queue.length(); i++) {
                JSONObject item = queue.optJSONObject(i);
                // Only the newest command per widget id is kept.
                if (item != null && !widgetId.equals(item.optString("widgetId"))) {
                    next.put(item);
                }
            }
            JSONObject item = new JSONObject();
            item.put("action", action);
            item.put("widgetJson", widgetJson);
            item.put("widgetId", widgetId);
            item.put("commandId", commandId == null ? "" : commandId);
            item.put("source", source);
            item.put("receivedAt", System.currentTimeMillis());
            next.put(item);
            writeArray(context, next);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static synchronized List<PendingCommand> load(Context context) {
        JSONArray queue = readArray(context);
        List<PendingCommand> out = new ArrayList<>();
        for (int i = 0; i < queue.length(); i++) {
            JSONObject item = queue.optJSONObject(i);
            if (item != null) out.add(new PendingCommand(item));
        }
        return out;
    }

    public static synchronized void remove(Context context, String widgetId, String commandId, String widgetJson) {
        JSONArray queue = readArray(context);
        JSONArray next = new JSONArray();
        for (int i = 0; i < queue.length(); i++) {
            JSONObject item = queue.optJSONObject(i);
            if (item == null) continue;
            boolean sameWidget = widgetId.equals(item.optString("widgetId"));
            boolean matchingCommand;
            // With a command id, an entry matches on widget id plus command id. Without one, it
            // needs the exact same widgetJson string, so a newer command for the same widget stays
            // queued.
            if (commandId != null && !commandId.isEmpty()) {
                matchingCommand = commandId.equals(item.optString("commandId"));
            } else {
                matchingCommand = widgetJson.equals(item.optString("widgetJson"));
            }
            if (!(sameWidget && matchingCommand)) {
                next.put(item);
            }
        }
        writeArray(context, next);
    }

    private static JSONArray readArray(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            // An unreadable stored value is treated as an empty queue, and the next write replaces
            // it.
            return new JSONArray(prefs.getString(KEY_PENDING, "[]"));
        } catch (Exception ignored) {
            return new JSONArray();
        }
    }

    private static void writeArray(Context context, JSONArray value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_PENDING, value.toString())
                .commit();
    }
}
