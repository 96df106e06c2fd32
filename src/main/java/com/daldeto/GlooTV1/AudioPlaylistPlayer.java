package com.daldeto.GlooTV1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioPlaylistPlayer {
    private static final String TAG = "AudioPlaylistPlayer";

    interface AudioPlaybackListener {
        void onAudioTrackStarted(String url);
    }

    private final Context context;
    private final List<AudioTrack> tracks = new ArrayList<>();

    private SimpleExoPlayer player;
    private int currentIndex = 0;
    private boolean isPaused = false;
    private boolean loopPlaylist = true;
    private int consecutiveOfflineSkips = 0;
    private AudioPlaybackListener playbackListener;
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (tracks.isEmpty() || currentIndex < 0 || currentIndex >= tracks.size()) {
                return;
            }
            AudioTrack track = tracks.get(currentIndex);
            if (!NetworkMonitor.hasValidatedInternet(AudioPlaylistPlayer.this.context)
                    && !isTrackLocallyPlayableWhenOffline(track)) {
                Log.w(TAG, "Device went offline during uncached remote audio; advancing immediately");
                GlooResilienceTelemetry.recordOfflineAssetSkip("audio");
                if (player != null) {
                    player.stop();
                    player.clearMediaItems();
                }
                advanceToNextTrack();
            }
        }
    };
    private boolean networkReceiverRegistered;

    AudioPlaylistPlayer(Context context) {
        this.context = context.getApplicationContext();
        registerNetworkReceiver();
    }

    void setPlaybackListener(AudioPlaybackListener listener) {
        this.playbackListener = listener;
    }

    void start(List<AudioTrack> newTracks, boolean shouldLoop) {
        stop();
        tracks.clear();
        tracks.addAll(newTracks);
        currentIndex = 0;
        consecutiveOfflineSkips = 0;
        loopPlaylist = shouldLoop;

        if (tracks.isEmpty()) {
            Log.d(TAG, "No audio tracks provided.");
            return;
        }

        ensurePlayer();
        playCurrent();
    }

    void pause() {
        if (player != null) {
            isPaused = true;
            player.setPlayWhenReady(false);
        }
    }

    void resume() {
        if (player != null && !tracks.isEmpty()) {
            isPaused = false;
            player.setPlayWhenReady(true);
        }
    }

    void stop() {
        isPaused = false;
        loopPlaylist = true;
        consecutiveOfflineSkips = 0;
        if (player != null) {
            player.stop();
            player.clearMediaItems();
        }
    }

    void release() {
        unregisterNetworkReceiver();
        stop();
        if (player != null) {
            player.release();
            player = null;
        }
        tracks.clear();
        currentIndex = 0;
    }

    private void ensurePlayer() {
        if (player != null) {
            return;
        }
        player = new SimpleExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    handleTrackEnded();
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Log.e(TAG, "Audio playback error: " + error.getMessage());
                handleTrackError();
            }
        });
    }

    private void playCurrent() {
        if (player == null || tracks.isEmpty() || currentIndex < 0 || currentIndex >= tracks.size()) {
            if (player != null && !tracks.isEmpty() && (currentIndex < 0 || currentIndex >= tracks.size())) {
                Log.w(TAG, "Invalid audio track index: " + currentIndex);
                stop();
            }
            return;
        }

        AudioTrack track = tracks.get(currentIndex);
        if (track.url == null || track.url.trim().isEmpty()) {
            Log.w(TAG, "Skipping empty audio URL for track index: " + currentIndex);
            advanceToNextTrack();
            return;
        }

        if (!isTrackLocallyPlayableWhenOffline(track)) {
            consecutiveOfflineSkips++;
            GlooResilienceTelemetry.recordOfflineAssetSkip("audio");
            Log.w(TAG, "Skipping uncached remote audio while device is offline: " + track.url);
            if (consecutiveOfflineSkips >= tracks.size()) {
                Log.w(TAG, "No locally playable audio tracks remain while offline; stopping audio only");
                stop();
                return;
            }
            advanceToNextTrack();
            return;
        }
        consecutiveOfflineSkips = 0;

        if (playbackListener != null) {
            playbackListener.onAudioTrackStarted(track.url);
        }

        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        player.setVolume(Math.max(0f, Math.min(1f, track.volume)));

        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(
                context,
                Util.getUserAgent(context, "GlooTV1")
        );
        if (!track.url.startsWith("/")) {
            SimpleCache cache = GlooExoPlayerCache.getInstance(context);
            if (cache != null) {
                dataSourceFactory = new CacheDataSource.Factory()
                        .setCache(cache)
                        .setUpstreamDataSourceFactory(dataSourceFactory)
                        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            }
        }
        MediaItem mediaItem = MediaItem.fromUri(track.url.startsWith("/")
                ? Uri.fromFile(new File(track.url))
                : Uri.parse(track.url));
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem);

        player.setMediaSource(mediaSource);
        player.prepare();
        if (track.startOffsetMs > 0) {
            player.seekTo(track.startOffsetMs);
        }
        player.setPlayWhenReady(!isPaused);
        Log.d(TAG, "Playing audio track index: " + currentIndex + ", url: " + track.url);
    }

    private boolean isTrackLocallyPlayableWhenOffline(AudioTrack track) {
        if (NetworkMonitor.hasValidatedInternet(context)) {
            return true;
        }
        return track.url.startsWith("/") || GlooExoPlayerCache.isResourceFullyCached(context, track.url);
    }

    private void registerNetworkReceiver() {
        if (networkReceiverRegistered) {
            return;
        }
        try {
            context.registerReceiver(
                    networkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            );
            networkReceiverRegistered = true;
        } catch (Exception e) {
            Log.w(TAG, "Unable to register audio network receiver", e);
        }
    }

    private void unregisterNetworkReceiver() {
        if (!networkReceiverRegistered) {
            return;
        }
        try {
            context.unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            Log.w(TAG, "Unable to unregister audio network receiver", e);
        } finally {
            networkReceiverRegistered = false;
        }
    }

    private void handleTrackEnded() {
        advanceToNextTrack();
    }

    private void handleTrackError() {
        // Error recovery advances to the next audio track when possible.
        advanceToNextTrack();
    }

    private void advanceToNextTrack() {
        currentIndex++;
        if (currentIndex >= tracks.size()) {
            if (loopPlaylist && !tracks.isEmpty()) {
                Log.d(TAG, "Audio playlist finished. Looping to start.");
                currentIndex = 0;
                playCurrent();
                return;
            }
            Log.d(TAG, "Audio playlist finished.");
            stop();
            return;
        }
        playCurrent();
    }
}
