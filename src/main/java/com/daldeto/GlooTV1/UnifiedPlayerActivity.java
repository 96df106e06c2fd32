/*
 * Plays a playlist of videos, images and web pages in order and loops back to the first item.
 * onCreate runs the player only when the launch intent carries non-blank playlist JSON; it builds
 * the helpers, registers the instance in a static weak reference and applies the list. showAsset
 * dispatches each item by type. Video completion, image and web dwell timers and load failures all
 * lead to playNextAsset, which counts items left before they showed so it can pause and retry when
 * none can play. Playlist refreshes are fetched on a single background thread and applied on the
 * main handler. onPause and onResume pause and restore the item on screen.
 */
package com.daldeto.GlooTV1;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daldeto.GlooTV1.widgets.OverlayWidgetManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays a playlist (the extra "playlistData", a playlist detail JSON) item after item and loops:
 * videos through VideoHandler and the shared VideoPlaybackEngine, images in an ImageView, web
 * pages through WebHandler. At most one instance is the live player; the static methods let
 * launches and remote commands reuse it.
 */
public class UnifiedPlayerActivity extends AppCompatActivity {
    private static final String TAG = "UnifiedPlayerActivity";
    /**
     * Local broadcast action that makes the receiver re-read the logo settings through
     * refreshLogoSettings.
     */
    private static final String ACTION_LOGO_SETTINGS_REFRESH = "com.daldeto.GlooTV1.LOGO_SETTINGS_REFRESH";
    /**
     * Format template whose single %s is filled with the tvId in refreshLogoSettings.
     */
    private static final String LOGO_SETTINGS_URL = "https://signage-backend.example/e/tv-settings/%s/logo";
    /**
     * How long the "playlist updated" banner stays on screen before it is removed.
     */
    private static final long PLAYLIST_UPDATED_MESSAGE_MS = 3_000L;
    /**
     * When every item of the playlist was skipped in a row (offline and uncached, or failing),
     * playback waits this long before trying the list again.
     */
    private static final long NOTHING_PLAYABLE_RETRY_MS = 5_000L;

    /**
     * Answers from getPlayerInstanceStatus. NONE means the weak reference is empty: no player was
     * registered, it was cleared, or the instance was collected.
     */
    public enum PlayerInstanceStatus {
        NONE,
        LIVE,
        /** An instance is still registered but is finishing or destroyed. */
        STALE;

        /**
         * Only a LIVE instance may be refreshed or brought to the front. A STALE one is expected
         * to be reset first.
         */
        public boolean canReuseExistingInstance() {
            return this == LIVE;
        }
    }

    /**
     * Weak, so this static holder does not keep a destroyed activity alive. It is set only by
     * playlist hosts in onCreate, and cleared in onDestroy or by resetStaleInstance.
     */
    private static WeakReference<UnifiedPlayerActivity> liveInstance = new WeakReference<>(null);

    /**
     * Main-looper handler. Playback state changes run through it, and onDestroy drops every
     * callback it still holds.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so playlist and logo fetches run one at a time in submission order. Callers
     * check isShutdown before submitting, because onDestroy shuts it down.
     */
    private final ExecutorService fetchExecutor = Executors.newSingleThreadExecutor();
    /**
     * The same list object is handed to AssetPreloader. Updates therefore clear and refill it in
     * place rather than replacing the reference.
     */
    private final List<AssetDetails> assets = new ArrayList<>();

    /**
     * True only when onCreate found playlist data. Every lifecycle method skips the player work
     * while it is false.
     */
    private boolean playlistHost;
    /**
     * Volatile so readers on other threads see the flag set in onPause or onDestroy.
     */
    private volatile boolean tearingDown;
    private volatile boolean foreground;
    /**
     * The id, version and URL are volatile because the static getters, the fetch thread and
     * isFileInUse read them outside the main-thread flow.
     */
    private volatile String playlistId;
    private volatile String playlistVersion;
    private volatile String currentAssetUrl;
    /**
     * -1 means nothing is selected yet or the list is empty.
     */
    private int currentIndex = -1;
    /**
     * Set once the item is actually visible: video PLAYING or completed, image ready, web page
     * loaded, or dwell elapsed. playNextAsset reads it to tell a normal advance from a skip.
     */
    private boolean currentShown;
    /**
     * Items left in a row before they showed. Reaching assets.size() means a full round failed.
     */
    private int consecutiveSkips;
    /**
     * Finished plays of the current video, compared with its loopCount.
     */
    private int completedLoops;
    /**
     * Index of the video paused by onPause, so onResume continues it instead of restarting the
     * item.
     */
    private int pausedVideoIndex = -1;
    /**
     * Text form of the last audio list applied. An absent list is stored as "null", and the
     * initial null never equals any signature, so the first playlist always starts the audio.
     */
    private String audioSignature;
    /**
     * Kept so a looping video can be replayed with the same request.
     */
    private PlaybackRequest currentVideoRequest;
    /**
     * Retry after a failed round: it resets the skip count and tries the next item, e.g. index 2
     * of 3 wraps to 0. updatePlaylistAndContinuePlaying removes it when the list becomes empty, so
     * the modulo sees a non-zero size.
     */
    private final Runnable retryPlayback = () -> {
        consecutiveSkips = 0;
        showAsset((currentIndex + 1) % assets.size());
    };

    private FrameLayout rootView;
    private FrameLayout signageCanvas;
    private ImageView imageView;
    private GlooReconnectingView reconnectingView;
    private CacheManager cacheManager;
    private VideoHandler videoHandler;
    private WebHandler webHandler;
    private VideoPlaybackEngine videoPlaybackEngine;
    private DpadNavigationHandler dpadNavigationHandler;
    private AudioPlaylistPlayer audioPlayer;
    private AssetPreloader assetPreloader;
    private PlaylistPreloader playlistPreloader;
    private OverlayWidgetManager overlayWidgetManager;
    private ImageAdvanceScheduler imageAdvanceScheduler;
    private WebviewAdvanceScheduler webviewAdvanceScheduler;

    /**
     * Registered in onCreate and unregistered in onDestroy, for the playlist-host case only.
     */
    private final BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String requestedId = intent.getStringExtra("playlistId");
            String version = intent.getStringExtra("version");
            if (TvRemoteCommandHandler.ACTION_PLAYLIST_START.equals(action)) {
                // The arbiter refreshes this player in place or brings it to the front.
                PlaylistLaunchArbiter.requestPlay(context, requestedId, version, "player_receiver");
            } else if (TvRemoteCommandHandler.ACTION_PLAYLIST_CONTENT_CHANGED.equals(action)) {
                // Content changes for any playlist other than the one on screen are ignored.
                if (requestedId != null && requestedId.equals(playlistId)) {
                    fetchPlaylist(requestedId, version);
                }
            } else if (TvRemoteCommandHandler.ACTION_OVERLAY_WIDGET_UPDATE.equals(action)) {
                // The broadcast only signals that commands are queued; the commands themselves are
                // read from the store.
                drainWidgetCommands();
            } else if (ACTION_LOGO_SETTINGS_REFRESH.equals(action)) {
                refreshLogoSettings();
            }
        }
    };

    /**
     * Attached in showWeb to the WebFragment that shows the current page.
     */
    private final OnAssetLoadingListener webLoadListener = new OnAssetLoadingListener() {
        @Override
        public void onAssetLoaded() {
            // Marks the page as shown, so leaving it later does not count as a skip.
            currentShown = true;
        }

        @Override
        public void onAssetError() {
            Log.w(TAG, "Web item failed to load; advancing");
            // currentShown is still false here, so this advance counts toward the skip round.
            playNextAsset();
        }
    };

    /** Posts the dwell timers of images and web pages on the main thread. */
    private final class MainThreadScheduler
            implements ImageAdvanceScheduler.Scheduler, WebviewAdvanceScheduler.Scheduler {
        @Override
        public void postDelayed(Runnable runnable, long delayMs) {
            handler.postDelayed(runnable, delayMs);
        }

        @Override
        public void removeCallbacks(Runnable runnable) {
            handler.removeCallbacks(runnable);
        }
    }

    // ===================== Live instance =====================

    public static PlayerInstanceStatus getPlayerInstanceStatus() {
        // STALE means an instance is still referenced but finishing, destroyed or flagged as
        // tearing down.
        UnifiedPlayerActivity instance = liveInstance.get();
        if (instance == null) {
            return PlayerInstanceStatus.NONE;
        }
        return instance.isTearingDown() ? PlayerInstanceStatus.STALE : PlayerInstanceStatus.LIVE;
    }

    public static boolean isLivePlayerForeground() {
        UnifiedPlayerActivity instance = liveInstance.get();
        // Also requires the foreground flag, which onResume sets and onPause clears.
        return getPlayerInstanceStatus() == PlayerInstanceStatus.LIVE && instance != null && instance.foreground;
    }

    public static String getLivePlaylistId() {
        UnifiedPlayerActivity instance = liveInstance.get();
        // Can return the id of an instance that is already STALE. Callers wanting a live player
        // check the status as well.
        return instance == null ? null : instance.playlistId;
    }

    public static String getLivePlaylistVersion() {
        UnifiedPlayerActivity instance = liveInstance.get();
        return instance == null ? null : instance.playlistVersion;
    }

    /**
     * Returns false when there is no live player or the start is refused.
     */
    public static boolean bringLivePlayerToFront(Context context) {
        // A STALE or missing player is not brought forward, so the caller can launch a fresh one
        // instead.
        if (getPlayerInstanceStatus() != PlayerInstanceStatus.LIVE) {
            return false;
        }
        Intent intent = new Intent(context, UnifiedPlayerActivity.class);
        // Reuses the existing activity. It receives an intent without playlistData, which
        // onNewIntent ignores, so the current list keeps playing.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.w(TAG, "Unable to bring the live player to the front", e);
            return false;
        }
    }

    /**
     * Fetches the playlist and swaps it into the live player. Returns false without a live
     * player.
     */
    public static boolean refreshLivePlaylist(String playlistId, String version) {
        UnifiedPlayerActivity instance = liveInstance.get();
        // Checks both that the reference exists and that the instance is not tearing down.
        if (instance == null || getPlayerInstanceStatus() != PlayerInstanceStatus.LIVE) {
            return false;
        }
        // Asynchronous: true means the fetch was queued, not that the playlist was applied.
        instance.fetchPlaylist(playlistId, version);
        return true;
    }

    /**
     * Forgets an instance that is going away, so the next launch starts a fresh one.
     */
    public static void resetStaleInstance(String reason) {
        // The reference is cleared before finishing, so getPlayerInstanceStatus reports NONE at
        // once, even while the old activity is still winding down.
        UnifiedPlayerActivity stale = liveInstance.get();
        liveInstance = new WeakReference<>(null);
        Log.w(TAG, "Reset stale player instance (" + reason + ")");
        // finish is skipped when the activity is already finishing.
        if (stale != null && !stale.isFinishing()) {
            stale.finish();
        }
    }

    // ===================== Lifecycle =====================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unified_player);
        String playlistData = getIntent().getStringExtra("playlistData");
        // Subclasses such as VideoViewActivity bring their own content and no playlist.
        if (playlistData == null || playlistData.trim().isEmpty()) {
            // Returning before playlistHost is set leaves every later lifecycle hook inert for
            // these launches.
            return;
        }
        playlistHost = true;
        // Registers this instance as the one the static methods act on, replacing any earlier one.
        liveInstance = new WeakReference<>(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rootView = findViewById(R.id.unified_player_root);
        signageCanvas = findViewById(R.id.signage_canvas);
        // The image view is added before the reconnecting view, so the overlay draws above images
        // in the FrameLayout.
        imageView = new ImageView(this);
        imageView.setId(R.id.image_view);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setVisibility(View.GONE);
        signageCanvas.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        reconnectingView = new GlooReconnectingView(this);
        // The logo comes from the pairing stored in prefs, an empty string when none is stored.
        reconnectingView.setLogoUrl(prefs().getString("logo", ""));
        signageCanvas.addView(reconnectingView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        OrientationUtils.applyToSignageCanvas(rootView, signageCanvas, this);

        // May be null when the TV is not paired, and it is passed on to the cache and video
        // helpers as is.
        String tvId = getTvId();
        cacheManager = new CacheManager(this, tvId);
        videoHandler = VideoHandler.getInstance(this, tvId);
        // Completions are posted to the main handler so onVideoCompleted runs on the main thread.
        videoHandler.setCompletionListener(() -> handler.post(this::onVideoCompleted));
        webHandler = new WebHandler(this);
        dpadNavigationHandler = new DpadNavigationHandler(this);
        audioPlayer = new AudioPlaylistPlayer(this);
        // The preloader shares the assets list and sees each later update.
        assetPreloader = new AssetPreloader(cacheManager, assets);
        MainThreadScheduler scheduler = new MainThreadScheduler();
        // Each scheduler fires advanceAfterDwell only while the guard reports that the activity is
        // not tearing down.
        imageAdvanceScheduler = new ImageAdvanceScheduler(scheduler, () -> !isTearingDown(), this::advanceAfterDwell);
        webviewAdvanceScheduler = new WebviewAdvanceScheduler(scheduler, () -> !isTearingDown(), this::advanceAfterDwell);
        overlayWidgetManager = new OverlayWidgetManager();
        // An anonymous listener that overrides nothing, so the interface defaults apply.
        overlayWidgetManager.init(this, signageCanvas, new OverlayWidgetManager.Listener() {});
        // Applies widget commands that were queued before this activity existed.
        drainWidgetCommands();

        IntentFilter filter = new IntentFilter(TvRemoteCommandHandler.ACTION_PLAYLIST_START);
        filter.addAction(TvRemoteCommandHandler.ACTION_PLAYLIST_CONTENT_CHANGED);
        filter.addAction(TvRemoteCommandHandler.ACTION_OVERLAY_WIDGET_UPDATE);
        filter.addAction(ACTION_LOGO_SETTINGS_REFRESH);
        LocalBroadcastManager.getInstance(this).registerReceiver(commandReceiver, filter);

        // Runs after all helpers exist, because the update touches the widget manager, audio
        // player and preloader. foreground is still false, so showAsset only records index 0 and
        // onResume shows it.
        applyPlaylistData(playlistData, "launch");
        preloadClubPlaylists();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String playlistData = intent.getStringExtra("playlistData");
        // A bring-to-front intent carries no playlist and keeps the current one.
        if (!playlistHost || playlistData == null || playlistData.trim().isEmpty()) {
            return;
        }
        setIntent(intent);
        // onNewIntent runs before onResume, so the first item of the new list is shown by
        // onResume.
        applyPlaylistData(playlistData, "reuse");
    }

    @Override
    protected void onStart() {
        super.onStart();
        GlooAnalytics.track(GlooAnalyticsEvents.UNIFIED_PLAYER_ACTIVITY_STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!playlistHost) {
            return;
        }
        // Set before showAsset below, which returns early while foreground is false.
        foreground = true;
        TVStatusAPI.setAppState(TVStatusAPI.AppState.UNIFIED_PLAYER, this);
        GlooAnalytics.track(GlooAnalyticsEvents.UNIFIED_PLAYER_ACTIVITY_RESUMED);
        audioPlayer.resume();
        overlayWidgetManager.resume();
        // Nothing was selected, for example when the list is empty.
        if (currentIndex < 0 || currentIndex >= assets.size()) {
            return;
        }
        // A video paused in onPause continues where it stopped. Any other item is shown again,
        // which restarts image and web dwell timers that onPause cancelled.
        if (pausedVideoIndex == currentIndex) {
            pausedVideoIndex = -1;
            videoHandler.resumeVideo();
        } else {
            showAsset(currentIndex);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!playlistHost) {
            return;
        }
        foreground = false;
        if (isFinishing()) {
            // Marks teardown early, so timers, posted work and the status check treat the instance
            // as STALE while it finishes.
            tearingDown = true;
        }
        GlooAnalytics.track(GlooAnalyticsEvents.UNIFIED_PLAYER_ACTIVITY_PAUSED);
        // Dwell timers and the retry would otherwise advance the playlist while it is off screen.
        imageAdvanceScheduler.cancel();
        webviewAdvanceScheduler.cancel();
        handler.removeCallbacks(retryPlayback);
        // Only an item of type video that has a request is paused, and its index is remembered for
        // onResume.
        if (currentVideoRequest != null && isCurrentType("video")) {
            videoHandler.pauseVideo();
            pausedVideoIndex = currentIndex;
        }
        audioPlayer.pause();
        overlayWidgetManager.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GlooAnalytics.track(GlooAnalyticsEvents.UNIFIED_PLAYER_ACTIVITY_STOPPED);
        // Leaving the app straight from the player, with no home screen under it.
        if (playlistHost && isFinishing() && isTaskRoot()) {
            TVStatusAPI.setAppState(TVStatusAPI.AppState.EXITING_FROM_PLAYLIST, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Set first, so anything still posted or running sees isTearingDown as true.
        tearingDown = true;
        if (playlistHost) {
            // Clears the reference only if it still points here. A newer instance may already have
            // replaced it.
            if (liveInstance.get() == this) {
                liveInstance = new WeakReference<>(null);
            }
            LocalBroadcastManager.getInstance(this).unregisterReceiver(commandReceiver);
            // The null token removes every pending callback on this handler, including the retry,
            // banner removal and posted fetch results.
            handler.removeCallbacksAndMessages(null);
            imageAdvanceScheduler.cancel();
            webviewAdvanceScheduler.cancel();
            videoHandler.release();
            webHandler.cleanup();
            if (videoPlaybackEngine != null) {
                videoPlaybackEngine.release();
            }
            audioPlayer.release();
            overlayWidgetManager.destroy();
            if (playlistPreloader != null) {
                playlistPreloader.shutdown();
            }
            // shutdownNow also interrupts a fetch in progress. Its result would be dropped anyway
            // by the isTearingDown check in the posted runnable.
            fetchExecutor.shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Web pages sit on the fragment back stack; BACK leaves the player instead of popping them.
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Taken before the focused PlayerView, which would use the arrows for its controls.
        if (playlistHost && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Any key press clears the skip count, so stepping manually never triggers the
            // nothing-playable pause.
            consecutiveSkips = 0;
            // When the D-pad handler uses the key, the event is consumed and not passed on.
            if (dpadNavigationHandler.handleKeyDown(event.getKeyCode())) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    // ===================== Members used by the helpers =====================

    public VideoPlaybackEngine getVideoPlaybackEngine() {
        // Created lazily on first use and released in onDestroy if it was ever created.
        if (videoPlaybackEngine == null) {
            videoPlaybackEngine = new VideoPlaybackEngine(this, getTvId(), new VideoPlaybackEngine.Listener() {
                @Override
                public void onStateChanged(PlaybackState state) {
                    if (state == PlaybackState.RETRYING) {
                        // RETRYING shows the reconnecting overlay, and PLAYING hides it and marks
                        // the video as shown.
                        reconnectingView.show(getString(R.string.signage_reconnecting));
                    } else if (state == PlaybackState.PLAYING) {
                        reconnectingView.hide();
                        currentShown = true;
                    }
                }

                @Override
                public void onCompleted(PlaybackRequest request) {
                    // Completion is routed through VideoHandler, whose completion listener posts
                    // onVideoCompleted.
                    videoHandler.notifyVideoEnded();
                }

                @Override
                public void onTerminalFailure(PlaybackRequest request, Exception exception) {
                    reconnectingView.hide();
                    // Errors also go through VideoHandler, which may lead to onVideoPlaybackError.
                    videoHandler.notifyVideoError(exception);
                }
            });
        }
        return videoPlaybackEngine;
    }

    public boolean isTearingDown() {
        // Covers the early flag set in onPause as well as the framework's finishing and destroyed
        // states.
        return tearingDown || isFinishing() || isDestroyed();
    }

    public String getTvId() {
        // Null when no pairing is stored.
        return prefs().getString("tvId", null);
    }

    /**
     * True for the file of the item on screen, so cache eviction leaves it alone.
     */
    public boolean isFileInUse(String path) {
        // The volatile field is read once, so both comparisons use the same value.
        String url = currentAssetUrl;
        if (path == null || url == null) {
            return false;
        }
        // A path matches either the raw item URL or the file localFileFor derives from it.
        return path.equals(url) || path.equals(localFileFor(url).getAbsolutePath());
    }

    public void playNextAsset() {
        if (!playlistHost || isTearingDown() || assets.isEmpty()) {
            return;
        }
        // An item left before it showed was skipped; a whole round of skips means nothing can play.
        consecutiveSkips = currentShown ? 0 : consecutiveSkips + 1;
        if (consecutiveSkips >= assets.size()) {
            Log.w(TAG, "No playable item in the playlist; retrying in " + NOTHING_PLAYABLE_RETRY_MS + " ms");
            clearContent();
            handler.removeCallbacks(retryPlayback);
            handler.postDelayed(retryPlayback, NOTHING_PLAYABLE_RETRY_MS);
            return;
        }
        // Wraps from the last item back to index 0.
        showAsset((currentIndex + 1) % assets.size());
    }

    public void playPreviousAsset() {
        if (!playlistHost || isTearingDown() || assets.isEmpty()) {
            return;
        }
        // An index of -1 is treated as 0, so "previous" goes to the last item. With 4 items, index
        // 0 gives (0 - 1 + 4) % 4 = 3.
        showAsset((Math.max(currentIndex, 0) - 1 + assets.size()) % assets.size());
    }

    public void onVideoPlaybackError(Exception exception) {
        Log.e(TAG, "Video item failed; advancing", exception);
        // Posted rather than called directly, so the advance runs on the main handler after the
        // caller returns.
        handler.post(this::playNextAsset);
    }

    /**
     * Swaps in a new version of the playlist. The item on screen keeps playing when the new list
     * still holds it; otherwise the new list starts from its first item.
     */
    public void updatePlaylistAndContinuePlaying(JSONObject playlistJson) {
        List<AssetDetails> updated = AssetDetails.parsePlaylistAssets(playlistJson.optJSONArray("assets"));
        String updatedId = playlistJson.optString("_id", "");
        boolean samePlaylist = updatedId.equals(playlistId);
        // Only within the same playlist is the item on screen looked up in the new list, by id or
        // URL.
        int keptIndex = samePlaylist ? indexOf(updated, currentAsset()) : -1;
        if (!samePlaylist) {
            // Widgets are told only when the playlist id changes, not on a new version of the same
            // list.
            overlayWidgetManager.onPlaylistChanged(updatedId);
        }
        playlistId = updatedId;
        // Resolved without a requested version here. fetchPlaylist overrides it afterwards with
        // the version it was asked for.
        playlistVersion = PlaylistVersionResolver.resolve(null, playlistJson.opt("version"));
        // In-place refill keeps the list shared with AssetPreloader in step.
        assets.clear();
        assets.addAll(updated);
        // Lets the video cache keep entries for the new list.
        GlooExoPlayerCache.retainPlaylist(assets);
        startAudio(playlistJson.optJSONArray("audioPlaylist"));
        if (assets.isEmpty()) {
            // An empty list stops everything, and the retry is removed so it cannot divide by a
            // zero size.
            currentIndex = -1;
            handler.removeCallbacks(retryPlayback);
            clearContent();
        } else if (keptIndex >= 0) {
            // The index moves to the item's new position without restarting it, so playback
            // continues uninterrupted.
            currentIndex = keptIndex;
        } else {
            consecutiveSkips = 0;
            // A new list, or one that no longer holds the current item, starts at its first item
            // with a fresh skip count.
            showAsset(0);
        }
    }

    public void showPlaylistUpdatedMessage() {
        // rootView stays null when onCreate returned early for a non-host launch.
        if (rootView == null) {
            return;
        }
        // Inflated against rootView for its layout params but not attached, so the cast below gets
        // FrameLayout params.
        View notification = getLayoutInflater().inflate(R.layout.playlist_update_notification, rootView, false);
        ((FrameLayout.LayoutParams) notification.getLayoutParams()).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        rootView.addView(notification);
        // The banner is removed after PLAYLIST_UPDATED_MESSAGE_MS. onDestroy drops this callback
        // if it is still pending.
        handler.postDelayed(() -> rootView.removeView(notification), PLAYLIST_UPDATED_MESSAGE_MS);
    }

    // ===================== Playlist =====================

    private void applyPlaylistData(String playlistData, String activationMode) {
        try {
            // Unreadable JSON only logs, and the current playlist keeps playing.
            JSONObject playlistJson = new JSONObject(playlistData);
            updatePlaylistAndContinuePlaying(playlistJson);
            // Telemetry reports the id after the update, so it reflects the list now playing.
            PlaylistTelemetry.playerActive(this, playlistId, activationMode);
        } catch (JSONException e) {
            Log.e(TAG, "Unreadable playlist data", e);
        }
    }

    /**
     * Loads the playlist detail from the backend (or, for another playlist, its cached copy) and
     * applies it in place.
     */
    private void fetchPlaylist(String requestedId, String version) {
        // Requests arriving after onDestroy are dropped.
        if (requestedId == null || fetchExecutor.isShutdown()) {
            return;
        }
        // clubId comes from the pairing and becomes an empty segment when it is missing.
        String url = MainFragment.BASE_API_URL + prefs().getString("clubId", "") + "/playlist/" + requestedId;
        String tvId = getTvId();
        if (tvId != null && !tvId.isEmpty()) {
            // The tvId query is added only when a tvId is stored.
            url += "?tvId=" + tvId;
        }
        // An effectively final copy, so the lambda can capture it.
        String requestUrl = url;
        fetchExecutor.execute(() -> {
            // Runs on the fetch thread.
            String body = httpGet(requestUrl);
            if (body != null) {
                // A fresh reply also refreshes the detail cache.
                cacheManager.cachePlaylistDetails(requestedId, body);
            } else if (!requestedId.equals(playlistId)) {
                body = cacheManager.getCachedPlaylistDetailData(requestedId);
            }
            if (body == null) {
                Log.w(TAG, "Playlist " + requestedId + " unavailable; keeping the current one");
                return;
            }
            String playlistData = body;
            // The list is applied on the main handler, because it touches views and playback
            // state.
            handler.post(() -> {
                // Drops the result when the player is already going away.
                if (isTearingDown()) {
                    return;
                }
                try {
                    JSONObject playlistJson = new JSONObject(playlistData);
                    updatePlaylistAndContinuePlaying(playlistJson);
                    // Replaces the version set during the update with one resolved against the
                    // requested version.
                    playlistVersion = PlaylistVersionResolver.resolve(version, playlistJson.opt("version"));
                    PlaylistTelemetry.playerActive(this, playlistId, "update_in_place");
                    showPlaylistUpdatedMessage();
                } catch (JSONException e) {
                    Log.e(TAG, "Unreadable playlist " + requestedId, e);
                }
            });
        });
    }

    /**
     * Warms the detail cache for the club's other playlists, so a remote switch can play offline.
     */
    private void preloadClubPlaylists() {
        // Preloading needs a cached club playlist list and validated internet; otherwise it does
        // nothing.
        String clubId = prefs().getString("clubId", "");
        String cachedList = clubId.isEmpty() ? null : cacheManager.getCachedPlaylistsData(clubId);
        if (cachedList == null || !NetworkMonitor.hasValidatedInternet(this)) {
            return;
        }
        try {
            // Kept in a field so onDestroy can shut it down.
            playlistPreloader = new PlaylistPreloader(this, cacheManager, clubId);
            playlistPreloader.preloadAllPlaylistDetails(new JSONArray(cachedList));
        } catch (JSONException e) {
            Log.w(TAG, "Cached playlist list unreadable; nothing preloaded", e);
        }
    }

    private void startAudio(JSONArray audioPlaylist) {
        // String.valueOf gives "null" for an absent list, so two updates without audio compare
        // equal.
        String signature = String.valueOf(audioPlaylist);
        // An update that leaves the audio list alone does not restart the music.
        if (signature.equals(audioSignature)) {
            return;
        }
        audioSignature = signature;
        List<AudioTrack> tracks = new ArrayList<>();
        if (audioPlaylist != null) {
            for (int i = 0; i < audioPlaylist.length(); i++) {
                JSONObject track = audioPlaylist.optJSONObject(i);
                // Entries that are not JSON objects are left out.
                if (track != null) {
                    tracks.add(AudioTrack.fromJson(track));
                }
            }
        }
        audioPlayer.start(tracks, true);
    }

    // ===================== Items =====================

    private void showAsset(int index) {
        // Every item change cancels the retry and both dwell timers first, so no timer from the
        // previous item can advance the new one.
        handler.removeCallbacks(retryPlayback);
        imageAdvanceScheduler.cancel();
        webviewAdvanceScheduler.cancel();
        currentIndex = index;
        currentShown = false;
        // Loop count, shown flag and paused video reset for each new item.
        completedLoops = 0;
        pausedVideoIndex = -1;
        // While paused the index is kept; onResume shows the item.
        if (!foreground) {
            return;
        }
        // index must lie within assets, which the modulo in the callers ensures.
        AssetDetails asset = assets.get(index);
        // Published for isFileInUse, so cache eviction skips this item's file.
        currentAssetUrl = asset.assetUrl;
        overlayWidgetManager.onAssetChanged(asset.assetId);
        assetPreloader.setCurrentAssetIndex(index);
        // The next item is prepared only while online.
        if (NetworkMonitor.hasValidatedInternet(this)) {
            assetPreloader.prepareNextAsset();
        }
        reconnectingView.hide();
        // Type names are matched in lower case. Unknown types are skipped, and the skip counts
        // toward the nothing-playable round.
        switch (asset.assetType.toLowerCase(Locale.ROOT)) {
            case "video":
                showVideo(asset);
                break;
            case "image":
            case "promo":
                showImage(asset);
                break;
            case "webview":
            case "review":
                showWeb(asset);
                break;
            default:
                Log.w(TAG, "Skipping item of unknown type " + asset.assetType);
                playNextAsset();
                break;
        }
    }

    private void showVideo(AssetDetails asset) {
        hideImage();
        // A VideoFragment already in the container is kept for reuse; anything else is removed.
        clearContainerExcept(VideoFragment.class);
        // A non-empty cached file is played instead of the network URL, e.g. …/clip.mp4 plays
        // files/clip.mp4 when that file exists.
        File local = localCopy(asset.assetUrl);
        currentVideoRequest = new PlaybackRequest.Builder(asset.assetUrl, PlaybackMode.PLAYLIST_ITEM)
                .playbackUrl(local != null ? local.getAbsolutePath() : asset.assetUrl)
                .assetId(asset.assetId)
                .playlistId(playlistId)
                .cacheEnabled(Boolean.TRUE.equals(asset.enableCaching))
                .resizeMode(asset.resizeMode)
                .build();
        videoHandler.playVideoFragment(currentVideoRequest);
    }

    private void onVideoCompleted() {
        AssetDetails asset = currentAsset();
        currentShown = true;
        // The count is incremented before the comparison. With loopCount 3, the first two
        // completions replay and the third advances; a loopCount of 0 or 1 advances after the
        // first play.
        if (asset != null && ++completedLoops < asset.loopCount && currentVideoRequest != null) {
            videoHandler.playVideoFragment(currentVideoRequest);
            return;
        }
        playNextAsset();
    }

    private void showImage(AssetDetails asset) {
        File local = localCopy(asset.assetUrl);
        // Uncached images are skipped only while offline. Online they load from the URL.
        if (local == null && !NetworkMonitor.hasValidatedInternet(this)) {
            Log.w(TAG, "Skipping uncached image while offline: " + asset.assetUrl);
            GlooResilienceTelemetry.recordOfflineAssetSkip("image");
            playNextAsset();
            return;
        }
        stopVideo();
        clearContainerExcept(null);
        String resizeMode = AssetDetails.normalizeResizeMode(asset.resizeMode);
        // "fit" shows the whole image letterboxed; any other normalized mode fills and crops.
        imageView.setScaleType("fit".equals(resizeMode)
                ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        imageView.setVisibility(View.VISIBLE);
        // The index is captured so callbacks that arrive after the item changed are ignored.
        int index = currentIndex;
        // The dwell starts before the image finishes loading, so a slow load shortens its visible
        // time.
        imageAdvanceScheduler.schedule(dwellMs(asset));
        Glide.with(this)
                .load(local != null ? local : asset.assetUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        Log.w(TAG, "Image item failed to load: " + model, e);
                        // A failure advances only if this image is still current and has not
                        // shown. Returning true marks the failure as handled for Glide.
                        if (index == currentIndex && !currentShown) {
                            playNextAsset();
                        }
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if (index == currentIndex) {
                            currentShown = true;
                        }
                        // Returning false lets Glide put the drawable into the view itself.
                        return false;
                    }
                })
                .into(imageView);
    }

    private void showWeb(AssetDetails asset) {
        stopVideo();
        hideImage();
        clearContainerExcept(WebFragment.class);
        // Web pages advance on their dwell timer even if the page never reports that it loaded.
        webviewAdvanceScheduler.schedule(dwellMs(asset));
        webHandler.openWebViewForReviews(asset.assetUrl);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Runs the pending transaction so the new WebFragment can be found by tag at once.
        fragmentManager.executePendingTransactions();
        WebFragment webFragment = (WebFragment) fragmentManager.findFragmentByTag("WebFragment");
        if (webFragment != null) {
            webFragment.setAssetLoadListener(webLoadListener);
        }
    }

    /** The dwell of an image or web page ran out: a normal advance, not a skip. */
    private void advanceAfterDwell() {
        // Marking the item as shown keeps a timed advance out of the skip count.
        currentShown = true;
        playNextAsset();
    }

    private void clearContent() {
        stopVideo();
        hideImage();
        clearContainerExcept(null);
    }

    private void stopVideo() {
        if (videoPlaybackEngine != null) {
            videoPlaybackEngine.stop();
        }
    }

    private void hideImage() {
        imageView.setVisibility(View.GONE);
        Glide.with(this).clear(imageView);
    }

    /**
     * Leaves in fragment_container only a fragment of the kind the next item reuses. WebHandler
     * puts each new web page on the back stack (added to an emptied container), so popping the
     * stack removes web pages and re-adds nothing.
     */
    private void clearContainerExcept(@Nullable Class<? extends Fragment> keep) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fragment transactions after the state is saved would throw, so cleanup is skipped until
        // the activity is resumed.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        // The back stack is kept only when a web page will be reused.
        if (keep != WebFragment.class && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        Fragment current = fragmentManager.findFragmentById(R.id.fragment_container);
        // The fragment left in the container is removed unless it is of the kept class; passing
        // null removes any.
        if (current != null && (keep == null || !keep.isInstance(current))) {
            // Committed synchronously so the next item's fragment sees an emptied container.
            fragmentManager.beginTransaction().remove(current).commitNowAllowingStateLoss();
        }
    }

    // ===================== Overlay widgets and logo settings =====================

    /**
     * Applies the widget commands queued by the command handler, oldest first, and reports each.
     */
    private void drainWidgetCommands() {
        // Each command is removed whether it applied or not, so a rejected command is reported
        // once and not retried.
        for (OverlayWidgetCommandStore.PendingCommand command : OverlayWidgetCommandStore.load(this)) {
            boolean applied = overlayWidgetManager.applyRawWidgetJson(command.action, command.widgetJson);
            OverlayWidgetCommandStore.remove(this, command.widgetId, command.commandId, command.widgetJson);
            TvRemoteCommandHandler.sendWidgetStatus(this, applied ? "WIDGET_APPLIED" : "WIDGET_REJECTED",
                    command.widgetId, command.action, command.commandId, command.source,
                    applied ? null : "apply_failed");
        }
    }

    /**
     * Re-reads the TV's logo settings and turns the signage canvas to their orientation.
     */
    private void refreshLogoSettings() {
        String tvId = getTvId();
        // Without a tvId there are no settings to read.
        if (tvId == null || tvId.isEmpty() || fetchExecutor.isShutdown()) {
            return;
        }
        fetchExecutor.execute(() -> {
            // Runs on the fetch thread. A failed request leaves the stored settings unchanged.
            String body = httpGet(String.format(LOGO_SETTINGS_URL, tvId));
            if (body == null) {
                return;
            }
            try {
                JSONObject settings = new JSONObject(body);
                SharedPreferences prefs = prefs();
                // The raw settings are stored, and the fetch time is recorded for
                // LogoSettingsRefreshPolicy.
                prefs.edit().putString(LogoSettingsRefreshPolicy.SETTINGS_KEY, settings.toString()).apply();
                LogoSettingsRefreshPolicy.markFetched(prefs, System.currentTimeMillis());
                // The canvas is re-laid out on the main thread only when the server orientation
                // caused a change.
                if (OrientationUtils.applyServerOrientation(this, settings.optString("orientation", ""))) {
                    handler.post(() -> OrientationUtils.applyToSignageCanvas(rootView, signageCanvas, this));
                }
            } catch (JSONException e) {
                Log.w(TAG, "Unreadable logo settings", e);
            }
        });
    }

    // ===================== Helpers =====================

    private SharedPreferences prefs() {
        // The same "MyClub" prefs that hold the pairing.
        return getSharedPreferences("MyClub", Context.MODE_PRIVATE);
    }

    @Nullable
    private AssetDetails currentAsset() {
        // Null when nothing is selected or the index falls outside the current list.
        return currentIndex >= 0 && currentIndex < assets.size() ? assets.get(currentIndex) : null;
    }

    private boolean isCurrentType(String type) {
        AssetDetails asset = currentAsset();
        // Case-insensitive, matching the lowercase dispatch in showAsset.
        return asset != null && type.equalsIgnoreCase(asset.assetType);
    }

    private static int indexOf(List<AssetDetails> list, @Nullable AssetDetails asset) {
        if (asset == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            AssetDetails candidate = list.get(i);
            // An id matches only when it is non-empty. Otherwise the URL must be equal. The first
            // match wins, so a URL that appears twice resolves to its earlier position.
            boolean sameId = asset.assetId != null && !asset.assetId.isEmpty()
                    && asset.assetId.equals(candidate.assetId);
            if (sameId || asset.assetUrl.equals(candidate.assetUrl)) {
                return i;
            }
        }
        return -1;
    }

    private long dwellMs(AssetDetails asset) {
        // Non-positive durations fall back to the type default. A duration of 7.5 seconds gives
        // 7500 ms.
        double seconds = asset.playbackDuration > 0
                ? asset.playbackDuration : AssetDetails.defaultPlaybackDuration(asset.assetType);
        return (long) (seconds * 1000d);
    }

    /** Where CacheManager keeps its copy of a URL. */
    private File localFileFor(String url) {
        // Only the last path segment is used, so …/media/clip.mp4 maps to files/clip.mp4.
        return new File(getFilesDir(), url.substring(url.lastIndexOf('/') + 1));
    }

    /** A non-empty local copy of the item (a local path or CacheManager's file), or null. */
    @Nullable
    private File localCopy(String url) {
        // Absolute paths are used as they are; URLs map to the cache file.
        File file = url.startsWith("/") ? new File(url) : localFileFor(url);
        // A missing or zero-length file counts as no local copy.
        return file.isFile() && file.length() > 0 ? file : null;
    }

    @Nullable
    private static String httpGet(String address) {
        PlaylistFetchClient.FetchResult result = PlaylistFetchClient.fetch(address);
        // Any failed fetch becomes null, which callers treat as unavailable.
        return result.success ? result.body : null;
    }
}
