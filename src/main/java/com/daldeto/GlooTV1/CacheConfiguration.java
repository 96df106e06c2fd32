/*
 * Holds cache size limits: a fraction of the total cache bytes, plus a minimum and a maximum byte
 * bound that clamp that fraction.
 */
package com.daldeto.GlooTV1;

public class CacheConfiguration {
    public final double maxCacheSizePercentage;
    public final long minCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public CacheConfiguration(double maxPercent, long minBytes, long maxBytes) {
        maxCacheSizePercentage = maxPercent;
        minCacheSizeBytes = minBytes;
        maxCacheSizeBytes = maxBytes;
    }
}
