/*
 * Shows or removes a non-cancelable recovery dialog over the player activity, depending on
 * connectivity, service state, and whether the incoming playlist has media stored on the device.
 * refresh collects the inputs on the calling thread and asks GlooContentRecoveryPolicy whether to
 * block. It then either posts show to the UI thread or calls dismiss. Each activity has at most
 * one tracked dialog: the map is filled by show and emptied by the dialog's dismiss listener and
 * by dismiss. The local media check looks at absolute file paths, at files named after the URL's
 * last segment in the app files directory, and at the ExoPlayer cache.
 */
package com.daldeto.GlooTV1;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class GlooContentRecoveryOverlay {

    /**
     * Weak keys let a destroyed activity be garbage collected together with its entry; it is read
     * and written only inside show, the dismiss listener, and the runnable that dismiss posts.
     */
    private static final WeakHashMap<Activity, Dialog> DIALOGS = new WeakHashMap<>();

    private GlooContentRecoveryOverlay() {
    }

    static void refresh(@NonNull Activity activity) {
        // A finishing or destroyed activity always has its dialog removed, whatever the network
        // state.
        if (activity.isFinishing() || activity.isDestroyed()) {
            dismiss(activity);
            return;
        }

        boolean hasInternet = NetworkMonitor.hasValidatedInternet(activity);
        GlooServiceState serviceState = GlooServiceStateStore.getState();
        boolean shouldBlock = shouldBlock(activity, hasInternet, serviceState);

        if (!shouldBlock) {
            dismiss(activity);
            return;
        }

        activity.runOnUiThread(() -> show(activity, hasInternet, serviceState));
    }

    private static boolean shouldBlock(@NonNull Activity activity,
                                       boolean hasInternet,
                                       @NonNull GlooServiceState serviceState) {
        // Only UnifiedPlayerActivity is ever blocked; for any other activity, refresh ends up
        // calling dismiss.
        if (!(activity instanceof UnifiedPlayerActivity)) {
            return false;
        }

        String playlistData = activity.getIntent() == null
                ? null
                : activity.getIntent().getStringExtra("playlistData");
        boolean hasIncomingPlaylist = playlistData != null && !playlistData.trim().isEmpty();
        boolean hasValidatedInternet = hasInternet;
        // Evaluation stops early when there is internet, so the playlist JSON and the disk are
        // examined only when offline. For example, offline with one fully cached video, this is
        // true and the player is not blocked.
        boolean hasLocalFallback = hasInternet || hasLocallyPlayableMedia(activity, playlistData);
        return GlooContentRecoveryPolicy.shouldBlockPlayer(
                hasValidatedInternet,
                serviceState,
                hasIncomingPlaylist,
                hasLocalFallback);
    }

    /**
     * Returns true as soon as one visual asset or audio track can be played from the device.
     * Visual assets are checked before the audioPlaylist tracks. Malformed JSON or any other
     * exception counts as having no local media.
     */
    private static boolean hasLocallyPlayableMedia(@NonNull Activity activity, @Nullable String playlistDataJson) {
        if (playlistDataJson == null || playlistDataJson.trim().isEmpty()) {
            return false;
        }

        try {
            JSONObject playlistData = new JSONObject(playlistDataJson);
            JSONArray assets = playlistData.optJSONArray("assets");
            if (assets != null) {
                for (AssetDetails asset : AssetDetails.parsePlaylistAssets(assets)) {
                    if (isVisualAssetLocallyPlayable(activity, asset)) {
                        return true;
                    }
                }
            }

            JSONArray audioPlaylist = playlistData.optJSONArray("audioPlaylist");
            if (audioPlaylist != null) {
                for (int index = 0; index < audioPlaylist.length(); index++) {
                    JSONObject track = audioPlaylist.optJSONObject(index);
                    if (track == null) {
                        continue;
                    }
                    String trackUrl = track.optString("url", "").trim();
                    // An audio track uses its trimmed URL as its cache key, while visual assets
                    // derive their key from PlaybackCacheKey.
                    if (isUrlLocallyPlayable(activity, trackUrl, trackUrl)) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
            return false;
        }

        return false;
    }

    private static boolean isVisualAssetLocallyPlayable(@NonNull Activity activity, @NonNull AssetDetails asset) {
        // A webview asset never counts as local media, even if a file with a matching name exists.
        if (asset.assetType != null && "webview".equalsIgnoreCase(asset.assetType)) {
            return false;
        }
        String assetUrl = asset.assetUrl == null ? "" : asset.assetUrl.trim();
        String mediaCacheKey = PlaybackCacheKey.forAsset(asset.assetId, assetUrl);
        return isUrlLocallyPlayable(activity, assetUrl, mediaCacheKey);
    }

    private static boolean isUrlLocallyPlayable(@NonNull Activity activity,
                                               @NonNull String assetUrl,
                                               @NonNull String mediaCacheKey) {
        if (assetUrl.isEmpty()) {
            return false;
        }
        // A value starting with a slash is treated as an absolute path, and it counts only if the
        // file exists and is not empty.
        if (assetUrl.startsWith("/")) {
            File localFile = new File(assetUrl);
            return localFile.exists() && localFile.length() > 0L;
        }

        String fileName = assetUrl.substring(assetUrl.lastIndexOf('/') + 1);
        File cachedFile = new File(activity.getFilesDir(), fileName);
        return (cachedFile.exists() && cachedFile.length() > 0L)
                || GlooExoPlayerCache.isResourceFullyCached(activity, mediaCacheKey);
    }

    private static void show(@NonNull Activity activity,
                             boolean hasInternet,
                             @NonNull GlooServiceState serviceState) {
        Dialog dialog = DIALOGS.get(activity);
        // If this activity's dialog is already showing, only its text is updated, so repeated
        // refreshes never stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            bindCopy(dialog, hasInternet, serviceState);
            return;
        }

        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.no_internet_dialog);
        // Not cancelable, so the back key cannot close it; it goes away only through Try again or
        // dismiss.
        dialog.setCancelable(false);
        bindCopy(dialog, hasInternet, serviceState);

        Button tryAgainButton = dialog.findViewById(R.id.btn_try_again);
        // Try again runs the whole check again; if blocking is no longer needed, that refresh
        // calls dismiss.
        tryAgainButton.setOnClickListener(view -> refresh(activity));
        // The listener removes the map entry on every kind of dismissal, so the next show creates
        // a new dialog.
        dialog.setOnDismissListener(dismissedDialog -> DIALOGS.remove(activity));

        DIALOGS.put(activity, dialog);
        dialog.show();
    }

    private static void bindCopy(@NonNull Dialog dialog,
                                 boolean hasInternet,
                                 @NonNull GlooServiceState serviceState) {
        TextView title = dialog.findViewById(R.id.tv_message);
        TextView message = dialog.findViewById(R.id.tv_recovery_message);
        ImageView icon = dialog.findViewById(R.id.recovery_icon);

        // Having no internet takes priority over the service state, and the icon is shown only
        // with the offline copy.
        if (!hasInternet) {
            title.setText(R.string.recovery_offline_no_saved_title);
            message.setText(R.string.recovery_offline_no_saved_message);
            icon.setVisibility(View.VISIBLE);
            return;
        }

        icon.setVisibility(View.GONE);
        if (serviceState == GlooServiceState.MAINTENANCE) {
            title.setText(R.string.recovery_maintenance_no_saved_title);
            message.setText(R.string.recovery_maintenance_no_saved_message);
        } else {
            title.setText(R.string.recovery_gloo_no_saved_title);
            message.setText(R.string.recovery_gloo_no_saved_message);
        }
    }

    /**
     * The entry is removed even if the dialog is not showing. The removal and dismiss call are
     * posted because this may run off the UI thread.
     */
    static void dismiss(@NonNull Activity activity) {
        activity.runOnUiThread(() -> {
            Dialog dialog = DIALOGS.remove(activity);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }
}
