package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The TV's pairing, kept in the "MyClub" prefs. A TV counts as logged in while a non-blank tvId is
 * stored, the same test the control service applies.
 */
public class SessionManager {
    private static final String PREFS_NAME = "MyClub";
    private static final String[] PAIRING_KEYS = {
            "tvId", "clubId", "tvName", "clubName", "logo", "brand", "sseStreamToken"
    };

    private final SharedPreferences prefs;

    public SessionManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        String tvId = prefs.getString("tvId", "");
        return tvId != null && !tvId.trim().isEmpty();
    }

    /** Stores the pairing reply's fields under the keys of the same names; absent ones as "". */
    public void savePairing(JSONObject pairing) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : PAIRING_KEYS) {
            editor.putString(key, pairing.optString(key, ""));
        }
        // Committed at once, so the screens opened next read the new pairing.
        editor.commit();
    }

    public void logout() {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : PAIRING_KEYS) {
            editor.remove(key);
        }
        editor.commit();
    }
}
