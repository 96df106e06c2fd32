/*
 * Collects process-wide resilience counters and timestamps and adds them, with a derived playback
 * mode, to a status JSON object. Skip and suspension counters can be bumped from any caller.
 * Service-state transitions arrive through onServiceStateChanged. enrichStatus reads the current
 * store state, connectivity and the on-disk playlist cache each time a status report is built. All
 * values live in static fields and start over with each process.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class GlooResilienceTelemetry {

  /**
   * Counters only grow; resetForTests is the only place that sets them back to zero.
   */
  private static final AtomicLong OFFLINE_ASSET_SKIPS = new AtomicLong();
  private static final AtomicLong WIDGET_OFFLINE_SUSPENSIONS = new AtomicLong();
  /**
   * An empty value means no skip has been recorded yet, and enrichStatus uses that to leave out
   * the last-skip fields.
   */
  private static volatile String lastOfflineAssetType = "";
  private static volatile long lastOfflineAssetSkipAtMs;
  private static volatile long lastServiceRecoveryAtMs;
  /**
   * Kept so that a recovery is detected on a transition, not on every HEALTHY report.
   */
  private static volatile GlooServiceState previousServiceState = GlooServiceState.UNKNOWN;

  private GlooResilienceTelemetry() {}

  public static void recordOfflineAssetSkip(String mediaType) {
    OFFLINE_ASSET_SKIPS.incrementAndGet();
    lastOfflineAssetType = mediaType;
    lastOfflineAssetSkipAtMs = System.currentTimeMillis();
  }

  public static void recordWidgetOfflineSuspension() {
    WIDGET_OFFLINE_SUSPENSIONS.incrementAndGet();
  }

  /**
   * Synchronized so that the read, compare and write of previousServiceState happen as one step
   * across callers. Only a move into HEALTHY from UNAVAILABLE, MAINTENANCE or AUTH_ERROR stamps a
   * recovery. UNKNOWN to HEALTHY, CLIENT_ERROR to HEALTHY and HEALTHY to HEALTHY leave the
   * timestamp alone.
   */
  static synchronized void onServiceStateChanged(GlooServiceState newState) {
    if (newState == GlooServiceState.HEALTHY
        && (previousServiceState == GlooServiceState.UNAVAILABLE
        || previousServiceState == GlooServiceState.MAINTENANCE
        || previousServiceState == GlooServiceState.AUTH_ERROR)) {
      lastServiceRecoveryAtMs = System.currentTimeMillis();
    }
    previousServiceState = newState;
  }

  static void enrichStatus(Context context, JSONObject status) throws JSONException {
    boolean online = NetworkMonitor.hasValidatedInternet(context);
    GlooServiceState state = GlooServiceStateStore.getState();
    boolean hasCachedMetadata = hasCachedPlaylistMetadata(context);
    PlaybackAvailabilityMode mode = resolvePlaybackMode(online, state, hasCachedMetadata);
    // Cached metadata counts as in use only if it exists and the live path is unusable: the device
    // is offline, the service is in maintenance or unavailable, or the backend is flagged
    // degraded. The degraded flag feeds this field only, not resolvePlaybackMode.
    boolean usingCachedMetadata =
        hasCachedMetadata && (!online
            || state == GlooServiceState.MAINTENANCE
            || state == GlooServiceState.UNAVAILABLE
            || BackendAvailabilityState.isDegraded());

    status.put("deviceConnectivity", online ? "ONLINE" : "OFFLINE");
    status.put("glooServiceState", state.name());
    status.put("glooServiceStateChangedAtMs", GlooServiceStateStore.getChangedAtMs());
    status.put("playbackMode", mode.name());
    status.put("hasCachedPlaylistMetadata", hasCachedMetadata);
    status.put("usingCachedMetadata", usingCachedMetadata);
    status.put("offlineAssetSkipCount", OFFLINE_ASSET_SKIPS.get());
    status.put("widgetOfflineSuspensionCount", WIDGET_OFFLINE_SUSPENSIONS.get());
    if (!lastOfflineAssetType.isEmpty()) {
      status.put("lastOfflineAssetType", lastOfflineAssetType);
      status.put("lastOfflineAssetSkipAtMs", lastOfflineAssetSkipAtMs);
    }
    // Zero means no recovery has been seen since the process started, so the key is omitted.
    if (lastServiceRecoveryAtMs > 0L) {
      status.put("lastGlooServiceRecoveryAtMs", lastServiceRecoveryAtMs);
    }
  }

  /**
   * Checks run in priority order: being offline wins over any service state, then AUTH_ERROR, then
   * maintenance or unavailable. For example, online with MAINTENANCE and a cache gives
   * CACHED_METADATA_REMOTE_MEDIA, and the same without a cache gives NO_PLAYABLE_CONTENT. Online
   * with UNKNOWN, HEALTHY or CLIENT_ERROR gives NORMAL.
   */
  static PlaybackAvailabilityMode resolvePlaybackMode(
      boolean deviceOnline,
      GlooServiceState serviceState,
      boolean hasCachedMetadata) {
    if (!deviceOnline) {
      return PlaybackAvailabilityMode.LOCAL_ONLY;
    }
    if (serviceState == GlooServiceState.AUTH_ERROR) {
      return PlaybackAvailabilityMode.ATTENTION_REQUIRED;
    }
    if (serviceState == GlooServiceState.MAINTENANCE
        || serviceState == GlooServiceState.UNAVAILABLE) {
      return hasCachedMetadata
          ? PlaybackAvailabilityMode.CACHED_METADATA_REMOTE_MEDIA
          : PlaybackAvailabilityMode.NO_PLAYABLE_CONTENT;
    }
    return PlaybackAvailabilityMode.NORMAL;
  }

  private static boolean hasCachedPlaylistMetadata(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
    String clubId = prefs.getString("clubId", "");
    if (clubId == null || clubId.isEmpty()) {
      return false;
    }
    // A club id of "abc" maps to playlist_abc.json in the app files directory. A file that exists
    // but is empty counts as no cache.
    File cacheFile = new File(context.getFilesDir(), "playlist_" + clubId + ".json");
    return cacheFile.exists() && cacheFile.length() > 0L;
  }

  static void resetForTests() {
    OFFLINE_ASSET_SKIPS.set(0L);
    WIDGET_OFFLINE_SUSPENSIONS.set(0L);
    lastOfflineAssetType = "";
    lastOfflineAssetSkipAtMs = 0L;
    lastServiceRecoveryAtMs = 0L;
    previousServiceState = GlooServiceState.UNKNOWN;
  }
}
