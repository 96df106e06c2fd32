/*
 * Holds the values the playback engine needs for one video, fixed when built through the nested
 * Builder. The Builder constructor takes the asset URL and playback mode; the other values are
 * optional setters. The private constructor fills defaults: the playback URL falls back to the
 * asset URL, and the resize mode passes through AssetDetails.normalizeResizeMode.
 */
package com.daldeto.GlooTV1;

/**
 * One immutable video request. playbackUrl is what is played (a local path or a URL); assetUrl is
 * the remote source it stands for.
 */
public final class PlaybackRequest {
    public final String assetUrl;
    public final String playbackUrl;
    public final String assetId;
    public final String playlistId;
    /**
     * False unless the builder set it.
     */
    public final boolean cacheEnabled;
    public final String resizeMode;
    public final PlaybackMode mode;

    private PlaybackRequest(Builder builder) {
        assetUrl = builder.assetUrl;
        // Only null falls back; an empty string set through the builder is kept as the playback
        // URL.
        playbackUrl = builder.playbackUrl == null ? builder.assetUrl : builder.playbackUrl;
        assetId = builder.assetId;
        playlistId = builder.playlistId;
        cacheEnabled = builder.cacheEnabled;
        resizeMode = AssetDetails.normalizeResizeMode(builder.resizeMode);
        mode = builder.mode;
    }

    /**
     * The key the video cache stores this asset under, whatever URL serves it.
     */
    String cacheKey() {
        // Uses the asset id and asset URL rather than playbackUrl, so the key does not change with
        // where the video is played from.
        return PlaybackCacheKey.forAsset(assetId, assetUrl);
    }

    public static final class Builder {
        private final String assetUrl;
        private final PlaybackMode mode;
        private String playbackUrl;
        private String assetId;
        private String playlistId;
        private boolean cacheEnabled;
        private String resizeMode;

        /**
         * Every other field starts as null or false until its setter is called.
         */
        public Builder(String assetUrl, PlaybackMode mode) {
            this.assetUrl = assetUrl;
            this.mode = mode;
        }

        public Builder playbackUrl(String playbackUrl) {
            this.playbackUrl = playbackUrl;
            return this;
        }

        public Builder assetId(String assetId) {
            this.assetId = assetId;
            return this;
        }

        public Builder playlistId(String playlistId) {
            this.playlistId = playlistId;
            return this;
        }

        public Builder cacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public Builder resizeMode(String resizeMode) {
            this.resizeMode = resizeMode;
            return this;
        }

        public PlaybackRequest build() {
            return new PlaybackRequest(this);
        }
    }
}
