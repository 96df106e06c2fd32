package com.daldeto.GlooTV1;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class PlaybackCacheKey {
    private PlaybackCacheKey() {}

    /**
     * assetUrl must be non-null; a null assetId counts as "". Trimming makes whitespace variants
     * share one key. The result is 64 lowercase hex characters.
     */
    static String forAsset(String assetId, String assetUrl) {
        String normalizedIdentity = (assetId == null ? "" : assetId.trim()) + "|" + assetUrl.trim();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(normalizedIdentity.getBytes(StandardCharsets.UTF_8));
            StringBuilder output = new StringBuilder(bytes.length * 2);
            for (byte value : bytes) {
                output.append(String.format("%02x", value & 0xff));
            }
            return output.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide SHA-256, so this branch is not expected to run. It would
            // give at most 8 hex characters, unlike normal keys.
            return Integer.toHexString(normalizedIdentity.hashCode());
        }
    }
}
