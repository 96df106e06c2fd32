/*
 * Turns a carousel config into slide models, picks a layout for each slide's content type, and
 * fills each inflated slide view. layoutForSlide and bindSlide switch on the same contentType, so
 * the chosen layout carries the view ids the matching bind method looks up; types not listed fall
 * back to text. Countdown slides run a once-per-second tick on the main looper that starts and
 * stops with the view's attach state. Weather slides read a process-wide cache keyed by location
 * and unit. On a miss they geocode the location and fetch current conditions on a small thread
 * pool, then post the result back to the main thread only if the view is still attached.
 */
package com.daldeto.GlooTV1.widgets.renderers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.daldeto.GlooTV1.NetworkMonitor;
import com.daldeto.GlooTV1.R;
import com.daldeto.GlooTV1.widgets.OverlayWidgetRenderer;
import com.daldeto.GlooTV1.widgets.SlideModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Renders the slides of the media carousel widget.
 * Supports contentType: text, image, video, countdown, weather.
 *
 * The config JSON holds a "slides" array; each entry is parsed by
 * {@link SlideModel#fromJson(JSONObject)}.
 */
public final class MediaCarouselRenderer implements OverlayWidgetRenderer {

    private static final String TAG = "MediaCarouselRenderer";
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which fits in int before widening to long. While online,
     * cached entries younger than this are reused; while offline, entries of any age are shown.
     */
    private static final long WEATHER_CACHE_TTL_MS = 30 * 60 * 1000;

    /**
     * Temperature is held in Celsius whatever unit the slide asks for; applyWeather converts at
     * display time. fetchedAt is the epoch-millisecond stamp compared against
     * WEATHER_CACHE_TTL_MS.
     */
    private static class WeatherData {
        double tempC;
        String condition;
        int weatherCode;
        long fetchedAt;
    }

    /**
     * Static, so every renderer instance and slide shares it for the life of the process. Executor
     * threads write to it and the main thread reads it, hence the concurrent map.
     */
    private static final ConcurrentHashMap<String, WeatherData> WEATHER_CACHE = new ConcurrentHashMap<>();
    /**
     * At most two weather fetches run at once; further tasks wait in the pool's queue.
     */
    private static final ExecutorService WEATHER_EXECUTOR = Executors.newFixedThreadPool(2);

    @Override
    public int layoutForSlide(SlideModel slide) {
        // Must stay in step with the switch in bindSlide, since each bind method expects the view
        // ids of the layout chosen here; TEXT and any unlisted type get the text layout.
        switch (slide.contentType) {
            case IMAGE:     return R.layout.widget_slide_image;
            case VIDEO:     return R.layout.widget_slide_video;
            case COUNTDOWN: return R.layout.widget_slide_countdown;
            case WEATHER:   return R.layout.widget_slide_weather;
            default:        return R.layout.widget_slide_text;
        }
    }

    @Override
    public List<SlideModel> buildSlides(JSONObject config) {
        // A missing "slides" array gives an empty list rather than null. Entries that are not
        // objects, or that fromJson turns into null, are skipped, so list positions can differ
        // from array positions.
        List<SlideModel> slides = new ArrayList<>();
        JSONArray array = config.optJSONArray("slides");
        if (array == null) return slides;
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) continue;
            SlideModel slide = SlideModel.fromJson(obj);
            if (slide != null) slides.add(slide);
        }
        return slides;
    }

    @Override
    public void bindSlide(View slideView, SlideModel slide, Context context) {
        switch (slide.contentType) {
            case IMAGE:
                bindImage(slideView, slide, context);
                break;
            case VIDEO:
                // Video slides only get their caption bound here
                bindCaption(slideView, slide);
                break;
            case COUNTDOWN:
                bindCountdown(slideView, slide);
                break;
            case WEATHER:
                bindWeather(slideView, slide, context);
                break;
            default:
                bindText(slideView, slide);
                break;
        }
    }

    // ── Text slide ────────────────────────────────────────────────

    private void bindText(View v, SlideModel slide) {
        // Each field is hidden when empty, so blank fields take no space in the layout.
        setTextOrHide(v, R.id.slide_badge, slide.badge);
        setTextOrHide(v, R.id.slide_title, slide.title);
        setTextOrHide(v, R.id.slide_value, slide.value);
        setTextOrHide(v, R.id.slide_subtitle, slide.subtitle);
    }

    // ── Image slide ───────────────────────────────────────────────

    private void bindImage(View v, SlideModel slide, Context ctx) {
        ImageView imageView = v.findViewById(R.id.slide_image);
        if (imageView != null && !TextUtils.isEmpty(slide.mediaUrl)) {
            // Only remote URLs are gated on connectivity; a path starting with "/" still loads
            // offline. When offline, the pending Glide request and the drawable are cleared, so a
            // reused view does not keep an earlier slide's image.
            if (isRemoteUrl(slide.mediaUrl) && !NetworkMonitor.hasValidatedInternet(ctx)) {
                Glide.with(ctx.getApplicationContext()).clear(imageView);
                imageView.setImageDrawable(null);
                Log.d(TAG, "Skipping remote widget image while device is offline");
            } else {
                Glide.with(ctx)
                     .load(slide.mediaUrl)
                     .fitCenter()
                     .into(imageView);
            }
        }
        // The caption is bound whether or not an image was loaded.
        bindCaption(v, slide);
    }

    private void bindCaption(View v, SlideModel slide) {
        TextView caption = v.findViewById(R.id.slide_caption);
        if (caption == null) return;
        if (!TextUtils.isEmpty(slide.caption)) {
            caption.setText(slide.caption);
            caption.setVisibility(View.VISIBLE);
        } else {
            caption.setVisibility(View.GONE);
        }
    }

    // ── Countdown slide ───────────────────────────────────────────

    private void bindCountdown(View v, SlideModel slide) {
        TextView label = v.findViewById(R.id.slide_countdown_label);
        TextView timeView = v.findViewById(R.id.slide_countdown_time);

        if (label != null) {
            if (!TextUtils.isEmpty(slide.countdownLabel)) {
                label.setText(slide.countdownLabel);
                label.setVisibility(View.VISIBLE);
            } else {
                label.setVisibility(View.GONE);
            }
        }

        // With no time view or no target date, the time text is left as it was and no timer
        // starts.
        if (timeView == null || TextUtils.isEmpty(slide.targetDate)) return;

        // parseIso returns -1 when no pattern matches, so any negative value here means the date
        // could not be read.
        final long targetMs = parseIso(slide.targetDate);
        if (targetMs < 0) {
            timeView.setText(R.string.widget_countdown_unavailable);
            return;
        }

        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable tick = new Runnable() {
            @Override public void run() {
                // The tick ends its own loop when the view is detached, or once the target has
                // passed, in which case it shows the zero string and posts nothing more.
                if (!v.isAttachedToWindow()) return;
                long remaining = targetMs - System.currentTimeMillis();
                if (remaining <= 0) {
                    timeView.setText(R.string.widget_countdown_zero);
                    return;
                }
                // Total hours, not wrapped into days
                long hours = remaining / (1000L * 60 * 60);
                // Example: remaining 90,061,000 ms gives 25 hours, then 90,061,000 % 3,600,000 =
                // 61,000 gives 1 minute, and 90,061,000 % 60,000 = 1,000 gives 1 second, so the
                // text reads "25:01:01".
                long minutes = (remaining % (1000L * 60 * 60)) / (1000L * 60);
                long seconds = (remaining % (1000L * 60)) / 1000L;
                // %02d pads to at least two digits but does not cap, so 100 or more hours prints
                // three digits.
                timeView.setText(String.format(Locale.getDefault(),
                        "%02d:%02d:%02d", hours, minutes, seconds));
                // Each tick recomputes from the wall clock, so a late delay shifts when the text
                // updates but not what it shows.
                handler.postDelayed(this, 1000L);
            }
        };

        // Restarts ticking each time the view is attached again and drops the pending tick on
        // detach, so a detached slide does not keep the main looper busy.
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                handler.post(tick);
            }
            @Override public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(tick);
            }
        });

        // An already attached view gets no attach callback for its current attachment, so the
        // first tick is posted directly.
        if (v.isAttachedToWindow()) {
            handler.post(tick);
        }
    }

    /**
     * Patterns are tried from most to least specific, and each is read as UTC. Example:
     * "2030-01-01T00:00:00Z" fails the first pattern because it has no millis and matches the
     * second. parse only needs a matching prefix, so the last pattern accepts any string that
     * begins with a full date-time and ignores what follows.
     */
    private static long parseIso(String iso) {
        String[] patterns = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ss",
        };
        for (String p : patterns) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(p, Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date d = sdf.parse(iso);
                if (d != null) return d.getTime();
            } catch (ParseException ignored) {}
        }
        return -1;
    }

    // ── Weather slide ─────────────────────────────────────────────

    private void bindWeather(View v, SlideModel slide, Context ctx) {
        TextView label = v.findViewById(R.id.slide_weather_label);
        TextView locationView = v.findViewById(R.id.slide_weather_location);
        TextView loadingView = v.findViewById(R.id.slide_weather_loading);

        if (!TextUtils.isEmpty(slide.weatherLabel) && label != null) {
            label.setText(slide.weatherLabel);
            label.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(slide.weatherLocation) && locationView != null) {
            locationView.setText(slide.weatherLocation);
        }

        // Joins location and unit, for example "Oslo_F"; a null unit counts as "C" in the key, and
        // a null location as an empty string.
        String cacheKey = (slide.weatherLocation != null ? slide.weatherLocation : "") + "_" +
                (slide.weatherUnit != null ? slide.weatherUnit : "C");
        WeatherData cached = WEATHER_CACHE.get(cacheKey);
        boolean hasValidatedInternet = NetworkMonitor.hasValidatedInternet(ctx);
        // Fresh data is used at once. While offline, data of any age is shown, so the last known
        // weather appears instead of the unavailable text.
        if (cached != null && (!hasValidatedInternet ||
                System.currentTimeMillis() - cached.fetchedAt < WEATHER_CACHE_TTL_MS)) {
            applyWeather(v, cached, slide.weatherUnit);
            return;
        }

        // Reached only when no cached entry can be used.
        if (!hasValidatedInternet) {
            if (loadingView != null) {
                loadingView.setText(R.string.widget_weather_unavailable);
            }
            Log.d(TAG, "Skipping widget weather fetch while device is offline");
            return;
        }

        // With an empty location nothing is fetched, and the loading text is left unchanged.
        if (TextUtils.isEmpty(slide.weatherLocation)) return;

        WEATHER_EXECUTOR.execute(() -> {
            try {
                // Connectivity is checked again on the worker, because it can change while the
                // task waits in the queue.
                if (!NetworkMonitor.hasValidatedInternet(ctx)) return;
                WeatherData data = fetchWeather(slide.weatherLocation, "F".equals(slide.weatherUnit));
                // Turning a null result into an exception sends it down the same catch path, which
                // shows the unavailable text.
                if (data == null) throw new IllegalStateException("No weather data for location");
                WEATHER_CACHE.put(cacheKey, data);
                // Views may only be touched on the main thread. The cache is updated even when the
                // view has been detached in the meantime, so a later bind can use the result.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (v.isAttachedToWindow()) applyWeather(v, data, slide.weatherUnit);
                });
            } catch (Exception e) {
                Log.w(TAG, "Weather fetch failed: " + e.getMessage());
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (loadingView != null && v.isAttachedToWindow()) {
                        loadingView.setText(R.string.widget_weather_unavailable);
                    }
                });
            }
        });
    }

    private void applyWeather(View v, WeatherData data, String unit) {
        TextView iconView = v.findViewById(R.id.slide_weather_icon);
        TextView tempView = v.findViewById(R.id.slide_weather_temp);
        TextView condView = v.findViewById(R.id.slide_weather_condition);
        TextView loadingView = v.findViewById(R.id.slide_weather_loading);

        // Example: 20 °C with unit "F" gives 20 * 9 / 5 + 32 = 68. "%.0f" rounds, so 21.6 °C shows
        // as "22°C". Any unit other than "F", including null, shows Celsius.
        double displayTemp = "F".equals(unit) ? (data.tempC * 9.0 / 5.0) + 32.0 : data.tempC;
        String unitSymbol = "F".equals(unit) ? "°F" : "°C";

        if (loadingView != null) loadingView.setVisibility(View.GONE);
        if (tempView != null) tempView.setText(String.format(Locale.getDefault(), "%.0f%s", displayTemp, unitSymbol));
        if (condView != null) condView.setText(data.condition);
        if (iconView != null) iconView.setText(weatherCodeToEmoji(data.weatherCode));
    }

    /**
     * Makes two requests in sequence: it takes the coordinates of the first geocoding result, then
     * asks for current conditions in Celsius. A non-200 reply or a missing section gives null. A
     * result without latitude or longitude throws from getDouble, and a missing temperature or
     * code defaults to 0.
     */
    private static WeatherData fetchWeather(String location, boolean useFahrenheit) throws Exception {
        // Step 1: geocode
        String geoUrl = "https://geocoding-api.open-meteo.com/v1/search?name=" +
                URLEncoder.encode(location, "UTF-8") + "&count=1&language=en&format=json";
        JSONObject geoData = httpGet(geoUrl);
        if (geoData == null) return null;
        JSONArray results = geoData.optJSONArray("results");
        if (results == null || results.length() == 0) return null;
        JSONObject place = results.getJSONObject(0);
        double lat = place.getDouble("latitude");
        double lon = place.getDouble("longitude");

        // Step 2: forecast
        String forecastUrl = "https://api.open-meteo.com/v1/forecast?latitude=" + lat +
                "&longitude=" + lon + "&current=temperature_2m,weather_code&temperature_unit=celsius";
        JSONObject forecast = httpGet(forecastUrl);
        if (forecast == null) return null;
        JSONObject current = forecast.optJSONObject("current");
        if (current == null) return null;

        WeatherData data = new WeatherData();
        data.tempC = current.optDouble("temperature_2m", 0);
        data.weatherCode = current.optInt("weather_code", 0);
        data.condition = weatherCodeToCondition(data.weatherCode);
        data.fetchedAt = System.currentTimeMillis();
        return data;
    }

    /**
     * Wraps the connection with Firebase Performance instrumentation, then uses a 5 s connect
     * timeout and an 8 s read timeout. A non-200 status returns null. Body lines are joined
     * without separators, which JSON parsing tolerates. The finally block disconnects on every
     * path, including the early return and any exception.
     */
    private static JSONObject httpGet(String urlString) throws Exception {
        HttpURLConnection conn = (HttpURLConnection)
                FirebasePerfUrlConnection.instrument(new URL(urlString).openConnection());
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(8000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() != 200) return null;
            try (BufferedReader r = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()))) {
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = r.readLine()) != null) sb.append(line);
                return new JSONObject(sb.toString());
            }
        } finally {
            conn.disconnect();
        }
    }

    // ── Utilities ─────────────────────────────────────────────────

    private static boolean isRemoteUrl(String url) {
        // Any non-empty string that does not start with "/" counts as remote, whatever its scheme,
        // and so is subject to the offline check in bindImage.
        return url != null && !url.isEmpty() && !url.startsWith("/");
    }

    /**
     * Checks run in order, so any code up to 3, negatives included, takes the second icon, and a
     * code outside every listed range falls through to the last return.
     */
    private static String weatherCodeToEmoji(int code) {
        if (code == 0) return "\u2600\ufe0f";
        if (code <= 3) return "\u26c5";
        if (code == 45 || code == 48) return "\ud83c\udf2b\ufe0f";
        if (code >= 51 && code <= 67) return "\ud83c\udf27\ufe0f";
        if (code >= 71 && code <= 77) return "\u2744\ufe0f";
        if (code >= 80 && code <= 82) return "\ud83c\udf26\ufe0f";
        if (code == 85 || code == 86) return "\ud83c\udf28\ufe0f";
        if (code >= 95) return "\u26c8\ufe0f";
        return "\ud83c\udf24\ufe0f";
    }

    /**
     * The ranges differ from weatherCodeToEmoji: codes 56 to 60 get an icon there but "Unknown"
     * here, and negative codes also give "Unknown" here.
     */
    private static String weatherCodeToCondition(int code) {
        if (code == 0) return "Clear sky";
        if (code == 1) return "Mainly clear";
        if (code == 2) return "Partly cloudy";
        if (code == 3) return "Overcast";
        if (code == 45 || code == 48) return "Foggy";
        if (code >= 51 && code <= 55) return "Drizzle";
        if (code >= 61 && code <= 65) return "Rain";
        if (code >= 66 && code <= 67) return "Freezing rain";
        if (code >= 71 && code <= 77) return "Snow";
        if (code >= 80 && code <= 82) return "Rain showers";
        if (code == 85 || code == 86) return "Snow showers";
        if (code >= 95) return "Thunderstorm";
        return "Unknown";
    }

    /**
     * Shared by the text fields; an empty or null text hides the view instead of showing a blank
     * line.
     */
    private static void setTextOrHide(View v, int id, String text) {
        TextView tv = v.findViewById(id);
        if (tv == null) return;
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }
}
