/*
 * Builds and maintains the Leanback browse rows for the main screen: a playlists row, a promotions
 * row and a fixed settings row. Each row is a ListRow kept in mRowMap, and its item adapter is
 * kept in mRowAdapters, both keyed by a row-type constant. initializeAdapter runs first to install
 * the row presenter and hand mRowsAdapter to the fragment. setupPlaceholderRows then fills
 * playlists and promos with skeleton items, adds settings and reorders. updatePlaylistsRow and
 * updatePromosRow later swap the skeletons for items parsed from JSON.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.SinglePresenterSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RowManager {
    private static final String TAG = "RowManager";
    /**
     * The row-type constants serve as HeaderItem ids, as keys in both maps and as the sort
     * positions in setRowOrder.
     */
    private static final int ROW_TYPE_PLAYLISTS = 0;
    private static final int ROW_TYPE_PROMOS = 1;
    private static final int ROW_TYPE_SETTINGS = 2;

    private final ArrayObjectAdapter mRowsAdapter;
    /**
     * Holds every row created here, keyed by row type. setRowOrder rebuilds the visible list only
     * from this map, so a row added to mRowsAdapter without an entry here would vanish on the next
     * reorder.
     */
    private final Map<Integer, ListRow> mRowMap;
    /**
     * The update methods find their target row's items through this map. They log and return when
     * the key is absent, for example before setupPlaceholderRows has run.
     */
    private final Map<Integer, ArrayObjectAdapter> mRowAdapters;
    private final Context mContext;
    private final MainFragment mMainFragment;
    private final SharedPreferences mSharedPreferences;

    public RowManager(Context context, MainFragment mainFragment, ArrayObjectAdapter rowsAdapter,
                      SharedPreferences sharedPreferences) {
        mRowMap = new HashMap<>();
        mRowAdapters = new HashMap<>();
        mContext = context;
        mMainFragment = mainFragment;
        mRowsAdapter = rowsAdapter;
        mSharedPreferences = sharedPreferences;
    }

    /**
     * Sets up the initial adapter and presenters
     */
    public void initializeAdapter() {
        // Create a row presenter without shadows
        ListRowPresenter rowPresenter = new ListRowPresenter();
        rowPresenter.setKeepChildForeground(true);
        rowPresenter.setShadowEnabled(false);

        // Apply the row presenter to the main adapter and attach it
        mRowsAdapter.setPresenterSelector(new SinglePresenterSelector(rowPresenter));
        mMainFragment.setAdapter(mRowsAdapter);
    }

    /**
     * Creates placeholder rows with skeleton items
     */
    public void setupPlaceholderRows() {
        // Create placeholder for playlists
        createPlaceholderRow(ROW_TYPE_PLAYLISTS, "Playlists", 6);

        // Create placeholder for promos
        createPlaceholderRow(ROW_TYPE_PROMOS, "Promotions", 4);

        // Create settings row
        addSettingsRow();

        // Apply ordering
        setRowOrder();
    }

    /**
     * Creates a row with placeholder items
     */
    private void createPlaceholderRow(int rowId, String title, int placeholderCount) {
        HeaderItem headerItem = new HeaderItem(rowId, title);
        // A selector chosen by item class lets this one adapter show skeletons now and real items
        // later, with no presenter swap.
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(createItemPresenterSelector());

        for (int i = 0; i < placeholderCount; i++) {
            adapter.add(new SkeletonItem());
        }

        ListRow row = new ListRow(headerItem, adapter);
        // The row is registered in both maps before it is shown, so updates and reordering can
        // reach it. Reusing a rowId replaces the map entries, but the earlier row stays in
        // mRowsAdapter until setRowOrder clears it.
        mRowMap.put(rowId, row);
        mRowAdapters.put(rowId, adapter);

        mRowsAdapter.add(row);
    }

    /**
     * Skeleton items get the loading presenter and every other item gets a modern card
     */
    private PresenterSelector createItemPresenterSelector() {
        ClassPresenterSelector selector = new ClassPresenterSelector();
        // ClassPresenterSelector checks the item's exact class first and then walks up its
        // superclasses. A SkeletonItem therefore gets the loading presenter, and the Object.class
        // entry catches PlaylistItem, PromoItem and anything else.
        selector.addClassPresenter(SkeletonItem.class, new SkeletonLoadingPresenter(mContext));
        selector.addClassPresenter(Object.class, new ModernCardPresenter(mContext));
        return selector;
    }

    /**
     * Adds Settings row with modern cards
     */
    private void addSettingsRow() {
        HeaderItem settingsHeader = new HeaderItem(ROW_TYPE_SETTINGS, "Settings");
        // A single presenter is enough because this row never holds skeleton items.
        ArrayObjectAdapter settingsAdapter = new ArrayObjectAdapter(new ModernCardPresenter(mContext));

        // Add settings items
        settingsAdapter.add(createSettingsItem("Account", R.drawable.ic_account));
        settingsAdapter.add(createSettingsItem("Network", R.drawable.ic_network));
        settingsAdapter.add(createSettingsItem("About", R.drawable.ic_about));
        settingsAdapter.add(createSettingsItem("Logout", R.drawable.ic_logout));

        ListRow settingsRow = new ListRow(settingsHeader, settingsAdapter);
        mRowMap.put(ROW_TYPE_SETTINGS, settingsRow);
        mRowAdapters.put(ROW_TYPE_SETTINGS, settingsAdapter);
        mRowsAdapter.add(settingsRow);
    }

    /**
     * Creates a settings item
     */
    private SettingsItem createSettingsItem(String title, int iconResId) {
        return new SettingsItem(title, iconResId);
    }

    /**
     * Settings item model
     */
    public static class SettingsItem {
        /**
         * Immutable card data: the visible label and a drawable resource id for its icon.
         */
        private final String title;
        private final int iconResId;

        SettingsItem(String title, int iconResId) {
            this.title = title;
            this.iconResId = iconResId;
        }

        public String getTitle() {
            return title;
        }

        public int getIconResId() {
            return iconResId;
        }
    }

    /**
     * Updates the playlists row with data from JSON
     */
    public void updatePlaylistsRow(JSONArray playlists) throws JSONException {
        // This adapter is the same object created in createPlaceholderRow, so clearing and
        // refilling it updates the row already on screen.
        ArrayObjectAdapter adapter = mRowAdapters.get(ROW_TYPE_PLAYLISTS);
        if (adapter == null) {
            Log.e(TAG, "Playlists adapter not found");
            return;
        }

        // Clear existing items
        adapter.clear();

        // Add playlist items
        for (int i = 0; i < playlists.length(); i++) {
            // A non-object element throws JSONException. Because the adapter is already cleared,
            // the items parsed before the failure stay, and the notification below is skipped.
            JSONObject playlist = playlists.getJSONObject(i);
            PlaylistItem item = PlaylistItem.fromJson(playlist);
            adapter.add(item);
        }

        // Notify adapter of data change
        adapter.notifyArrayItemRangeChanged(0, adapter.size());
    }

    /**
     * Updates the promos row with data from JSON
     */
    public void updatePromosRow(JSONArray promos) throws JSONException {
        // This mirrors updatePlaylistsRow for the promotions row. An empty array leaves the row
        // with no items, not even skeletons.
        ArrayObjectAdapter adapter = mRowAdapters.get(ROW_TYPE_PROMOS);
        if (adapter == null) {
            Log.e(TAG, "Promos adapter not found");
            return;
        }

        // Clear existing items
        adapter.clear();

        // Add promo items
        for (int i = 0; i < promos.length(); i++) {
            JSONObject promo = promos.getJSONObject(i);
            // PromoItem.fromJson throws when "_id" or "title" is missing, with the same
            // partial-row result as an invalid element.
            PromoItem item = PromoItem.fromJson(promo);
            adapter.add(item);
        }

        // Notify adapter of data change
        adapter.notifyArrayItemRangeChanged(0, adapter.size());
    }

    /**
     * Sets the order of rows
     */
    public void setRowOrder() {
        // Create a list of ListRow objects with their final positions
        List<RowOrderItem> orderItems = new ArrayList<>();

        // HashMap iteration order is unspecified, so each row gets an explicit position that is
        // sorted below, not taken from map order.
        for (Map.Entry<Integer, ListRow> entry : mRowMap.entrySet()) {
            int rowType = entry.getKey();
            ListRow row = entry.getValue();
            int position;

            // For example, if the map yields keys 2, 0, 1, they map to positions 2, 0, 1 and sort
            // to Playlists, Promotions, Settings. Any other key gets 99 and goes last, and
            // Collections.sort is stable, so ties keep map order.
            switch (rowType) {
                case ROW_TYPE_PLAYLISTS:
                    position = 0;
                    break;
                case ROW_TYPE_PROMOS:
                    position = 1;
                    break;
                case ROW_TYPE_SETTINGS:
                    position = 2;
                    break;
                default:
                    position = 99; // Put at end
                    break;
            }

            orderItems.add(new RowOrderItem(row, position));
        }

        // Sort rows
        Collections.sort(orderItems, (a, b) -> Integer.compare(a.getOrder(), b.getOrder()));

        // Remove all rows
        mRowsAdapter.clear();

        // Add rows in the desired order
        for (RowOrderItem item : orderItems) {
            // mRowsAdapter was cleared just before this loop, so only rows held in mRowMap come
            // back, in sorted order.
            mRowsAdapter.add(item.getRow());
        }
    }

    /**
     * Helper class for row ordering
     */
    private static class RowOrderItem {
        /**
         * Pairs a row with its sort position so the list can be sorted without changing mRowMap.
         */
        private final ListRow row;
        private final int order;

        RowOrderItem(ListRow row, int order) {
            this.row = row;
            this.order = order;
        }

        ListRow getRow() {
            return row;
        }

        int getOrder() {
            return order;
        }
    }

    /**
     * Base class for skeleton loading items
     */
    public static class SkeletonItem {
    }

    /**
     * Promo item model
     */
    public static class PromoItem {
        private final String id;
        private final String title;
        private final String imageUrl;
        private final String description;

        PromoItem(String id, String title, String imageUrl, String description) {
            this.id = id;
            this.title = title;
            this.imageUrl = imageUrl;
            this.description = description;
        }

        /**
         * "_id" and "title" are required, and getString throws JSONException when either is
         * absent. A missing "imageUrl" becomes null, and a missing "description" becomes an empty
         * string.
         */
        public static PromoItem fromJson(JSONObject json) throws JSONException {
            return new PromoItem(
                    json.getString("_id"),
                    json.getString("title"),
                    json.optString("imageUrl", null),
                    json.optString("description", "")
            );
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getDescription() {
            return description;
        }
    }
}
