/*
 * Picks a playlist version, preferring a non-blank explicit value over a fallback object. Null,
 * blank, or "null" in any case counts as absent, and results are trimmed.
 */
package com.daldeto.GlooTV1;

/**
 * Normalizes playlist version values, treating blank or "null" as no version.
 */
final class PlaylistVersionResolver {

    private PlaylistVersionResolver() {}

    /**
     * Examples: (" 2 ", 5) gives "2", ("NULL", 7) gives "7", and (null, null) gives an empty
     * string.
     */
    static String resolve(String explicitVersion, Object fallbackVersion) {
        String normalizedExplicit = normalized(explicitVersion);
        if (!normalizedExplicit.isEmpty()) {
            return normalizedExplicit;
        }
        return normalized(fallbackVersion == null ? null : String.valueOf(fallbackVersion));
    }

    private static String normalized(String value) {
        if (value == null) {
            return "";
        }
        String trimmed = value.trim();
        if ("null".equalsIgnoreCase(trimmed)) {
            return "";
        }
        return trimmed;
    }
}
