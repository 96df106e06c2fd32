/*
 * Decides what to do with a request to play a playlist, then carries that decision out against
 * UnifiedPlayerActivity. requestPlay reads the live player's state and passes it, with the
 * remembered in-flight request, to the side-effect-free decide method. When the decision needs
 * action, it records the request key, then brings the player forward, refreshes it in place, or
 * downgrades to LAUNCH. It reports the result through TVStatusAPI. The in-flight key and timestamp
 * are static and shared by all callers, and requestPlay is synchronized on the class, so reading
 * and updating them is one step.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Serializes playlist play requests so that repeated requests for the same playlist
 * within a short window are ignored.
 */
final class PlaylistLaunchArbiter {

    private static final String TAG = "PlaylistLaunchArbiter";
    /**
     * Repeat requests with the same key less than this far apart are dropped. With a request at
     * 1000 ms, a repeat at 4000 ms (3000 apart) gives NOOP_IN_FLIGHT, while one at 6500 ms (5500
     * apart) goes through.
     */
    static final long IN_FLIGHT_WINDOW_MS = 5000L;

    /**
     * Key and time of the last request that led to action. Only requestPlay writes them, under the
     * class lock. While the key is still null, no request matches it.
     */
    private static String inFlightKey;
    private static long inFlightAtMs;

    enum Decision {
        NOOP_ALREADY_ACTIVE,
        NOOP_IN_FLIGHT,
        BRING_TO_FRONT,
        UPDATE_IN_PLACE,
        LAUNCH
    }

    private PlaylistLaunchArbiter() {}

    static Decision decide(
            String playlistId,
            String version,
            String livePlaylistId,
            String livePlaylistVersion,
            boolean isLiveInstance,
            boolean livePlayerForeground,
            String inFlightKey,
            long inFlightAtMs,
            long nowMs) {
        // A null or empty version never counts as the same playlist, so an unversioned request
        // can't be a no-op or a bring-to-front. playlistId must be non-null because equals is
        // called on it.
        boolean sameActivePlaylist = isLiveInstance
                && playlistId.equals(livePlaylistId)
                && version != null
                && !version.isEmpty()
                && version.equals(livePlaylistVersion);

        // The foreground check runs before the in-flight check, so a matching playlist already on
        // screen is reported as active even inside the window.
        if (sameActivePlaylist && livePlayerForeground) {
            return Decision.NOOP_ALREADY_ACTIVE;
        }

        String requestKey = requestKey(playlistId, version);
        if (requestKey.equals(inFlightKey)
                && (nowMs - inFlightAtMs) < IN_FLIGHT_WINDOW_MS) {
            return Decision.NOOP_IN_FLIGHT;
        }

        if (sameActivePlaylist) {
            return Decision.BRING_TO_FRONT;
        }
        if (isLiveInstance) {
            return Decision.UPDATE_IN_PLACE;
        }
        return Decision.LAUNCH;
    }

    static String requestKey(String playlistId, String version) {
        // A null version gives the same key as an empty one, for example "abc|".
        return playlistId + "|" + (version == null ? "" : version);
    }

    static synchronized Decision requestPlay(
            Context context,
            String playlistId,
            String version,
            String requestSource) {
        // Blank ids return before any state is read or recorded, and no status is sent for them.
        if (playlistId == null || playlistId.trim().isEmpty()) {
            Log.w(TAG, "Ignoring play request without playlistId from " + requestSource);
            return Decision.NOOP_IN_FLIGHT;
        }

        long now = System.currentTimeMillis();
        boolean isLiveInstance = UnifiedPlayerActivity.getPlayerInstanceStatus()
                == UnifiedPlayerActivity.PlayerInstanceStatus.LIVE;
        boolean livePlayerForeground = UnifiedPlayerActivity.isLivePlayerForeground();
        Decision decision = decide(
                playlistId,
                version,
                UnifiedPlayerActivity.getLivePlaylistId(),
                UnifiedPlayerActivity.getLivePlaylistVersion(),
                isLiveInstance,
                livePlayerForeground,
                inFlightKey,
                inFlightAtMs,
                now);

        boolean actionable = decision == Decision.BRING_TO_FRONT
                || decision == Decision.UPDATE_IN_PLACE
                || decision == Decision.LAUNCH;
        // The key is recorded before the side effects below, so a request that falls back to
        // LAUNCH still blocks repeats for the whole window.
        if (actionable) {
            inFlightKey = requestKey(playlistId, version);
            inFlightAtMs = now;
        }

        // If the live player can't be brought forward, or refreshing it fails, the decision
        // becomes LAUNCH. This method starts no activity for it; the caller acts on the returned
        // value.
        if (decision == Decision.BRING_TO_FRONT
                && !UnifiedPlayerActivity.bringLivePlayerToFront(context)) {
            decision = Decision.LAUNCH;
        }
        if (decision == Decision.UPDATE_IN_PLACE) {
            if (!UnifiedPlayerActivity.refreshLivePlaylist(playlistId, version)) {
                decision = Decision.LAUNCH;
            } else if (!livePlayerForeground) {
                UnifiedPlayerActivity.bringLivePlayerToFront(context);
            }
        }

        Log.d(TAG, "Decision " + decision + " for playlist " + playlistId
                + " v" + version + " from " + requestSource);
        sendDecisionStatus(context, decision, playlistId, version, requestSource);
        return decision;
    }

    private static void sendDecisionStatus(
            Context context,
            Decision decision,
            String playlistId,
            String version,
            String requestSource) {
        // Failures while building or sending the status are logged and swallowed, so they never
        // change the returned decision.
        try {
            JSONObject status = new JSONObject();
            status.put("event", "PLAYLIST_LAUNCH_DECISION");
            status.put("action", decision.name());
            status.put("playlistId", playlistId);
            if (version != null && !version.isEmpty()) {
                status.put("version", version);
            }
            status.put("requestSource", requestSource);
            TVStatusAPI.sendStatus(context.getApplicationContext(), status);
        } catch (Exception e) {
            Log.e(TAG, "Failed to send launch decision status", e);
        }
    }
}
