/*
 * Turns a playlist's JSON asset array into AssetDetails records sorted by sequence. Entries that
 * are not objects, or that lack a non-blank URL or type, are skipped. Missing fields get per-type
 * or fixed defaults, and resize modes are reduced to "fit", "fill" or "zoom".
 */
package com.daldeto.GlooTV1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssetDetails implements Serializable {
    static final String DEFAULT_RESIZE_MODE = "fit";

    String assetId;      // ID of the asset
    String assetType;    // Type of the asset (image, video, etc.)
    String assetUrl;     // URL of the asset
    int loopCount;       // Number of times the asset should loop
    int sequence;        // Order of the asset
    double playbackDuration; // Playback duration
    String resizeMode;       // fit | fill | zoom
    Boolean enableCaching;      // Whether caching is enabled
    /**
     * Stays -1 when the playlist entry gives neither "fileSize" nor "fileSizeBytes".
     */
    long fileSizeBytes = -1L;

    // Constructor
    AssetDetails(
            String assetUrl,
            String assetType,
            int loopCount,
            int sequence,
            double playbackDuration,
            boolean enableCaching,
            String resizeMode
    ) {
        this.assetUrl = assetUrl;
        this.assetType = assetType;
        this.loopCount = loopCount;
        this.sequence = sequence;
        this.playbackDuration = playbackDuration;
        this.enableCaching = enableCaching;
        this.resizeMode = normalizeResizeMode(resizeMode);
    }

    /**
     * Trims and lower-cases before matching, so " Zoom " becomes "zoom". Null, blank or unknown
     * values become "fit".
     */
    static String normalizeResizeMode(String value) {
        if (value == null) return DEFAULT_RESIZE_MODE;
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "fill":
                return "fill";
            case "zoom":
                return "zoom";
            case "fit":
            default:
                return DEFAULT_RESIZE_MODE;
        }
    }

    // Sort a list of assets by sequence
    public static List<AssetDetails> sortBySequence(List<AssetDetails> assetDetailsList) {
        // Sorts the passed list in place and returns that same list. The sort is stable, so assets
        // with equal sequence keep their input order.
        Collections.sort(assetDetailsList, (asset1, asset2) -> Integer.compare(asset1.sequence, asset2.sequence));
        return assetDetailsList;
    }

    static List<AssetDetails> parsePlaylistAssets(JSONArray assets) {
        List<AssetDetails> parsedAssets = new ArrayList<>();
        if (assets == null) return parsedAssets;

        for (int index = 0; index < assets.length(); index++) {
            JSONObject asset = assets.optJSONObject(index);
            if (asset == null) continue;

            String assetUrl = asset.optString("assetUrl", "").trim();
            String assetType = asset.optString("assetType", "").trim();
            if (assetUrl.isEmpty() || assetType.isEmpty()) continue;

            double defaultDuration = defaultPlaybackDuration(assetType);
            // The JSON key here is all lower-case "playbackduration". When it is absent, the
            // per-type default applies, e.g. 30 for a video.
            double playbackDuration = asset.optDouble("playbackduration", defaultDuration);
            AssetDetails details = new AssetDetails(
                    assetUrl,
                    assetType,
                    asset.optInt("loopCount", 1),
                    asset.optInt("sequence", index),
                    playbackDuration,
                    asset.optBoolean("enableCaching", false),
                    asset.optString("resizeMode", DEFAULT_RESIZE_MODE)
            );
            // Falls back to "_id" and then to "", and reads "fileSize" before "fileSizeBytes".
            details.assetId = asset.optString("assetId", asset.optString("_id", ""));
            details.fileSizeBytes = asset.optLong("fileSize", asset.optLong("fileSizeBytes", -1L));
            parsedAssets.add(details);
        }
        return sortBySequence(parsedAssets);
    }

    /**
     * Matching ignores case, so "Video" gives 30, "Image" gives 7, and any unlisted or null type
     * gives 15.
     */
    static double defaultPlaybackDuration(String assetType) {
        String type = assetType == null ? "" : assetType.toLowerCase(Locale.ROOT);
        switch (type) {
            case "video":
                return 30;
            case "webview":
            case "review":
                return 20;
            case "promo":
            case "image":
                return 7;
            default:
                return 15;
        }
    }
}
