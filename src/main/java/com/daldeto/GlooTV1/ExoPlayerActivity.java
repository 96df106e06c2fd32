/*
 * Plays a list of media URLs one after another in a single ExoPlayer, then closes. onCreate reads
 * the URL list from the "assetUrls" intent extra and starts the first entry. A player listener
 * handles each end of playback: it loads the next URL into the same player, and it finishes the
 * activity once the index passes the last entry. currentAssetIndex is the cursor shared by
 * onCreate and that listener, and onDestroy releases the player.
 */
package com.daldeto.GlooTV1;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.ArrayList;

public class ExoPlayerActivity extends AppCompatActivity {
    private static final String TAG = "ContentValues";

    private PlayerView playerView;
    private SimpleExoPlayer player;
    private ArrayList<String> assetUrls;
    private int currentAssetIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_vid_playlist);

        playerView = findViewById(R.id.player_view);
        assetUrls = getIntent().getStringArrayListExtra("assetUrls");
        currentAssetIndex = 0;
        Log.d(TAG, "Playing playlist with asset URLs VideoView : " + assetUrls);

        // Only the first URL is loaded here; the listener loads each later one when the previous
        // asset ends.
        initializePlayer(Uri.parse(assetUrls.get(currentAssetIndex)));
    }

    private void initializePlayer(Uri mediaUri) {
        // Create a default track selector
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);

        // Create a new player using the SimpleExoPlayer.Builder and DefaultTrackSelector
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        playerView.setPlayer(player);

        // Create a DataSource.Factory with the context and user agent
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, "user-agent");

        // Create MediaItem from the mediaUri
        MediaItem mediaItem = MediaItem.fromUri(mediaUri);

        // Create media source from MediaItem
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem);

        // Prepare the ExoPlayer
        player.setMediaSource(mediaSource);
        player.prepare();
        player.setPlayWhenReady(true);

        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Each STATE_ENDED moves the cursor forward. With three URLs, the ends at index 0
                // and 1 load entries 1 and 2. The end at index 2 makes the index 3, equal to the
                // size, so the activity finishes.
                if (playbackState == Player.STATE_ENDED) {
                    currentAssetIndex++;
                    if (currentAssetIndex < assetUrls.size()) {
                        Uri nextAssetUri = Uri.parse(assetUrls.get(currentAssetIndex));
                        // The same player and data source factory are reused for every asset, and
                        // only a new media source is built.
                        player.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(nextAssetUri)));
                        player.prepare();
                        player.setPlayWhenReady(true);
                    } else {
                        // No more assets, end of playlist
                        finish();
                    }
                }
            }
        });

        Log.d(TAG, "Initializing ExoPlayer with mediaUri: " + mediaUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    private void releasePlayer() {
        // The null check and reset mean a second call does nothing, and no other code can use the
        // released player.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
