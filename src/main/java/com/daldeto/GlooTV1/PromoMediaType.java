/*
 * Classifies a promo asset as video or image, checking the declared format token first and the
 * URL's file extension second. isImage defers to isVideo, so an asset matching both lists is a
 * video. An asset whose URL has no extension counts as an image by default.
 */
package com.daldeto.GlooTV1;

/**
 * Classifies promo media assets as video or image.
 */
final class PromoMediaType {

    private static final String[] VIDEO_FORMATS = {
            "video", "mp4", "webm", "mov", "m4v", "mkv", "avi", "mpeg", "mpg", "m3u8", "flv", "3gp"
    };
    /**
     * The extension lists are the same arrays as the format lists, so one token set serves both
     * checks, including the words video and image.
     */
    private static final String[] VIDEO_EXTENSIONS = VIDEO_FORMATS;

    private static final String[] IMAGE_FORMATS = {
            "image", "jpg", "jpeg", "png", "webp", "gif", "bmp", "avif", "heic", "jfif"
    };
    private static final String[] IMAGE_EXTENSIONS = IMAGE_FORMATS;

    private PromoMediaType() {}

    static boolean isVideo(String format, String assetUrl) {
        String normalizedFormat = normalizeToken(format);
        if (matchesAny(normalizedFormat, VIDEO_FORMATS)) {
            return true;
        }
        String extension = urlPathExtension(assetUrl);
        return matchesAny(extension, VIDEO_EXTENSIONS);
    }

    static boolean isImage(String format, String assetUrl) {
        if (isVideo(format, assetUrl)) {
            return false;
        }

        String normalizedFormat = normalizeToken(format);
        if (matchesAny(normalizedFormat, IMAGE_FORMATS)) {
            return true;
        }

        String extension = urlPathExtension(assetUrl);
        if (extension.isEmpty()) {
            return true;
        }
        return matchesAny(extension, IMAGE_EXTENSIONS);
    }

    private static String normalizeToken(String value) {
        if (value == null) {
            return "";
        }
        return value.trim().toLowerCase();
    }

    private static String urlPathExtension(String assetUrl) {
        // assetUrl must be non-null, because trim is called on it directly.
        String candidate = assetUrl.trim();
        if (candidate.isEmpty()) {
            return "";
        }

        // The query and fragment are cut first, so clip.MP4?x=1#t becomes clip.MP4 and then yields
        // mp4.
        int queryIndex = candidate.indexOf('?');
        if (queryIndex >= 0) {
            candidate = candidate.substring(0, queryIndex);
        }
        int fragmentIndex = candidate.indexOf('#');
        if (fragmentIndex >= 0) {
            candidate = candidate.substring(0, fragmentIndex);
        }

        int slashIndex = candidate.lastIndexOf('/');
        int dotIndex = candidate.lastIndexOf('.');
        // A dot before the last slash, as in cdn.host/poster, or a trailing dot yields no
        // extension.
        if (dotIndex <= slashIndex || dotIndex == candidate.length() - 1) {
            return "";
        }
        return candidate.substring(dotIndex + 1).toLowerCase();
    }

    private static boolean matchesAny(String value, String[] candidates) {
        // An empty token never matches, so a missing format falls through to the extension check.
        if (value.isEmpty()) {
            return false;
        }
        for (String candidate : candidates) {
            if (candidate.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
