/*
 * Starts UnifiedPlayerActivity with a playlist built in the test and steps through it by advancing
 * the main looper's clock, checking which item is showing. Web items appear as a WebFragment in
 * the content container; images leave the container empty and show the image view. The tests cover
 * timed sequencing with looping and D-pad moves, a failed sub-resource on a page, skipping an
 * uncached video while offline, and a playlist_update command that swaps the list using a
 * BackendStub.
 */
package com.daldeto.GlooTV1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import stub.backend.BackendStub;

/**
 * The player as PlaylistLaunchCoordinator starts it: an intent carrying the playlist detail JSON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the player alone; the app's start would also start the SDK
public class UnifiedPlayerActivityTest {
    private Context context;
    private ConnectivityManager connectivity;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void playsItemsInSequenceLoopsAndFollowsDpad() throws Exception {
        // INTERNET and VALIDATED on the active network, so web items are shown.
        online();
        UnifiedPlayerActivity player = launch(
                item("webview", "https://pages.example/a", 2),
                item("webview", "https://pages.example/b", 2),
                item("image", localImage().getAbsolutePath(), 3));

        // With durations of 2, 2 and 3 seconds, a shows at 0, b at 2, the image at 4, and a again
        // at 7.
        assertEquals("https://pages.example/a", shownPage(player));
        idle(2);
        assertEquals("https://pages.example/b", shownPage(player));
        idle(2);
        // No fragment is present while the image shows.
        assertNull(contentFragment(player));
        assertEquals(View.VISIBLE, player.findViewById(R.id.image_view).getVisibility());
        idle(3);
        assertEquals("https://pages.example/a", shownPage(player));
        // The image view is hidden again when a web page returns.
        assertEquals(View.GONE, player.findViewById(R.id.image_view).getVisibility());

        // Right moves from a to b, left goes back to a, and left again wraps round to the last
        // item, the image.
        key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("https://pages.example/b", shownPage(player));
        key(player, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("https://pages.example/a", shownPage(player));
        key(player, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(View.VISIBLE, player.findViewById(R.id.image_view).getVisibility());
    }

    @Test
    public void aFailedImageOnThePageDoesNotSkipIt() throws Exception {
        online();
        // Thirty-second items, so no timed advance happens during the test.
        UnifiedPlayerActivity player = launch(
                item("webview", "https://pages.example/a", 30),
                item("webview", "https://pages.example/b", 30));
        WebView page = contentFragment(player).requireView().findViewById(R.id.webView);
        // An error for a page sub-resource, not the main frame, is reported to the page's
        // WebViewClient.
        shadowOf(page).getWebViewClient().onReceivedError(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://pages.example/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_FILE_NOT_FOUND; }
            public CharSequence getDescription() { return "Not Found"; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The page stays on a rather than moving on to b.
        assertEquals("https://pages.example/a", shownPage(player));
    }

    @Test
    public void skipsUncachedVideoWhileOffline() throws Exception {
        // No active default network, so the TV is offline.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        // The video asks for caching but has no cached copy, so playback skips straight to the
        // image.
        UnifiedPlayerActivity player = launch(
                item("video", "https://media.example/clip.mp4", 30).put("enableCaching", true),
                item("image", localImage().getAbsolutePath(), 3));

        assertNull(contentFragment(player));
        assertEquals(View.VISIBLE, player.findViewById(R.id.image_view).getVisibility());
        // After the image the list loops back to the video, which is skipped again.
        idle(3);
        assertNull(contentFragment(player));
        assertEquals(View.VISIBLE, player.findViewById(R.id.image_view).getVisibility());
    }

    @Test
    public void playlistUpdateCommandSwapsTheListInPlace() throws Exception {
        online();
        // Pairing fields the update command needs to fetch the playlist; commit writes them at
        // once.
        context.getSharedPreferences("MyClub", 0).edit().putString("tvId", "tv-100").putString("clubId", "club-7").commit();
        BackendStub backend = new BackendStub(Paths.get("stubs/backend/sample-data"), Files.createTempDirectory("out"));
        backend.start(Paths.get(System.getProperty("stub.keystore")), 443, 80);
        try {
            // Launched as pl-3 so that the update command names the list that is playing.
            UnifiedPlayerActivity player = launch("pl-3", item("webview", "https://pages.example/a", 30));

            // Version 2 of pl-3 on the playlist host starts with an image.
            TvRemoteCommandHandler.handleJsonCommand(context, new JSONObject().put("type", "playlist_update")
                    .put("commandId", "u-1").put("playlistId", "pl-3").put("version", "2"), "sse");
            // Polls up to 200 times with 50 ms of real sleep, about 10 seconds, while the new
            // version is fetched in the background and applied on the main thread.
            for (int i = 0; i < 200 && !"2".equals(UnifiedPlayerActivity.getLivePlaylistVersion()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("2", UnifiedPlayerActivity.getLivePlaylistVersion());
            assertNull(contentFragment(player));
            assertEquals(View.VISIBLE, player.findViewById(R.id.image_view).getVisibility());
            // isShown also requires every parent to be visible, so this confirms the update notice
            // is on screen.
            assertTrue(player.findViewById(R.id.playlist_update_container).isShown());
        } finally {
            // Stops the BackendStub even when an assertion fails.
            backend.stop();
        }
    }

    private void online() {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    private static JSONObject item(String type, String url, int seconds) throws Exception {
        // The keys the player reads from each asset: type, URL and playbackduration in seconds.
        return new JSONObject().put("assetType", type).put("assetUrl", url).put("playbackduration", seconds);
    }

    private UnifiedPlayerActivity launch(JSONObject... items) throws Exception {
        // Uses the default playlist id p1.
        return launch("p1", items);
    }

    private UnifiedPlayerActivity launch(String id, JSONObject... items) throws Exception {
        // The detail JSON has an _id and an assets array filled in the given order, and is sent as
        // the playlistData string extra.
        JSONObject playlist = new JSONObject().put("_id", id).put("assets", new JSONArray());
        for (JSONObject item : items) {
            playlist.getJSONArray("assets").put(item);
        }
        Intent intent = new Intent(context, UnifiedPlayerActivity.class)
                .putExtra("playlistData", playlist.toString());
        // setup runs create, start and resume; the idle afterwards runs the work they posted, so
        // the first item is showing.
        UnifiedPlayerActivity player = Robolectric.buildActivity(UnifiedPlayerActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    private File localImage() throws Exception {
        File file = new File(context.getFilesDir(), "slide.png");
        // Writes a real 8 by 8 PNG so the image item decodes from a local path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void idle(int seconds) {
        // Advances the looper's clock, running any timed item changes that fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void key(UnifiedPlayerActivity player, int keyCode) {
        // Only a key-down event is sent.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment contentFragment(UnifiedPlayerActivity player) {
        return player.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String shownPage(UnifiedPlayerActivity player) {
        Fragment fragment = contentFragment(player);
        assertTrue("a web page is showing", fragment instanceof WebFragment);
        // Fails unless a WebFragment is showing, then returns the URL given in its arguments.
        return fragment.requireArguments().getString("asset_url_key");
    }
}
