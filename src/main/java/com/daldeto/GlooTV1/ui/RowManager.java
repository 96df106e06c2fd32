package com.daldeto.GlooTV1.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;

import com.daldeto.GlooTV1.CardPresenter;
import com.daldeto.GlooTV1.MainFragmentUtils;
import com.daldeto.GlooTV1.R;
import com.daldeto.GlooTV1.SettingsInfoPresenter;
import com.daldeto.GlooTV1.SettingsItem;
import com.daldeto.GlooTV1.SettingsItemPresenter;

/**
 * Responsible for managing rows and their content in the UI.
 * Handles the creation and ordering of rows.
 */
public class RowManager {
    private static final String TAG = "RowManager";
    
    private final ArrayObjectAdapter rowsAdapter;
    private final Context context;
    private final BrowseSupportFragment fragment;
    private final SharedPreferences sharedPreferences;
    
    public RowManager(Context context, BrowseSupportFragment fragment, 
                     ArrayObjectAdapter rowsAdapter, SharedPreferences sharedPreferences) {
        this.context = context;
        this.fragment = fragment;
        this.rowsAdapter = rowsAdapter;
        this.sharedPreferences = sharedPreferences;
    }
    
    /**
     * Initializes the adapter and adds the settings row
     */
    public void initializeAdapter() {
        // Only populate an empty adapter
        if (rowsAdapter.size() == 0) {
            // The size check keeps repeat calls from stacking a second Settings row. After
            // clearRows, the next call adds it again.
            addSettingsRow(rowsAdapter);
            fragment.setAdapter(rowsAdapter);
        }
    }
    
    /**
     * Adds the settings row to the adapter with proper presenters
     */
    public void addSettingsRow(ArrayObjectAdapter adapter) {
        // Create a header for the settings row
        HeaderItem header = new HeaderItem(adapter.size(), "Settings");
        
        // Create presenters for settings items
        SettingsItemPresenter settingsItemPresenter = new SettingsItemPresenter();
        SettingsInfoPresenter settingsInfoPresenter = new SettingsInfoPresenter();
        
        // Create a presenter selector to handle different presenters
        PresenterSelector presenterSelector = new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object item) {
                // One presenter of each kind is shared by all items. Multi-line items get the info
                // presenter, and any other item, SettingsItem or not, gets the single-line
                // presenter.
                if (item instanceof SettingsItem) {
                    SettingsItem settingsItem = (SettingsItem) item;
                    if (settingsItem.isMultiLine()) {
                        return settingsInfoPresenter;
                    } else {
                        return settingsItemPresenter;
                    }
                }
                return settingsItemPresenter; // Default
            }
        };
        
        // Create an ArrayObjectAdapter for the settings items
        ArrayObjectAdapter settingsAdapter = new ArrayObjectAdapter(presenterSelector);
        
        // Get device info for the settings row
        String tvId = sharedPreferences.getString("tvId", "Not Set");
        // Any missing preference shows as "Not Set". The info text has four lines: Name, AppVer,
        // ID and Brand.
        String tvName = sharedPreferences.getString("tvName", "Not Set");
        sharedPreferences.getString("clubName", "Not Set");
        String brand = sharedPreferences.getString("brand", "Not Set");
        
        String infoText = "Name: " + tvName +
                "\nAppVer: " + MainFragmentUtils.getAppVersion(context) +
                "\nID: " + tvId +
                "\nBrand: " + brand;
        
        // Add settings items
        settingsAdapter.add(new SettingsItem("Retry", 
                ContextCompat.getColor(context, R.color.blue), "", true));
        settingsAdapter.add(new SettingsItem("Logout", 
                ContextCompat.getColor(context, R.color.red), "", true, R.drawable.ic_logout));
        settingsAdapter.add(new SettingsItem("Info", 0, infoText, false, 0, true));
        
        // Create a row for the settings items and add it to the main adapter
        ListRow settingsRow = new ListRow(header, settingsAdapter);
        // The header id was taken from adapter.size() before this add, so it equals the row's
        // index, e.g. 0 on an empty adapter.
        adapter.add(settingsRow);
    }
    
    /**
     * Sets the order of rows
     */
    public void setRowOrder() {
        // Create a new adapter for the reordered rows
        ArrayObjectAdapter newAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        
        // First rows: Playlists
        for (int i = 0; i < rowsAdapter.size(); i++) {
            // Every row needs a header item with a name, since getName() is called without a null
            // check. The result goes into a new adapter, and rowsAdapter keeps its old order.
            // Later changes to rowsAdapter stay off screen until it is set on the fragment again.
            Row row = (Row) rowsAdapter.get(i);
            if (row.getHeaderItem().getName().equals("Playlists")) {
                newAdapter.add(row);
            }
        }
        
        // Next rows: Promos
        for (int i = 0; i < rowsAdapter.size(); i++) {
            Row row = (Row) rowsAdapter.get(i);
            // Names must match exactly; "Promos" is the title setupPlaceholderRows gives its row.
            // Rows with any other name are left out of the new adapter.
            if (row.getHeaderItem().getName().equals("Promos")) {
                newAdapter.add(row);
            }
        }
        
        // Last row: Settings
        for (int i = 0; i < rowsAdapter.size(); i++) {
            Row row = (Row) rowsAdapter.get(i);
            if (row.getHeaderItem().getName().equals("Settings")) {
                newAdapter.add(row);
                // Only the first Settings row is kept, while every Playlists and Promos match is
                // kept.
                break;
            }
        }
        
        // Apply the reordered adapter
        fragment.setAdapter(newAdapter);
    }
    
    /**
     * Sets up placeholder rows for loading state
     */
    public void setupPlaceholderRows() {
        // Only set up placeholders if we don't have any data yet
        if (rowsAdapter.size() <= 1) {
            // Create empty rows that will be populated later
            HeaderItem playlistHeader = new HeaderItem(0, "Playlists");
            // This runs when at most the Settings row is present. Both rows start empty and are
            // appended after it, so Settings stays first until setRowOrder.
            ArrayObjectAdapter playlistsAdapter = new ArrayObjectAdapter(new CardPresenter());
            
            HeaderItem promosHeader = new HeaderItem(1, "Promos");
            ArrayObjectAdapter promosAdapter = new ArrayObjectAdapter(new CardPresenter());
            
            // Add the rows
            rowsAdapter.add(new ListRow(playlistHeader, playlistsAdapter));
            rowsAdapter.add(new ListRow(promosHeader, promosAdapter));
            
            // Update the adapter in the fragment
            fragment.setAdapter(rowsAdapter);
        }
    }
    
    /**
     * Clears all rows from the adapter
     */
    public void clearRows() {
        // Emptying the adapter makes initializeAdapter and setupPlaceholderRows populate it again
        // on their next call.
        rowsAdapter.clear();
    }
}
