/*
 * Starts UnifiedPlayerActivity with the given playlist JSON after classifying the current player
 * instance as stale, reusable, or neither. A stale instance is reset first, and PlayerPreemption
 * is called on every path. Telemetry records the chosen disposition, and the intent flags make an
 * existing player come forward instead of stacking a new one.
 */
package com.daldeto.GlooTV1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

/**
 * Launches UnifiedPlayerActivity for a playlist, reusing an existing instance or
 * resetting a stale one, and emits telemetry.
 */
public final class PlaylistLaunchCoordinator {

    private PlaylistLaunchCoordinator() {}

    private static final String TAG = "PlaylistLaunchCoord";

    public static LaunchDisposition launchPlaylist(Context context, String playlistData) {
        UnifiedPlayerActivity.PlayerInstanceStatus status = UnifiedPlayerActivity.getPlayerInstanceStatus();
        LaunchDisposition disposition;

        if (status == UnifiedPlayerActivity.PlayerInstanceStatus.STALE) {
            Log.w(TAG, "Recovering stale player instance before launch");
            UnifiedPlayerActivity.resetStaleInstance("playlist_launch");
            disposition = LaunchDisposition.RECOVER_STALE;
        } else if (status.canReuseExistingInstance()) {
            disposition = LaunchDisposition.REUSE_EXISTING;
        } else {
            disposition = LaunchDisposition.LAUNCH_NEW;
        }

        // Preemption runs for every disposition, before the intent is built and started.
        PlayerPreemption.preempt(context);

        Intent launchIntent = new Intent(context, UnifiedPlayerActivity.class);
        launchIntent.putExtra("playlistData", playlistData);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a non-Activity context, such as a service or the application
        // context, requires NEW_TASK.
        if (!(context instanceof Activity)) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (disposition != LaunchDisposition.LAUNCH_NEW) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }

        // Telemetry is sent before startActivity, so it is recorded even if starting the activity
        // throws.
        PlaylistTelemetry.launchRequested(context, extractPlaylistId(playlistData), disposition);

        context.startActivity(launchIntent);
        return disposition;
    }

    private static String extractPlaylistId(String playlistData) {
        try {
            JSONObject json = new JSONObject(playlistData);
            // A missing _id or unparsable JSON both give an empty id, which the telemetry then
            // leaves out.
            return json.optString("_id", "");
        } catch (Exception e) {
            return "";
        }
    }

    public enum LaunchDisposition {
        LAUNCH_NEW,
        REUSE_EXISTING,
        RECOVER_STALE
    }
}
