package com.daldeto.GlooTV1;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Builds playlist detail URLs in the backend's "{base}{clubId}/playlist/{id}?tvId=" form. */
public final class PlaylistApi {
    private PlaylistApi() {
    }

    /**
     * Returns null when the playlist or club id is missing, since the URL has no path without
     * them. A missing tvId only drops the query.
     */
    public static String buildRemoteLaunchFetchUrl(String baseUrl, String playlistId,
                                                   String tvId, String clubId) {
        if (isBlank(playlistId) || isBlank(clubId)) {
            return null;
        }
        String url = baseUrl + clubId.trim() + "/playlist/" + playlistId.trim();
        if (isBlank(tvId)) {
            return url;
        }
        try {
            return url + "?tvId=" + URLEncoder.encode(tvId.trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
