package com.daldeto.GlooTV1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;

public class VideoViewActivity extends UnifiedPlayerActivity {
    private SimpleExoPlayer player;
    private PlayerView playerView;
    private VideoHandler videoHandler;
    private List<AssetDetails> assetDetailsList; // List to hold asset details
    private int currentIndex;
    private BroadcastReceiver preemptReceiver;
    private PowerManager.WakeLock wakeLock; // Declare WakeLock

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Handle fragment back stack
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the view
        setContentView(R.layout.activity_video_view);
        acquireWakeLock();
        preemptReceiver = PlayerPreemption.registerFinisher(this);
        // Initialize PlayerView
        playerView = findViewById(R.id.video_view_activity);

        // Initialize VideoHandler
        videoHandler = VideoHandler.getInstance(this, getTvId());

        // Retrieve intent data
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, "YourApplicationName"));
        String assetUrl = getIntent().getStringExtra("assetUrl");
        int loopCount = getIntent().getIntExtra("loopCount", 0);
        int index = getIntent().getIntExtra("sequence", 0);
        int currentItem = getIntent().getIntExtra("currentIndex", 0);
        currentIndex = currentItem;
        assetDetailsList = (ArrayList<AssetDetails>) getIntent().getExtras().getSerializable("arrayOfData");

        if (assetUrl != null && !assetUrl.isEmpty()) {
            preparePlayerWithUrl(dataSourceFactory, assetUrl, loopCount, index);
        } else {
            // Handle error: Asset URL is missing or empty
            showAssetUrlError("Missing or empty asset URL");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (player == null) {
            // Initialize the player
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this,
                    Util.getUserAgent(this, "YourApplicationName"));

            // Retrieve the assetUrl from the intent
            String assetUrl = getIntent().getStringExtra("assetUrl");
            int loopCount = getIntent().getIntExtra("loopCount", 0);
            int index = getIntent().getIntExtra("sequence", 0);

            if (assetUrl != null && !assetUrl.isEmpty()) {
                preparePlayerWithUrl(dataSourceFactory, assetUrl, loopCount, index);
            } else {
                // Handle error: Asset URL is missing or empty
                showAssetUrlError("Missing or empty asset URL");
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Release the player when the activity is paused
        if (player != null) {
            player.release();
            player = null;
        }
    }

    // Helper method to display asset URL error
    private void showAssetUrlError(String errorMessage) {
        String TAG = "ContentValues";
        Log.e(TAG, "Asset URL error: " + errorMessage);
        Toast.makeText(this, "Error: " + errorMessage, Toast.LENGTH_SHORT).show();
    }

    // Helper method to prepare the player with a given URL
    private void preparePlayerWithUrl(DataSource.Factory dataSourceFactory, String assetUrl, int loopCount, int index) {
        // Create the load control and renderers
        DefaultLoadControl loadControl = new DefaultLoadControl();
        RenderersFactory renderersFactory = new DefaultRenderersFactory(this);

        // Initialize or update the player with the new URL
        player = new SimpleExoPlayer.Builder(this, renderersFactory)
                .setLoadControl(loadControl)
                .build();

        // Create a MediaSource from the URL
        MediaSource baseMediaSource = buildMediaSource(dataSourceFactory, MediaItem.fromUri(Uri.parse(assetUrl)));
        MediaSource mediaSource;

        // Check if the loopCount is greater than 0 to determine if looping is needed
        if (loopCount > 0) {
            // Use looping media source for looping
            LoopingMediaSource loopingMediaSource = new LoopingMediaSource(baseMediaSource, loopCount);
            mediaSource = loopingMediaSource;
        } else {
            // Use regular media source if looping is not needed
            mediaSource = baseMediaSource;
        }


        player.setMediaSource(mediaSource);

        // Add listener to handle playback events
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(@Player.State int state) {
                // Handle playback state changes here
                if (state == Player.STATE_ENDED) {
                    // Video playback has ended
                    Log.d("ContentValues", "Video playback has ended.");
                    // Notify the VideoHandler or any other component if needed
                    videoHandler.notifyVideoEnded();
                }
            }

            public void onPlayerError(@NonNull ExoPlaybackException error) {
                // Handle player error
                Log.e("VideoViewActivity", "ExoPlayer Error: " + error.getMessage());
                showAssetUrlError("Error preparing video: " + error.getMessage());
            }
        });

        // Prepare the player and set it to the PlayerView
        player.prepare();
        playerView.setPlayer(player);

        // Start playing the video
        player.setPlayWhenReady(true);
    }

    // Helper method to build the appropriate MediaSource based on content type
    private MediaSource buildMediaSource(DataSource.Factory dataSourceFactory, MediaItem mediaItem) {
        Util.getUserAgent(this, "YourApplicationName");
        int type = Util.inferContentType(mediaItem.playbackProperties.uri);

        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory), dataSourceFactory)
                        .createMediaSource(mediaItem);

            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            default:
                // Everything else is played as a progressive stream
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (preemptReceiver != null) {
            PlayerPreemption.unregister(this, preemptReceiver);
            preemptReceiver = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        releaseWakeLock();
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void acquireWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        if (powerManager != null) {
            // Keep the screen bright, and keep it on briefly after the lock is released
            wakeLock = powerManager.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "GlooTVWakeLockTag");
            wakeLock.acquire();
            // Also set the FLAG_KEEP_SCREEN_ON to directly enforce screen on state
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
