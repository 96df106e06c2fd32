/*
 * Static helpers that each make one Android platform call: creating builders for audio focus
 * requests and media metrics events, or setting a field on BitmapFactory.Options. They keep no
 * state; callers supply the objects and receive the new builder, if any.
 */
package com.solraren.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

public final /* synthetic */ class NetworkStatus$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ void m_6() {
    }

    /**
     * Copies an existing request's settings into a new builder; the int overload starts from a
     * focus gain value instead.
     */
    public static /* synthetic */ AudioFocusRequest.Builder m(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    public static /* synthetic */ AudioFocusRequest.Builder m(int i) {
        return new AudioFocusRequest.Builder(i);
    }

    /**
     * inPreferredColorSpace asks the decoder for a colour space, while m$1 writes outColorSpace,
     * which decoding normally fills as output.
     */
    public static /* synthetic */ void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static /* synthetic */ void m(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    public static /* synthetic */ void m$1(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }

    public static /* synthetic */ NetworkEvent.Builder m() {
        return new NetworkEvent.Builder();
    }

    public static /* synthetic */ PlaybackErrorEvent.Builder m_2() {
        return new PlaybackErrorEvent.Builder();
    }

    public static /* synthetic */ PlaybackMetrics.Builder m_3() {
        return new PlaybackMetrics.Builder();
    }

    public static /* synthetic */ PlaybackStateEvent.Builder m_4() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * The int is passed as the track type of the change event.
     */
    public static /* synthetic */ TrackChangeEvent.Builder m_5(int i) {
        return new TrackChangeEvent.Builder(i);
    }
}
