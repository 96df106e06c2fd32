/*
 * Shows video for one playback request through a player view driven by the video engine that the
 * hosting UnifiedPlayerActivity provides. newInstance stores the request's fields in the fragment
 * arguments. onViewCreated attaches the view to the engine and, when an asset URL is present,
 * rebuilds the request from those arguments and plays it. Later requests can be sent to the same
 * view through play while canReuseView holds. onDestroyView detaches the view and clears both
 * references, after which play, pause and resume do nothing.
 */
package com.daldeto.GlooTV1;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoFragment extends Fragment {
    private PlayerView playerView;
    private VideoPlaybackEngine engine;

    /**
     * Only the fields listed here survive into the fragment; any other part of the request is
     * rebuilt from builder defaults in onViewCreated.
     */
    static VideoFragment newInstance(PlaybackRequest request) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString("assetUrl", request.assetUrl);
        args.putString("playbackUrl", request.playbackUrl);
        args.putString("assetId", request.assetId);
        args.putString("playlistId", request.playlistId);
        args.putBoolean("cacheEnabled", request.cacheEnabled);
        args.putString("resizeMode", request.resizeMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        playerView = view.findViewById(R.id.video_view);
        playerView.hideController();
        // Any key press brings the controls back; returning false leaves the key event unconsumed,
        // so normal key handling still runs.
        playerView.setOnKeyListener((v, keyCode, event) -> {
            playerView.showController();
            return false;
        });

        // Casting requires the host to be UnifiedPlayerActivity; any other host throws
        // ClassCastException here.
        engine = ((UnifiedPlayerActivity) requireActivity()).getVideoPlaybackEngine();
        engine.attach(playerView);
        // The builder's first argument comes from the "assetUrl" key.
        String playbackUrl = argument("assetUrl", "");
        // The view is attached even when nothing plays yet, so a later play() through
        // canReuseView shows in it.
        if (playbackUrl == null || playbackUrl.trim().isEmpty()) {
            Log.w("VideoFragment", "Ignoring video fragment without an asset URL");
            return;
        }

        // Missing arguments fall back to defaults: playbackUrl to the asset URL, cacheEnabled to
        // false and resizeMode to "fit".
        PlaybackRequest request = new PlaybackRequest.Builder(
                playbackUrl,
                PlaybackMode.PLAYLIST_ITEM)
                .playbackUrl(argument("playbackUrl", playbackUrl))
                .assetId(argument("assetId", null))
                .playlistId(argument("playlistId", null))
                .cacheEnabled(requireArguments().getBoolean("cacheEnabled", false))
                .resizeMode(argument("resizeMode", "fit"))
                .build();
        play(request);
    }

    /**
     * True only from onViewCreated until onDestroyView while the fragment is added.
     */
    boolean canReuseView() {
        return isAdded() && playerView != null && engine != null;
    }

    void play(PlaybackRequest request) {
        // Calls before the view exists or after it is destroyed are dropped without error.
        if (playerView == null || engine == null) {
            return;
        }
        // The resize mode is set on the view before playback starts.
        playerView.setResizeMode(toPlayerResizeMode(request.resizeMode));
        engine.play(request);
    }

    private String argument(String key, String defaultValue) {
        Bundle arguments = getArguments();
        return arguments == null ? defaultValue : arguments.getString(key, defaultValue);
    }

    static int toPlayerResizeMode(String resizeMode) {
        // After normalizing, "zoom" and "fill" map to the matching player modes; any other result
        // uses FIT.
        String normalized = AssetDetails.normalizeResizeMode(resizeMode);
        switch (normalized) {
            case "zoom":
                return AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
            case "fill":
                return AspectRatioFrameLayout.RESIZE_MODE_FILL;
            default:
                return AspectRatioFrameLayout.RESIZE_MODE_FIT;
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching needs both references, so it must run before they are cleared below.
        if (engine != null && playerView != null) {
            engine.detach(playerView);
        }
        playerView = null;
        engine = null;
        super.onDestroyView();
    }

    public void pauseVideoPlayback() {
        // Does nothing when no engine is attached; the same holds for resume.
        if (engine != null) {
            engine.pause();
        }
    }

    public void resumeVideoPlayback() {
        if (engine != null) {
            engine.resume();
        }
    }
}
