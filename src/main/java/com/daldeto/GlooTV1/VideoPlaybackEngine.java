/*
 * Plays one request at a time on a single ExoPlayer that is built lazily and rebuilt after
 * decoder, surface or stall failures. play() resets the per-request counters and prepares the
 * media. Player callbacks and three main-looper timers (first frame, buffering, position) all feed
 * failures into handleFailure. That method chooses between falling back from a local file to the
 * remote URL, evicting the cache entry, recreating the player, waiting for the network, a delayed
 * retry, or terminal failure. Every timer and retry is posted to one Handler, so cancelPendingWork
 * in play, pause, stop and release drops them all. Terminal failures go to Crashlytics and the
 * status API once per incident, and a rendered frame opens a new incident.
 */
package com.daldeto.GlooTV1;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns one SimpleExoPlayer instance and the playback lifecycle rules around it.
 */
public final class VideoPlaybackEngine {
    private static final String TAG = "VideoPlaybackEngine";
    private static final long FIRST_FRAME_TIMEOUT_MS = 30_000L;
    private static final long BUFFER_TIMEOUT_MS = 30_000L;
    /**
     * Samples every 5 s, so a stall is noticed at one tick and fails at the first tick at least 15
     * s later. If the position freezes just after tick t0, the clock starts at t0+5 s and failure
     * fires at t0+20 s.
     */
    private static final long POSITION_CHECK_INTERVAL_MS = 5_000L;
    private static final long POSITION_STALL_TIMEOUT_MS = 15_000L;

    /**
     * Every callback has an empty default, so implementers override only what they need. Callbacks
     * run synchronously inside engine methods, so calling play or stop from one re-enters the
     * engine partway through a transition.
     */
    public interface Listener {
        default void onStateChanged(PlaybackState state) {}
        default void onFirstFrameRendered(PlaybackRequest request) {}
        default void onCompleted(PlaybackRequest request) {}
        /**
         * completedLoops is 1 on the first repeat and is reset to 0 by play().
         */
        default void onLoopCompleted(PlaybackRequest request, int completedLoops) {}
        default void onTerminalFailure(PlaybackRequest request, Exception exception) {}
    }

    private final Context appContext;
    /**
     * Normalised to "" in the constructor, so analytics and status payloads never see null.
     */
    private final String tvId;
    private final Listener listener;
    /**
     * Every timer, retry, network poll and the delayed Crashlytics clear is posted here;
     * cancelPendingWork removes them all at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PlayerView playerView;
    private SimpleExoPlayer player;
    /**
     * Failure handling can replace this with a rebuilt copy (remote URL, cache off), so code that
     * must detect a new play() compares identity against a captured reference.
     */
    private PlaybackRequest currentRequest;
    private PlaybackState state = PlaybackState.IDLE;

    private boolean released;
    /**
     * Set only by pause() and cleared by resume, play, stop and release; while set, failures,
     * watchdogs and prepares are all ignored.
     */
    private boolean intentionallyPaused;
    /**
     * Ensures only the first failure of an attempt is handled, e.g. when a timeout and a player
     * error arrive together. It is cleared by prepareCurrentRequest, stop, and by a READY that
     * follows a terminal failure.
     */
    private boolean handlingFailure;
    private boolean firstFrameRendered;
    private boolean bufferingActive;
    private long bufferingStartedAtMs;
    /**
     * Zero means the first attempt, which decides PREPARING versus RETRYING, the start event name
     * and whether cache state is tracked.
     */
    private int completedRetries;
    /**
     * Drives the growing delay between standalone slow retries. It is reset by play() and by a
     * rendered frame that ends an incident.
     */
    private int completedSlowRetries;
    private int completedLoops;
    /**
     * One-shot recovery flags: each recovery path may run once per request before the next failure
     * of that kind becomes terminal.
     */
    private boolean cacheRecoveryAttempted;
    private boolean playerRecoveryAttempted;
    /**
     * Gates the Crashlytics record, while terminalStatusSent gates the status API call; both are
     * cleared by play() and by a first frame after a reported incident.
     */
    private boolean terminalFailureReported;
    private boolean terminalStatusSent;
    private long lastPositionMs;
    /**
     * Zero means no stall is being timed; otherwise it holds the wall-clock time the position was
     * first seen not advancing.
     */
    private long stagnantSinceMs;
    private String playbackIncidentId = "";
    /**
     * Written by buildMediaSource and read by trackCacheState within the same prepare, so it
     * describes the media source just built.
     */
    private GlooExoPlayerCache.WriteDecision lastWriteDecision;

    private final Runnable firstFrameTimeout = () -> {
        if (!firstFrameRendered && isActive()) {
            // Reports the timeout as network related unless the player reached READY, i.e. media
            // loaded but no frame appeared.
            boolean networkRelated = player == null
                    || player.getPlaybackState() != Player.STATE_READY;
            handleFailure(new PlaybackTimeoutException(
                    "First video frame was not rendered within 30 seconds", networkRelated));
        }
    };

    private final Runnable bufferingTimeout = () -> {
        // Re-checks the player state when it fires, because arming and clearing are driven by
        // separate callbacks.
        if (player != null && player.getPlaybackState() == Player.STATE_BUFFERING && isActive()) {
            handleFailure(new PlaybackTimeoutException(
                    "Video remained buffering for 30 seconds", true));
        }
    };

    // Fails playback when the position stops advancing while the player is ready and playing.
    private final Runnable positionWatchdog = new Runnable() {
        @Override
        public void run() {
            if (player == null || !isActive()) {
                return;
            }
            // Stalls are only timed while the player is READY and meant to be playing; any other
            // state restarts the stall clock.
            if (player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady()) {
                long currentPosition = player.getCurrentPosition();
                if (PlaybackWatchdogPolicy.positionAdvanced(lastPositionMs, currentPosition)) {
                    stagnantSinceMs = 0L;
                } else if (stagnantSinceMs == 0L) {
                    stagnantSinceMs = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - stagnantSinceMs >= POSITION_STALL_TIMEOUT_MS) {
                    handleFailure(new PlaybackTimeoutException(
                            "Playback position stopped advancing for 15 seconds", false));
                    // Returns without reposting, so the watchdog stops here; a later prepare arms
                    // it again.
                    return;
                }
                // Stored on every sample so each tick compares against the previous one, not the
                // original start.
                lastPositionMs = currentPosition;
            } else {
                stagnantSinceMs = 0L;
            }
            // Self-rescheduling loop that ends only through cancelWatchdogs, cancelPendingWork,
            // the inactive return above, or a failure.
            handler.postDelayed(this, POSITION_CHECK_INTERVAL_MS);
        }
    };

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Callbacks that arrive after stop() or release() are ignored because the request is
            // gone.
            if (released || currentRequest == null) {
                return;
            }
            // A paused player can still change state; only timers are cancelled so no timeout
            // fires while paused.
            if (intentionallyPaused) {
                cancelWatchdogs();
                return;
            }

            if (playbackState == Player.STATE_BUFFERING) {
                transitionTo(PlaybackState.BUFFERING);
                // Removing before posting restarts the 30 s window on each BUFFERING report
                // instead of stacking several timers.
                handler.removeCallbacks(bufferingTimeout);
                handler.postDelayed(bufferingTimeout, BUFFER_TIMEOUT_MS);
                // The flag may already be set by armWatchdogsForCurrentState, so the started event
                // is sent once per buffering episode.
                if (!bufferingActive) {
                    bufferingActive = true;
                    bufferingStartedAtMs = System.currentTimeMillis();
                    track("VideoBufferingStarted");
                }
            } else if (playbackState == Player.STATE_READY) {
                handler.removeCallbacks(bufferingTimeout);
                // Must be read before transitionTo overwrites the state. A READY after a terminal
                // failure means the player recovered on its own, so retry state is reset and the
                // position watchdog, skipped while terminal, is armed again.
                boolean recoveredFromTerminal = state == PlaybackState.TERMINAL_FAILURE;
                transitionTo(PlaybackState.PLAYING);
                if (recoveredFromTerminal) {
                    handlingFailure = false;
                    completedRetries = 0;
                    playerRecoveryAttempted = false;
                    if (PlaybackWatchdogPolicy.shouldMonitorPosition(intentionallyPaused)) {
                        handler.removeCallbacks(positionWatchdog);
                        lastPositionMs = player.getCurrentPosition();
                        stagnantSinceMs = 0L;
                        handler.postDelayed(positionWatchdog, POSITION_CHECK_INTERVAL_MS);
                    }
                }
                if (bufferingActive) {
                    Map<String, Object> extra = new HashMap<>();
                    // Clamped to zero in case the wall clock moved backwards during buffering.
                    extra.put("bufferingDurationMs",
                            Math.max(0L, System.currentTimeMillis() - bufferingStartedAtMs));
                    track("VideoBufferingRecovered", null, extra);
                    bufferingActive = false;
                    bufferingStartedAtMs = 0L;
                }
                track("VideoPlaybackReady");
            } else if (playbackState == Player.STATE_ENDED
                    && currentRequest.mode == PlaybackMode.PLAYLIST_ITEM) {
                // STATE_ENDED is acted on only for PLAYLIST_ITEM; in any other mode it causes no
                // transition.
                cancelWatchdogs();
                transitionTo(PlaybackState.COMPLETED);
                track("VideoPlaybackCompleted");
                listener.onCompleted(currentRequest);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            // firstFrameRendered is reset only by prepareCurrentRequest, so repeat loops of the
            // same item do not re-trigger this.
            if (firstFrameRendered) {
                return;
            }
            firstFrameRendered = true;
            handler.removeCallbacks(firstFrameTimeout);
            track("VideoFirstFrameRendered");
            listener.onFirstFrameRendered(currentRequest);
            // A rendered frame ends the current failure incident.
            if (terminalStatusSent) {
                terminalStatusSent = false;
                terminalFailureReported = false;
                completedSlowRetries = 0;
                // A fresh incident id, with the flags above cleared, lets the next failure be
                // recorded and reported as a separate incident.
                playbackIncidentId = UUID.randomUUID().toString();
            }
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            // Loops are counted only in standalone repeat mode, where ExoPlayer repeats the single
            // item.
            if (currentRequest == null || currentRequest.mode != PlaybackMode.STANDALONE_REPEAT_ONE) {
                return;
            }
            if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
                completedLoops++;
                // The position jumps back to the start on each loop, so the watchdog's baseline is
                // reset to avoid comparing against the previous loop's end.
                lastPositionMs = 0L;
                stagnantSinceMs = 0L;
                track("StandalonePromoLoopCompleted");
                listener.onLoopCompleted(currentRequest, completedLoops);
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Every player error takes the same recovery ladder as the watchdog timeouts.
            handleFailure(error);
        }
    };

    public VideoPlaybackEngine(Context context, String tvId, Listener listener) {
        // Only the application context is kept, so the engine does not hold on to an Activity.
        this.appContext = context.getApplicationContext();
        this.tvId = tvId == null ? "" : tvId;
        this.listener = listener;
        if (!this.tvId.isEmpty()) {
            // This sets the process-wide Crashlytics user id, so the last engine constructed with
            // a non-empty id wins.
            FirebaseCrashlytics.getInstance().setUserId(this.tvId);
        }
    }

    public void attach(PlayerView view) {
        this.playerView = view;
        // A view attached before the player exists is bound later by ensurePlayer.
        if (player != null) {
            view.setPlayer(player);
        }
    }

    public void detach(PlayerView view) {
        // Unbinds only when the given view is the one currently attached, so detaching a stale
        // view does not unbind a newer one.
        if (playerView == view) {
            playerView.setPlayer(null);
            playerView = null;
        }
    }

    public void play(PlaybackRequest request) {
        if (released) {
            throw new IllegalStateException("Playback engine has been released");
        }
        // Drops the previous request's timers, retries and any pending slow retry before anything
        // else changes.
        cancelPendingWork();
        if (terminalFailureReported) {
            // cancelPendingWork also removed the delayed Crashlytics clear, so leftover keys from
            // the last incident are cleared directly here; pause, stop and release do the same.
            clearCrashlyticsPlaybackContext();
        }
        currentRequest = request;
        completedRetries = 0;
        completedSlowRetries = 0;
        completedLoops = 0;
        intentionallyPaused = false;
        cacheRecoveryAttempted = false;
        playerRecoveryAttempted = false;
        terminalFailureReported = false;
        terminalStatusSent = false;
        // Each play starts a new incident, so its failures are reported separately from the
        // previous request's.
        playbackIncidentId = UUID.randomUUID().toString();
        prepareCurrentRequest();
    }

    public void pause() {
        if (released || currentRequest == null) return;
        intentionallyPaused = true;
        // Also cancels any scheduled retry, which is why resume() decides from the current state
        // how to restart.
        cancelPendingWork();
        bufferingActive = false;
        bufferingStartedAtMs = 0L;
        stagnantSinceMs = 0L;
        if (terminalFailureReported) {
            clearCrashlyticsPlaybackContext();
        }
        if (player != null) {
            player.pause();
        }
    }

    public void resume() {
        if (released || currentRequest == null) return;
        boolean wasPaused = intentionallyPaused;
        intentionallyPaused = false;
        // A resume without a prior pause only restarts the player and does not re-arm watchdogs.
        if (!wasPaused) {
            if (player != null) {
                player.setPlayWhenReady(true);
            }
            return;
        }
        // Pause cancelled the pending slow retry, so a failed standalone promo restarts
        // immediately with a fresh retry count.
        if (state == PlaybackState.TERMINAL_FAILURE
                && currentRequest.mode == PlaybackMode.STANDALONE_REPEAT_ONE) {
            completedRetries = 0;
            prepareCurrentRequest();
        } else if (state == PlaybackState.TERMINAL_FAILURE) {
            // Non-standalone items stay failed until a new request is played.
        } else if (state == PlaybackState.RETRYING) {
            // Pause cancelled the scheduled retry; prepare now if the network is validated,
            // otherwise poll it every 5 s.
            if (hasValidatedNetwork()) {
                prepareCurrentRequest();
            } else {
                handler.postDelayed(this::retryWhenNetworkIsAvailable, 5_000L);
            }
        } else if (player != null) {
            player.setPlayWhenReady(true);
            // The first-frame timer is re-armed only if no frame was rendered yet; the position
            // baseline is re-read so paused time is not counted as a stall.
            armWatchdogsForCurrentState();
        }
    }

    /**
     * Keeps the player and view binding for reuse by the next play(); clearing currentRequest
     * makes late player callbacks and guards ignore this request.
     */
    public void stop() {
        cancelPendingWork();
        intentionallyPaused = false;
        if (terminalFailureReported) {
            clearCrashlyticsPlaybackContext();
        }
        currentRequest = null;
        handlingFailure = false;
        if (player != null) {
            player.stop();
            player.clearMediaItems();
        }
        transitionTo(PlaybackState.IDLE);
    }

    public void release() {
        // Idempotent; a second call does nothing, while play() after release throws.
        if (released) return;
        released = true;
        intentionallyPaused = false;
        cancelPendingWork();
        if (terminalFailureReported) {
            clearCrashlyticsPlaybackContext();
        }
        currentRequest = null;
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView = null;
        }
        if (player != null) {
            // The listener is removed before stop, so the teardown's own state changes never reach
            // the engine.
            player.removeListener(playerListener);
            try {
                player.clearVideoSurface();
                player.stop();
                player.release();
            } catch (RuntimeException e) {
                Log.w(TAG, "Player release failed during teardown", e);
            }
            player = null;
        }
        transitionTo(PlaybackState.RELEASED);
    }

    public PlaybackState getState() {
        return state;
    }

    private void prepareCurrentRequest() {
        // Retries that fire while paused or after release do nothing; resume() restarts them.
        if (currentRequest == null || released || intentionallyPaused) return;

        // The player must exist before resize, repeat mode and media source are applied below.
        ensurePlayer();
        cancelWatchdogs();
        handlingFailure = false;
        firstFrameRendered = false;
        bufferingActive = false;
        bufferingStartedAtMs = 0L;
        lastPositionMs = 0L;
        stagnantSinceMs = 0L;
        // For example, the local-to-remote fallback in handleFailure sets RETRYING with
        // completedRetries reset to 0, so this moves it to PREPARING and logs
        // VideoPlaybackStarted.
        transitionTo(completedRetries == 0 ? PlaybackState.PREPARING : PlaybackState.RETRYING);

        if (playerView != null) {
            playerView.setResizeMode(VideoFragment.toPlayerResizeMode(currentRequest.resizeMode));
        }

        // Standalone promos loop forever inside ExoPlayer; other modes play once and can reach
        // STATE_ENDED.
        player.setRepeatMode(currentRequest.mode == PlaybackMode.STANDALONE_REPEAT_ONE
                ? Player.REPEAT_MODE_ONE
                : Player.REPEAT_MODE_OFF);
        player.setMediaSource(buildMediaSource(currentRequest));
        player.prepare();
        player.setPlayWhenReady(true);
        // Armed after prepare() so the buffering check sees the state the player entered right
        // after preparing.
        armWatchdogsForCurrentState();
        track(completedRetries == 0 ? "VideoPlaybackStarted" : "VideoPlaybackRetryStarted");
        if (completedRetries == 0) {
            // Must follow buildMediaSource, which sets lastWriteDecision used by trackCacheState.
            trackCacheState(currentRequest);
        }
    }

    private void armWatchdogsForCurrentState() {
        // Cancelling first guarantees at most one instance of each timer is queued.
        cancelWatchdogs();
        if (player == null || currentRequest == null || released
                || state == PlaybackState.TERMINAL_FAILURE
                || state == PlaybackState.COMPLETED) {
            return;
        }
        if (PlaybackWatchdogPolicy.shouldArmFirstFrame(firstFrameRendered, intentionallyPaused)) {
            handler.postDelayed(firstFrameTimeout, FIRST_FRAME_TIMEOUT_MS);
        }
        if (PlaybackWatchdogPolicy.shouldArmBuffering(
                player.getPlaybackState() == Player.STATE_BUFFERING, intentionallyPaused)) {
            bufferingActive = true;
            bufferingStartedAtMs = System.currentTimeMillis();
            handler.postDelayed(bufferingTimeout, BUFFER_TIMEOUT_MS);
        }
        if (PlaybackWatchdogPolicy.shouldMonitorPosition(intentionallyPaused)) {
            lastPositionMs = player.getCurrentPosition();
            stagnantSinceMs = 0L;
            handler.postDelayed(positionWatchdog, POSITION_CHECK_INTERVAL_MS);
        }
    }

    private void ensurePlayer() {
        // The player is reused across requests until recreatePlayer clears it.
        if (player != null) return;

        // trimOnReset is true, so allocator memory is released when the player resets; buffers are
        // handed out in 64 KiB segments.
        DefaultAllocator allocator = new DefaultAllocator(true, 64 * 1024);
        ActivityManager activityManager =
                (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Falls back to a 128 MB memory class when the ActivityManager service is unavailable.
        int memoryClassMb = activityManager == null ? 128 : activityManager.getMemoryClass();
        PlaybackBufferPolicy buffer = PlaybackBufferPolicy.forMemoryClassMb(memoryClassMb);
        // Minimum and maximum buffering come from the memory-based policy; playback starts after 1
        // s of media and resumes after a rebuffer at 2 s. Time thresholds take priority over the
        // byte target.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(allocator)
                .setBufferDurationsMs(
                        buffer.minBufferMs,
                        buffer.maxBufferMs,
                        1000,
                        2000
                )
                .setTargetBufferBytes(buffer.targetBufferBytes)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build();
        DefaultRenderersFactory renderersFactory =
                new DefaultRenderersFactory(appContext)
                        .setEnableDecoderFallback(true);
        player = new SimpleExoPlayer.Builder(appContext, renderersFactory)
                .setLoadControl(loadControl)
                .build();
        player.addListener(playerListener);
        if (playerView != null) {
            playerView.setPlayer(player);
        }
    }

    private MediaSource buildMediaSource(PlaybackRequest request) {
        DataSource.Factory upstreamFactory = new DefaultDataSourceFactory(
                appContext,
                Util.getUserAgent(appContext, "GlooTV1")
        );

        // Any URL starting with "/" is treated as a local file path; everything else is parsed as
        // a URI.
        Uri uri = request.playbackUrl.startsWith("/")
                ? Uri.fromFile(new File(request.playbackUrl))
                : Uri.parse(request.playbackUrl);
        boolean local = request.playbackUrl.startsWith("/");
        DataSource.Factory dataSourceFactory = upstreamFactory;
        lastWriteDecision = null;
        // Cache is used only for remote, cache-enabled requests while the cache is readable and
        // its instance exists; otherwise data comes straight from upstream.
        if (!local && request.cacheEnabled
                && GlooExoPlayerCache.isCacheReadable()
                && GlooExoPlayerCache.getInstance(appContext) != null) {
            lastWriteDecision = GlooExoPlayerCache.decideWrite(
                    appContext, request.cacheKey());
            CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory()
                    .setCache(GlooExoPlayerCache.getInstance(appContext))
                    .setUpstreamDataSourceFactory(upstreamFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            if (!lastWriteDecision.admit) {
                // When the write is not admitted, a null sink makes the source read existing cache
                // data without writing new data.
                cacheFactory.setCacheWriteDataSinkFactory(null);
            }
            dataSourceFactory = cacheFactory;
        }

        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder().setUri(uri);
        if (!local && request.cacheEnabled) {
            // The custom key is set even when the cache was skipped above, so cache lookups and
            // evictions use request.cacheKey() instead of the URI.
            mediaItemBuilder.setCustomCacheKey(request.cacheKey());
        }
        MediaItem mediaItem = mediaItemBuilder.build();

        // ExoPlayer infers the type from the URI, e.g. a ".m3u8" path gives HLS and ".mpd" gives
        // DASH; anything unrecognised is played as a progressive file.
        int contentType = Util.inferContentType(uri);
        if (contentType == C.TYPE_DASH) {
            return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        }
        if (contentType == C.TYPE_HLS) {
            return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        }
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
    }

    private void handleFailure(Exception exception) {
        // handlingFailure stays set until the next prepare, so a second failure from the same
        // attempt is dropped.
        if (currentRequest == null || released || intentionallyPaused || handlingFailure) return;
        handlingFailure = true;
        cancelWatchdogs();
        track("VideoPlaybackError", exception);

        // Checked before classification: a failing local file falls back to streaming the remote
        // asset URL with a fresh retry count. Once playbackUrl is remote this branch cannot fire
        // again for the request.
        if (currentRequest.playbackUrl.startsWith("/") && !currentRequest.assetUrl.startsWith("/")) {
            currentRequest = new PlaybackRequest.Builder(currentRequest.assetUrl, currentRequest.mode)
                    .assetId(currentRequest.assetId)
                    .playlistId(currentRequest.playlistId)
                    .cacheEnabled(currentRequest.cacheEnabled)
                    .playbackUrl(currentRequest.assetUrl)
                    .resizeMode(currentRequest.resizeMode)
                    .build();
            completedRetries = 0;
            transitionTo(PlaybackState.RETRYING);
            // Posted rather than called directly, so the prepare runs after the current player
            // callback returns.
            handler.post(this::prepareCurrentRequest);
            return;
        }

        PlaybackFailureCategory category = PlaybackFailureClassifier.classify(exception);
        // Resource exhaustion disables the cache for the rest of the session and ends playback
        // without a slow retry, even for standalone promos.
        if (category == PlaybackFailureCategory.RESOURCE_EXHAUSTED) {
            GlooExoPlayerCache.disableForSession();
            finishWithTerminalFailure(exception, false, category);
            return;
        }

        if (currentRequest.cacheEnabled
                && GlooExoPlayerCache.isCacheReadable()
                && !cacheRecoveryAttempted
                && PlaybackRetryPolicy.shouldEvictCache(exception)) {
            // Eviction is tried once per request. The rebuilt request has cache disabled, so later
            // attempts bypass the cache, and completedRetries is not increased.
            cacheRecoveryAttempted = true;
            GlooExoPlayerCache.removeResource(appContext, currentRequest.cacheKey());
            track("VideoCacheEntryEvicted", exception);
            currentRequest = new PlaybackRequest.Builder(
                    currentRequest.assetUrl, currentRequest.mode)
                    .playbackUrl(currentRequest.playbackUrl)
                    .assetId(currentRequest.assetId)
                    .playlistId(currentRequest.playlistId)
                    .cacheEnabled(false)
                    .resizeMode(currentRequest.resizeMode)
                    .build();
            transitionTo(PlaybackState.RETRYING);
            handler.post(this::prepareCurrentRequest);
            return;
        }

        boolean decoderOrSurface = category == PlaybackFailureCategory.DECODER_RUNTIME
                || category == PlaybackFailureCategory.SURFACE_FAILURE;
        // The first decoder or surface failure releases the player; the posted prepare builds a
        // new one via ensurePlayer.
        if (decoderOrSurface && !playerRecoveryAttempted) {
            playerRecoveryAttempted = true;
            transitionTo(PlaybackState.RETRYING);
            track("VideoPlayerRecreationScheduled", exception);
            recreatePlayer();
            handler.post(this::prepareCurrentRequest);
            return;
        }

        // A second decoder or surface failure after recreation is terminal; only standalone promos
        // get a slow retry.
        if (decoderOrSurface && playerRecoveryAttempted) {
            finishWithTerminalFailure(exception,
                    currentRequest.mode == PlaybackMode.STANDALONE_REPEAT_ONE, category);
            return;
        }

        if (category == PlaybackFailureCategory.CACHE_CORRUPT && cacheRecoveryAttempted) {
            finishWithTerminalFailure(exception,
                    currentRequest.mode == PlaybackMode.STANDALONE_REPEAT_ONE, category);
            return;
        }

        // Failures the retry policy marks terminal end playback with no slow retry.
        if (PlaybackRetryPolicy.isTerminal(exception)) {
            finishWithTerminalFailure(exception, false, category);
            return;
        }

        if (category == PlaybackFailureCategory.NETWORK_TRANSIENT
                && !hasValidatedNetwork()) {
            transitionTo(PlaybackState.RETRYING);
            track("VideoPlaybackWaitingForNetwork", exception);
            handler.postDelayed(this::retryWhenNetworkIsAvailable, 5_000L);
            return;
        }

        if (PlaybackRetryPolicy.shouldRecreatePlayerForStall(
                category,
                playerRecoveryAttempted,
                completedRetries)) {
            // Unlike decoder recovery, a stall recreation also counts as a retry.
            playerRecoveryAttempted = true;
            completedRetries++;
            transitionTo(PlaybackState.RETRYING);
            track("VideoPlayerRecreationScheduled", exception);
            recreatePlayer();
            handler.post(this::prepareCurrentRequest);
            return;
        }

        if (PlaybackRetryPolicy.hasImmediateRetry(completedRetries)) {
            // The delay is taken from the count before it is incremented, so the first retry uses
            // retryDelayMs(0).
            long delay = PlaybackRetryPolicy.retryDelayMs(completedRetries);
            completedRetries++;
            transitionTo(PlaybackState.RETRYING);
            track("VideoPlaybackRetryScheduled", exception);
            handler.postDelayed(this::prepareCurrentRequest, delay);
            return;
        }

        // Retries are exhausted; standalone promos keep trying on the slow-retry schedule.
        finishWithTerminalFailure(exception,
                currentRequest.mode == PlaybackMode.STANDALONE_REPEAT_ONE, category);
    }

    private void finishWithTerminalFailure(Exception exception, boolean standalone,
                                           PlaybackFailureCategory category) {
        // Captured first because the listener call below may call play or stop and replace
        // currentRequest.
        PlaybackRequest request = currentRequest;
        transitionTo(PlaybackState.TERMINAL_FAILURE);
        recordTerminalFailure(exception, category);
        if (!terminalStatusSent) {
            if (PlaybackTelemetryPolicy.shouldSendGenericTerminalStatus(request.assetId)) {
                sendTerminalStatus(request, exception, category);
            }
            // Set even when the policy suppresses sending, so a later failure in the same incident
            // never sends a status.
            terminalStatusSent = true;
        }
        listener.onTerminalFailure(request, exception);
        if (standalone) {
            // Computed from the count before incrementing, so successive slow retries can use
            // growing delays.
            long delay = PlaybackRetryPolicy.standaloneSlowRetryDelayMs(completedSlowRetries);
            completedSlowRetries++;
            handler.postDelayed(() -> {
                // The identity check voids the retry if a new request was started or the request
                // was rebuilt. Resetting the counters lets the retry go through the full recovery
                // ladder again.
                if (currentRequest == request && !released
                        && !intentionallyPaused
                        && state == PlaybackState.TERMINAL_FAILURE) {
                    completedRetries = 0;
                    playerRecoveryAttempted = false;
                    prepareCurrentRequest();
                }
            }, delay);
        }
    }

    private boolean isActive() {
        // Used by the watchdogs; a terminal or completed request is never timed out again.
        return currentRequest != null && !released && !intentionallyPaused
                && state != PlaybackState.TERMINAL_FAILURE
                && state != PlaybackState.COMPLETED;
    }

    private void transitionTo(PlaybackState newState) {
        // Repeated transitions to the same state are not reported, e.g. several consecutive
        // RETRYING steps produce one callback.
        if (state == newState) return;
        state = newState;
        listener.onStateChanged(newState);
    }

    private void cancelPendingWork() {
        // Removes everything on the handler, including slow retries, network polls and the delayed
        // Crashlytics clear.
        handler.removeCallbacksAndMessages(null);
    }

    private void cancelWatchdogs() {
        // Only the three timers; retries already scheduled stay queued.
        handler.removeCallbacks(firstFrameTimeout);
        handler.removeCallbacks(bufferingTimeout);
        handler.removeCallbacks(positionWatchdog);
    }

    private void recordTerminalFailure(Exception exception, PlaybackFailureCategory category) {
        if (terminalFailureReported) {
            return;
        }
        terminalFailureReported = true;
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("playback_incident_id", playbackIncidentId);
        crashlytics.setCustomKey("playback_failure_category", category.name());
        // Counts the first attempt, e.g. two retries before the final failure gives 3.
        crashlytics.setCustomKey("playback_attempts", completedRetries + 1);
        PlaybackRequest request = currentRequest;
        if (request != null) {
            crashlytics.setCustomKey("playback_mode", request.mode.name());
            crashlytics.setCustomKey("asset_url", request.assetUrl);
            crashlytics.setCustomKey("asset_id", request.assetId == null ? "" : request.assetId);
            crashlytics.setCustomKey("playlist_id", request.playlistId == null ? "" : request.playlistId);
            crashlytics.setCustomKey("cache_enabled", request.cacheEnabled);
            crashlytics.setCustomKey("playback_position_ms",
                    player == null ? -1L : player.getCurrentPosition());
        }
        crashlytics.recordException(exception);
        // Keys are cleared a second later so crashes unrelated to playback do not carry this
        // incident's context.
        handler.postDelayed(this::clearCrashlyticsPlaybackContext, 1_000L);
    }

    private void clearCrashlyticsPlaybackContext() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Resets each key to an empty value rather than removing it.
        crashlytics.setCustomKey("playback_incident_id", "");
        crashlytics.setCustomKey("playback_failure_category", "");
        crashlytics.setCustomKey("playback_attempts", 0);
        crashlytics.setCustomKey("playback_mode", "");
        crashlytics.setCustomKey("asset_url", "");
        crashlytics.setCustomKey("asset_id", "");
        crashlytics.setCustomKey("playlist_id", "");
        crashlytics.setCustomKey("cache_enabled", false);
        crashlytics.setCustomKey("playback_position_ms", -1L);
    }

    private void retryWhenNetworkIsAvailable() {
        if (released || currentRequest == null || intentionallyPaused) {
            return;
        }
        if (hasValidatedNetwork()) {
            // The retry is counted only once the network is back, so the prepare reports RETRYING.
            completedRetries++;
            prepareCurrentRequest();
        } else {
            // Keeps polling every 5 s until the network returns or pending work is cancelled.
            handler.postDelayed(this::retryWhenNetworkIsAvailable, 5_000L);
        }
    }

    private boolean hasValidatedNetwork() {
        return NetworkMonitor.hasValidatedInternet(appContext);
    }

    private void recreatePlayer() {
        SimpleExoPlayer failedPlayer = player;
        // Cleared first so the next prepareCurrentRequest builds a fresh player, even if releasing
        // the old one throws.
        player = null;
        if (failedPlayer == null) {
            return;
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }
        // Removed before stop so the failing player's teardown callbacks do not re-enter
        // handleFailure.
        failedPlayer.removeListener(playerListener);
        try {
            failedPlayer.stop();
            failedPlayer.release();
        } catch (RuntimeException e) {
            Log.w(TAG, "Player recreation release failed", e);
        }
    }

    private void track(String event) {
        track(event, null);
    }

    private void track(String event, Exception exception) {
        track(event, exception, null);
    }

    private void track(String event, Exception exception, Map<String, Object> extra) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("tvId", tvId);
        // The state is read at call time, so events tracked after transitionTo carry the new
        // state.
        properties.put("state", state.name());
        properties.put("retry", completedRetries);
        PlaybackRequest request = currentRequest;
        if (request != null) {
            properties.put("mode", request.mode.name());
            properties.put("assetUrl", currentRequest.assetUrl);
            properties.put("assetId", currentRequest.assetId == null ? "" : currentRequest.assetId);
            properties.put("playlistId", currentRequest.playlistId == null ? "" : currentRequest.playlistId);
            properties.put("cacheEnabled", currentRequest.cacheEnabled);
        }
        if (exception != null) {
            properties.put("error", String.valueOf(exception.getMessage()));
            if (exception instanceof PlaybackException) {
                properties.put("errorCode", ((PlaybackException) exception).errorCode);
            }
        }
        if (extra != null) {
            // Added last, so extra keys override the base properties of the same name.
            properties.putAll(extra);
        }
        GlooAnalytics.track(event, properties);
    }

    private void trackCacheState(PlaybackRequest request) {
        // Local files and cache-disabled requests report nothing.
        if (!request.cacheEnabled || request.playbackUrl.startsWith("/")) {
            return;
        }
        SimpleCache cache = GlooExoPlayerCache.isCacheReadable()
                ? GlooExoPlayerCache.getInstance(appContext)
                : null;
        if (cache == null) {
            track("VideoCacheUnavailable");
            return;
        }

        String key = request.cacheKey();
        long cachedBytes = cache.getCachedBytes(key, 0L, Long.MAX_VALUE);
        long contentLength = ContentMetadata.getContentLength(cache.getContentMetadata(key));
        Map<String, Object> extra = new HashMap<>();
        extra.put("cachedBytes", cachedBytes);
        extra.put("contentLength", contentLength);
        if (lastWriteDecision != null) {
            extra.put("cacheWriteAdmitted", lastWriteDecision.admit);
            extra.put("cacheBudgetBytes", lastWriteDecision.budgetBytes);
            extra.put("cacheUsedBytes", lastWriteDecision.cacheUsedBytes);
            extra.put("storageUsableBytes", lastWriteDecision.usableBytes);
        }

        // No cached bytes means stream-only when the write was refused, otherwise a miss. A full
        // hit needs a known positive length, e.g. 10 MB cached of 10 MB; 4 MB of 10 MB, or any
        // bytes with unknown length, count as a partial hit.
        if (cachedBytes <= 0) {
            track(lastWriteDecision != null && !lastWriteDecision.admit
                    ? "VideoCacheStreamOnly" : "VideoCacheMiss", null, extra);
        } else if (contentLength > 0 && cachedBytes >= contentLength) {
            track("VideoCacheHit", null, extra);
        } else {
            track("VideoCachePartialHit", null, extra);
        }
    }

    private void sendTerminalStatus(PlaybackRequest request, Exception exception,
                                    PlaybackFailureCategory category) {
        // A JSON error is logged and whatever was built so far is still sent.
        JSONObject payload = new JSONObject();
        try {
            payload.put("event", request.mode == PlaybackMode.PLAYLIST_ITEM
                    ? "PLAYLIST_VIDEO_TERMINAL_FAILURE"
                    : "STANDALONE_PROMO_TERMINAL_FAILURE");
            payload.put("tvId", tvId);
            payload.put("assetId", request.assetId == null ? "" : request.assetId);
            payload.put("assetUrl", request.assetUrl);
            payload.put("playlistId", request.playlistId == null ? "" : request.playlistId);
            payload.put("error", String.valueOf(exception.getMessage()));
            payload.put("failureCategory", category.name());
            payload.put("playbackIncidentId", playbackIncidentId);
            payload.put("attempts", completedRetries + 1);
            if (exception instanceof PlaybackException) {
                payload.put("errorCode", ((PlaybackException) exception).errorCode);
            }
            // Only playlist items carry the remote command context for their playlist.
            if (request.mode == PlaybackMode.PLAYLIST_ITEM) {
                RemoteCommandContext.addTo(payload,
                        RemoteCommandContext.current(appContext, request.playlistId));
            }
        } catch (JSONException e) {
            Log.w(TAG, "Unable to build terminal playback status", e);
        }
        TVStatusAPI.sendStatus(appContext, payload);
    }
}
