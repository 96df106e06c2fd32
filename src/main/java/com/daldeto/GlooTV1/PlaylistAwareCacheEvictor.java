/*
 * Tracks every cache span it is told about in a set ordered by last access, with a running byte
 * total, and removes the oldest evictable spans whenever the total, plus a file about to be
 * written, would exceed the budget. The cache calls onStartFile before a write and the span
 * callbacks as spans are added, read and removed. Eviction goes through cache.removeSpan, which
 * comes back through onSpanRemoved to update the set and the total. Retained keys and the budget
 * may be changed from other threads, so each entry point is synchronized.
 */
package com.daldeto.GlooTV1;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheEvictor;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Keeps the video cache under a byte budget by evicting the least recently used spans, never
 * those of the current playlist's items (the retained keys) or of the key being written.
 */
final class PlaylistAwareCacheEvictor implements CacheEvictor {
    /**
     * Oldest access first; equal timestamps fall back to the span's own ordering, because a
     * comparator result of 0 would make the TreeSet drop a distinct span as a duplicate.
     */
    private final TreeSet<CacheSpan> spans = new TreeSet<>((a, b) -> {
        long ageDifference = a.lastTouchTimestamp - b.lastTouchTimestamp;
        return ageDifference == 0 ? a.compareTo(b) : (ageDifference < 0 ? -1 : 1);
    });
    /**
     * Replaced, never changed in place, by setRetainedKeys.
     */
    private Set<String> retainedKeys = Collections.emptySet();
    private long maxBytes;
    private long currentSize;

    PlaylistAwareCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    /**
     * Copies the keys, so later changes to the caller's set have no effect; the new keys apply
     * from the next eviction.
     */
    synchronized void setRetainedKeys(Set<String> keys) {
        retainedKeys = new HashSet<>(keys);
    }

    /**
     * A lower budget evicts nothing at once; the next added span or started file brings the cache
     * back under it.
     */
    synchronized void setMaxBytes(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    /**
     * Bytes that could be freed to make room for cacheKey.
     */
    synchronized long evictableBytes(String cacheKey) {
        long bytes = 0L;
        for (CacheSpan span : spans) {
            if (isEvictable(span, cacheKey)) bytes += span.length;
        }
        return bytes;
    }

    @Override
    public boolean requiresCacheSpanTouches() {
        // With touches on, each read reports a newer span through onSpanTouched, which keeps the
        // set in least-recently-used order.
        return true;
    }

    @Override
    public void onCacheInitialized() {
    }

    @Override
    public synchronized void onStartFile(Cache cache, String key, long position, long length) {
        // An unknown length cannot be reserved in advance; the room is then made as the spans are
        // added.
        if (length != C.LENGTH_UNSET) {
            evict(cache, key, length);
        }
    }

    @Override
    public synchronized void onSpanAdded(Cache cache, CacheSpan span) {
        spans.add(span);
        currentSize += span.length;
        // Required bytes are 0 because the new span is already counted in currentSize.
        evict(cache, span.key, 0L);
    }

    @Override
    public synchronized void onSpanRemoved(Cache cache, CacheSpan span) {
        spans.remove(span);
        currentSize -= span.length;
    }

    @Override
    public synchronized void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
        // Removing and re-adding re-sorts the span under its new timestamp, since a TreeSet does
        // not reorder an element in place.
        onSpanRemoved(cache, oldSpan);
        onSpanAdded(cache, newSpan);
    }

    private boolean isEvictable(CacheSpan span, String writingKey) {
        return !span.key.equals(writingKey) && !retainedKeys.contains(span.key);
    }

    /**
     * removeSpan calls back into onSpanRemoved, so the oldest victim is looked up afresh each
     * round.
     */
    private void evict(Cache cache, String writingKey, long requiredBytes) {
        // Example: budget 100, 90 bytes held, a 30-byte file starting: old spans go until at most
        // 70 bytes remain. If only retained or writing-key spans are left, the loop stops and the
        // total stays over budget.
        while (currentSize + requiredBytes > maxBytes) {
            CacheSpan victim = null;
            for (CacheSpan span : spans) {
                if (isEvictable(span, writingKey)) {
                    victim = span;
                    break;
                }
            }
            if (victim == null) return;
            cache.removeSpan(victim);
        }
    }
}
