/*
 * Static helpers for the leanback home screen: app version lookups, view-to-bitmap and image
 * loading, dp conversion, and the Promos row. Promo data flows from cached JSON text through
 * parsePromoItems and toPromoItems into a list of objects. addCards puts that list into a single
 * Promos row in the shared MainFragment.rowsAdapter, replacing an existing row of that name in
 * place or appending a new one. findRowIndex is the lookup behind both addCards and removeRow,
 * matching rows by header name.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragmentUtils {
    private static final String TAG = "MainFragmentUtils";
    private static final String PROMOS_HEADER = "Promos";

    /**
     * True for any non-null id with at least one non-space character, so both null and "   " count
     * as unpaired.
     */
    static boolean isPairedTvId(String tvId) {
        return tvId != null && !tvId.trim().isEmpty();
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup fails.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long code is read and cast to int, which keeps its low 32 bits, the
            // same value versionCode holds; a failed lookup yields 0.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? (int) packageInfo.getLongVersionCode()
                    : packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Unable to read versionCode", e);
            return 0;
        }
    }

    public static Bitmap createBitmapFromView(View view) {
        // UNSPECIFIED lets the view take its own wanted size rather than one imposed by a parent.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // A view that measures to zero in either dimension makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Layout must follow measure and come before draw, or the view draws with no bounds.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);

        return bitmap;
    }

    public static void loadImage(Context context, String imageUrl, ImageView imageView) {
        // A null context skips the load silently, leaving the ImageView unchanged; Glide ties the
        // request to that context's lifecycle.
        if (context != null) {
            Glide.with(context)
                    .load(imageUrl)
                    .into(imageView);
        }
    }

    public static int convertDpToPixel(int dp, Resources resources) {
        float densityDpi = resources.getDisplayMetrics().densityDpi;
        // Scale comes from the logical density dpi over the 160 baseline. For example, densityDpi
        // 320 gives 2.0, so 10 dp becomes 20 px, rounded to the nearest pixel.
        float density = densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(dp * density);
    }

    public static List<JSONObject> toPromoItems(JSONArray promoList) {
        // Null or empty input returns the shared immutable empty list rather than a new one.
        if (promoList == null || promoList.length() == 0) {
            return Collections.emptyList();
        }

        List<JSONObject> promoItems = new ArrayList<>(promoList.length());
        for (int i = 0; i < promoList.length(); i++) {
            // optJSONObject returns null for entries that are not objects, so they are dropped:
            // [{"a":1}, 5, {"b":2}] yields two items.
            JSONObject promo = promoList.optJSONObject(i);
            if (promo != null) {
                promoItems.add(promo);
            }
        }

        // Callers get a read-only view; adding to it throws.
        return Collections.unmodifiableList(promoItems);
    }

    public static List<JSONObject> parsePromoItems(String promosJson) {
        if (promosJson == null || promosJson.trim().isEmpty()) {
            return Collections.emptyList();
        }

        try {
            return toPromoItems(new JSONArray(promosJson));
        } catch (JSONException e) {
            Log.e(TAG, "Unable to parse cached promos", e);
            return Collections.emptyList();
        }
    }

    // This method sets the Promos row.
    public static void addCards(Context context, List<JSONObject> promoItems) {
        // Promos row respects the row visibility config too.
        if (context != null && !TvRowVisibilityConfig.isRowVisible(context, PROMOS_HEADER)) {
            // A hidden Promos row is removed if present and nothing else is built. With a null
            // context the visibility check is skipped and the row is shown.
            removeRow(MainFragment.rowsAdapter, PROMOS_HEADER);
            return;
        }

        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new CardPresenter());
        // Header id for a new row is the row count before adding, e.g. three existing rows give id
        // 3.
        long selectedHeaderId = MainFragment.rowsAdapter != null ? MainFragment.rowsAdapter.size() : 0;

        // A null or empty list still produces a Promos row, just with no cards.
        if (promoItems != null && !promoItems.isEmpty()) {
            listRowAdapter.addAll(0, promoItems);
        }

        if (MainFragment.rowsAdapter == null) {
            Log.e(TAG, "rowsAdapter is null, cannot add promos");
            return;
        }

        int existingPromosIndex = findRowIndex(MainFragment.rowsAdapter, PROMOS_HEADER);
        // Replacing at the found index keeps the row at its position and reuses its header id;
        // only a missing header falls back to the row count.
        if (existingPromosIndex >= 0) {
            ListRow existingRow = (ListRow) MainFragment.rowsAdapter.get(existingPromosIndex);
            HeaderItem existingHeader = existingRow.getHeaderItem();
            long headerId = existingHeader != null ? existingHeader.getId() : selectedHeaderId;
            MainFragment.rowsAdapter.replace(existingPromosIndex, new ListRow(new HeaderItem(headerId, PROMOS_HEADER), listRowAdapter));
        } else {
            long promosRowIndex = selectedHeaderId;
            // A new Promos row is appended after all existing rows.
            MainFragment.rowsAdapter.add(new ListRow(new HeaderItem(promosRowIndex, PROMOS_HEADER), listRowAdapter));
        }
    }

    public static void removeRow(ArrayObjectAdapter rowsAdapter, String headerText) {
        if (rowsAdapter == null) {
            return;
        }
        int index = findRowIndex(rowsAdapter, headerText);
        if (index >= 0) {
            // Only the first row with a matching header is removed.
            rowsAdapter.removeItems(index, 1);
        }
    }

    private static int findRowIndex(ArrayObjectAdapter rowsAdapter, String headerText) {
        if (rowsAdapter == null) {
            return -1;
        }
        // Linear scan; entries that are not ListRow, or have no header, are skipped. The match is
        // exact and case-sensitive, and headerText must not be null since equals is called on it.
        // Returns -1 when nothing matches.
        for (int i = 0; i < rowsAdapter.size(); i++) {
            Object rowObj = rowsAdapter.get(i);
            if (rowObj instanceof ListRow) {
                HeaderItem header = ((ListRow) rowObj).getHeaderItem();
                if (header != null && headerText.equals(header.getName())) {
                    return i;
                }
            }
        }
        return -1;
    }

}
