/*
 * Starts MainActivity for a TV already paired through the MyClub preferences and inspects the rows
 * MainFragment builds. Some tests run online against a BackendStub serving the sample data; others
 * run offline from cache files copied in beforehand. start waits about four seconds of both real
 * and looper time, so background loads finish and their posted results reach the adapter. rows
 * then flattens the adapter into text for a single comparison. Other tests read the device-info
 * PUT the BackendStub recorded, compare badge widths and click the Logout item to see the control
 * service stopped.
 */
package com.daldeto.GlooTV1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendStub;
import stub.device.Device;

/** The home screen as the app starts it for a paired TV, its rows from the backend stand-in's sample data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the device stand-in runs the app
public class MainFragmentTest {
    private static final Path SAMPLE_DATA = Paths.get("stubs/backend/sample-data");
    /**
     * Set only by onlineWithBackend; offline tests leave it null, which tearDown checks.
     */
    private BackendStub backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // WorkManager may be initialized only once, and the process outlives a single test, so the
        // guard makes this run once.
        if (!WorkManager.isInitialized()) { // as the manifest's start-up provider does, once a process
            WorkManager.initialize(context, new Configuration.Builder().build());
        }
        // Pairing fields the home screen reads; apply updates the in-memory preferences at once,
        // before start reads them.
        context.getSharedPreferences("MyClub", Context.MODE_PRIVATE).edit()
                .putString("tvId", "tv-100").putString("clubId", "club-7")
                .putString("clubName", "Harbor Fitness").putString("tvName", "Lobby TV").apply();
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void rowsLoadInOrderFromTheBackend() throws Exception {
        onlineWithBackend();
        MainFragment home = start();
        // The list's toString wraps rows in brackets and joins them with ", ", the same separator
        // rows puts between cards. The string therefore holds the two playlist cards, the two
        // promo cards, then the Schedules and Settings rows by name.
        assertEquals("[Playlists: Morning Loop, Evening Classes, Promos: Smoothie Bar -20%, New Spin Class, Schedules, Settings]",
                rows(home).toString());
    }

    @Test
    public void offlineShowsCachedRowsAndTheBanner() throws Exception {
        // What an earlier online start left in the cache.
        Files.copy(SAMPLE_DATA.resolve("media-host.example/e/club-7/playlists"),
                new File(context.getFilesDir(), "playlist_club-7.json").toPath());
        // Promos are read from the cache directory, while the playlists above come from the files
        // directory under a club-keyed name.
        Files.copy(SAMPLE_DATA.resolve("club-service.example/e/promos/club-7"),
                new File(context.getCacheDir(), "promos.json").toPath());
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the default network inactive and starts no BackendStub, so the app must build its
        // rows from the copied files.
        shadowOf(cm).setDefaultNetworkActive(false);

        MainFragment home = start();
        // These are the same rows as in the online test, so the cached files alone rebuild every
        // row.
        assertEquals("[Playlists: Morning Loop, Evening Classes, Promos: Smoothie Bar -20%, New Spin Class, Schedules, Settings]",
                rows(home).toString());
        Activity activity = home.requireActivity();
        // The offline banner is looked up on the activity's layout, not inside the fragment.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.network_status_banner).getVisibility());
        assertEquals(context.getString(R.string.network_status_offline),
                ((TextView) activity.findViewById(R.id.network_status_message)).getText().toString());
    }

    @Test
    public void deviceInfoReportsMainsPowerWhilePluggedInAndNotCharging() throws Exception {
        onlineWithBackend();
        // Sent before start and sticky, so a receiver registered later still gets this state:
        // plugged into AC but not charging.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_NOT_CHARGING));
        start();
        String deviceInfo = null;
        // Each recorded request is a JSON text with method, path and body fields; if the device
        // PUT appears more than once, the last one wins.
        for (String request : backend.requests()) {
            JSONObject json = new JSONObject(request);
            if (json.getString("method").equals("PUT") && json.getString("path").equals("/e/club-7/tvs/tv-100")) {
                deviceInfo = json.getString("body");
            }
        }
        // The plugged type decides the power source, even though the battery status says not
        // charging.
        assertEquals("AC", new JSONObject(deviceInfo).getString("powerSource"));
    }

    @Test
    public void offlineBadgeShowsTheSavedContentLabel() throws Exception {
        Files.copy(SAMPLE_DATA.resolve("media-host.example/e/club-7/playlists"),
                new File(context.getFilesDir(), "playlist_club-7.json").toPath());
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);

        MainFragment home = start();
        // Width of the badge bitmap while the offline content label is drawn into it.
        int withLabel = ((BitmapDrawable) home.getBadgeDrawable()).getBitmap().getWidth();
        home.hideCachedContentLabel();
        // Hiding the label must give a narrower bitmap.
        assertTrue(withLabel > ((BitmapDrawable) home.getBadgeDrawable()).getBitmap().getWidth());
    }

    @Test
    public void logoutFromSettingsStopsTheCommandStream() throws Exception {
        onlineWithBackend();
        MainFragment home = start();
        // Settings is the last row, and Logout is its last item.
        ListRow settings = (ListRow) home.getAdapter().get(home.getAdapter().size() - 1);
        Object logout = settings.getAdapter().get(settings.getAdapter().size() - 1);
        assertEquals("Logout", ((SettingsItem) logout).getTitle());

        // Only the item and the row are passed; the view holders are null.
        home.getOnItemViewClickedListener().onItemClicked(null, logout, null, settings);
        assertEquals(GlooTvControlService.class.getName(),
                shadowOf((Application) context).getNextStoppedService().getComponent().getClassName());
    }

    private void onlineWithBackend() throws Exception {
        backend = new BackendStub(SAMPLE_DATA, Files.createTempDirectory("backend"));
        // Serves HTTPS on 443 and HTTP on 80, using the keystore named by the stub.keystore system
        // property.
        backend.start(Paths.get(System.getProperty("stub.keystore")), 443, 80);
        online();
    }

    private void online() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network that reports both INTERNET and VALIDATED, which these tests use to put
        // the app online.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    private MainFragment start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Forty rounds of 100 ms real sleep and 100 ms looper time. The real time lets network
        // threads finish; the looper time runs what they post back and any delayed main-thread
        // tasks.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The home fragment is hosted in MainActivity's nested container.
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nested_fragment_container);
    }

    /**
     * Returns one string per row: the header name, plus the card titles for Playlists and Promos,
     * for example "Playlists: Morning Loop, Evening Classes".
     */
    private static List<String> rows(MainFragment home) throws Exception {
        List<String> rows = new ArrayList<>();
        ObjectAdapter adapter = home.getAdapter();
        for (int i = 0; i < adapter.size(); i++) {
            ListRow row = (ListRow) adapter.get(i);
            StringBuilder text = new StringBuilder(row.getHeaderItem().getName());
            String sep = ": ";
            if (row.getHeaderItem().getName().matches("Playlists|Promos")) {
                for (int j = 0; j < row.getAdapter().size(); j++) {
                    Object card = row.getAdapter().get(j);
                    // Playlist cards are Playlist objects; promo cards are raw JSON objects, so
                    // their title field is read instead.
                    text.append(sep).append(card instanceof Playlist ? ((Playlist) card).getTitle()
                            : ((JSONObject) card).getString("title"));
                    sep = ", ";
                }
            }
            rows.add(text.toString());
        }
        return rows;
    }
}
