/*
 * Sends remote commands to a paired TV through each path the app has: the event stream, a push
 * message and the direct status call. Each test then checks what the command did and what the app
 * reported back. Setup pairs the TV in MyClub preferences, marks the network online, writes reply
 * files into a fresh data folder and starts a BackendStub on them. Static backoff, service state
 * and any leftover player are reset first, and teardown stops the stream before the BackendStub.
 * Outcomes are read from the requests the BackendStub records, counted by method, path and body
 * text.
 */
package com.daldeto.GlooTV1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;

import com.daldeto.GlooTV1.messaging.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stub.backend.BackendStub;

/** Remote commands by each path and the status reply, for a paired TV against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the paths need no analytics start
public class RemoteCommandPathsTest {
    private static final String TV = "tv-100";
    /**
     * The path the app PUTs its status events to; requests counts these by body text.
     */
    private static final String STATUS = "/e/tv/" + TV + "/status";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The plain Application set in Config, so no app start code runs.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Path data;
    private BackendStub backend;

    @Before
    public void pairAndServe() throws Exception {
        // commit writes synchronously, so the pairing is stored before any command arrives.
        app.getSharedPreferences("MyClub", 0).edit().putString("tvId", TV).putString("clubId", "club-7")
                .putString("sseStreamToken", "token-1").commit();
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // INTERNET and VALIDATED on the active network mark the TV online.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        data = folder.newFolder("data").toPath();
        // The reply to the status PUT, checked by statusReplyIsApplied: two visible rows, remote
        // launch on and update version 7.
        write("tv-api.example" + STATUS + ".PUT", "{\"visibleRows\":[\"Playlists\",\"Settings\"],"
                + "\"remoteLaunch\":{\"enabled\":true},\"appUpdate\":{\"latestVersionCode\":7}}");
        backend = new BackendStub(data, folder.newFolder("out").toPath());
        backend.start(Paths.get(System.getProperty("stub.keystore")), 443, 80);
        // These classes keep static state that outlives one test, so backoff, service state and
        // any player instance from an earlier test are cleared.
        TVStatusAPI.resetStatusBackoffForTests();
        GlooServiceStateStore.resetForTests();
        UnifiedPlayerActivity.resetStaleInstance("a player left by an earlier test");
    }

    @After
    public void stop() {
        // The stream is stopped first so it does not keep reconnecting to a stopped BackendStub.
        TvCommandStreamManager.stop(app);
        backend.stop();
    }

    @Test
    public void streamEventsReachTheirActions() throws Exception {
        File cached = new File(app.getCacheDir(), "asset.mp4");
        // A one-byte file the clear_cache command must delete.
        Files.write(cached.toPath(), new byte[] {1});
        TvCommandStreamManager.startIfLoggedIn(app);
        // startIfLoggedIn only asks for the control service; here the test starts it as the system
        // would.
        startRequestedControlService();
        // An empty bodyPart matches any request, so this counts stream GETs.
        await(() -> requests("GET", "/e/tv/" + TV + "/stream", "") == 1, "stream opened");

        backend.queueEvent(TV, "{\"type\":\"service_status\",\"state\":\"maintenance\",\"message\":\"Planned work\"}");
        backend.queueEvent(TV, "{\"type\":\"token_rotate\",\"newToken\":\"token-2\"}");
        // Queued in order. Once the last command's CACHE_CLEARED report is seen, the two earlier
        // events are expected to have been applied too.
        backend.queueEvent(TV, "{\"type\":\"clear_cache\",\"commandId\":\"c-1\",\"commandSequence\":\"1\"}");
        await(() -> requests("PUT", STATUS, "CACHE_CLEARED") == 1, "CACHE_CLEARED reported");
        assertFalse(cached.exists());
        assertEquals("token-2", app.getSharedPreferences("MyClub", 0).getString("sseStreamToken", ""));
        assertEquals(GlooServiceState.MAINTENANCE, GlooServiceStateStore.getState());
        // Clearing the in-memory store mimics a new process; restoreIfFresh then reads the
        // persisted maintenance state and message back.
        GlooServiceStateStore.resetForTests(); // a new process restores the maintenance
        assertTrue(GlooMaintenanceStatePersistence.restoreIfFresh(app));
        assertEquals("Planned work", GlooServiceStateStore.getMessage());
    }

    @Test
    public void streamStopsAfterTwoRejections() throws Exception {
        // Every stream GET now gets a 401 reply with an empty body.
        write("media-hub.example/e/tv/" + TV + "/stream", "HTTP/1.1 401 Unauthorized\n\n");
        TvCommandStreamManager.startIfLoggedIn(app);
        startRequestedControlService();
        await(() -> requests("PUT", STATUS, "SSE_AUTH_DEGRADED") == 1, "auth degraded reported");
        // Exactly two attempts are made before the stream gives up and reports degraded auth.
        assertEquals(2, requests("GET", "/e/tv/" + TV + "/stream", ""));
        assertEquals(GlooServiceState.AUTH_ERROR, GlooServiceStateStore.getState());
        // The rejected token is kept, not cleared.
        assertEquals("token-1", app.getSharedPreferences("MyClub", 0).getString("sseStreamToken", ""));
    }

    @Test
    public void pushedPlaylistLaunchStartsTheSplashOnceForOneCommandId() throws Exception {
        Bundle push = new Bundle();
        push.putString("type", "app_launch_with_playlist");
        push.putString("commandId", "p-1");
        push.putString("commandSequence", "4");
        push.putString("playlistId", "pl-1");
        push.putString("version", "3");
        MyFirebaseMessagingService fcm = Robolectric.setupService(MyFirebaseMessagingService.class);

        // The first delivery starts the splash screen with the playlist and autoStart, and records
        // a pending playlist.
        fcm.onMessageReceived(new RemoteMessage(push));
        startRequestedControlService();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("pl-1", launch.getStringExtra("playlistId"));
        assertTrue(launch.getBooleanExtra("autoStart", false));
        assertTrue(PendingPlaylist.isPresent(app));

        // The same commandId again is refused as a duplicate: no control service is requested, and
        // RECEIVED is still reported only once.
        fcm.onMessageReceived(new RemoteMessage(push));
        await(() -> requests("PUT", STATUS, "REMOTE_COMMAND_DUPLICATE") == 1, "repeat refused");
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(1, requests("PUT", STATUS, "REMOTE_COMMAND_RECEIVED"));
    }

    @Test
    public void statusReplyIsApplied() throws Exception {
        // Turned off locally first, so finding it on afterwards proves the reply set it.
        RemoteLaunchConfig.setEnabled(app, false);
        TVStatusAPI.sendStatus(app, new JSONObject().put("event", "APP_ACTIVE").put("isOnline", true));
        // The status reply written in setup carries appUpdate 7, the visible rows and
        // remoteLaunch.
        await(() -> AppUpdateManager.getTargetVersionCode(app) == 7, "appUpdate applied");
        assertTrue(RemoteLaunchConfig.isEnabled(app));
        assertEquals(Arrays.asList("Playlists", "Settings"), TvRowVisibilityConfig.getVisibleRows(app));
        assertTrue(AppUpdateManager.isUpdateAvailable(app));
    }

    @Test
    public void statusCarriesAccentedTitlesIntact() throws Exception {
        TVStatusAPI.sendStatus(app, new JSONObject().put("event", "PLAYLIST_ACTIVE").put("playlistTitle", "Café Crème"));
        // Matches only if the BackendStub read the body as UTF-8, so the accented characters
        // survive the round trip.
        await(() -> requests("PUT", STATUS, "Café Crème") == 1, "title sent as UTF-8");
    }

    /** Starts the control service the app asked for, as the system does. */
    private void startRequestedControlService() {
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(GlooTvControlService.class.getName(), start.getComponent().getClassName());
        // Runs create, then one start command with flags 0 and start id 1.
        Robolectric.buildService(GlooTvControlService.class, start).create().startCommand(0, 1);
    }

    /**
     * Counts recorded requests by their text: the JSON must start with the method field, contain
     * the path field and contain bodyPart. For example, PUT, STATUS and CACHE_CLEARED counts the
     * status reports that carry that event.
     */
    private int requests(String method, String path, String bodyPart) {
        int count = 0;
        for (String request : backend.requests()) {
            if (request.startsWith("{\"method\":\"" + method + "\"") && request.contains("\"path\":\"" + path + "\"")
                    && request.contains(bodyPart)) {
                count++;
            }
        }
        return count;
    }

    /** Waits while the clock runs, so the stream's reconnect delays pass. */
    private void await(BooleanSupplier condition, String what) throws InterruptedException {
        // Up to 100 rounds of 100 ms real sleep and one second of looper time, about 10 seconds
        // real and 100 seconds virtual. The condition is checked once more after the loop for the
        // assertion.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private void write(String name, String text) throws Exception {
        Path file = data.resolve(name);
        // Creates the host and path folders that the name implies.
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }
}
