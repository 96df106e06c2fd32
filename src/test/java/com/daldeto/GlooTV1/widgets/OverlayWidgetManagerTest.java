/*
 * Drives the overlay widget manager the way a player screen would, on a Robolectric activity whose
 * content is a bare FrameLayout and whose active network reports internet and validation. Each
 * test sends raw JSON "upsert" commands built by carousel() and moves time only by idling the main
 * looper. Slide, show and repeat timers can therefore be read off exact virtual milliseconds. The
 * listener's record of displayed ids, together with hasVisibleWidgets(), is what every test
 * checks. The tests cover playlist targeting, hiding after one carousel round, a repeat across
 * pause and resume, a video stopped by another widget, and a connectivity broadcast while paused.
 */
package com.daldeto.GlooTV1.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Widgets over the player's canvas, driven as UnifiedPlayerActivity drives OverlayWidgetManager. */
@RunWith(RobolectricTestRunner.class)
public class OverlayWidgetManagerTest {

    /**
     * Ids in the order the listener reports them. Tests compare whole lists, so a widget shown
     * twice or out of order fails them.
     */
    private final List<String> displayed = new ArrayList<>();
    private OverlayWidgetManager manager;
    private Activity player;

    @Before
    public void startOnlinePlayerCanvas() {
        // setup() takes the activity through create, start and resume, so it has a window before
        // setContentView.
        player = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = player.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Both capabilities go on the active network, so the manager starts in an online state.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        FrameLayout canvas = new FrameLayout(player);
        player.setContentView(canvas);
        manager = new OverlayWidgetManager();
        // init gets the activity, the canvas that widgets are added to, and the listener that
        // fills displayed.
        manager.init(player, canvas, new OverlayWidgetManager.Listener() {
            @Override
            public void onWidgetDisplayed(String widgetId) {
                displayed.add(widgetId);
            }
        });
    }

    /**
     * Builds a two-slide text carousel for one playlist with repeatIntervalMs 0; at 4000 ms a
     * slide, one round takes 8 s. Other tests edit this text with String.replace, so the repeat
     * field and the first slide must stay written exactly as here.
     */
    private static String carousel(String id, String playlistId, String hideMode) {
        return "{\"id\":\"" + id + "\",\"type\":\"media_carousel\",\"playlists\":[\"" + playlistId + "\"],"
                + "\"display\":{\"hideMode\":\"" + hideMode + "\",\"repeatIntervalMs\":0},"
                + "\"content\":{\"title\":\"News\",\"slides\":["
                + "{\"type\":\"text\",\"title\":\"Open late\",\"durationMs\":4000},"
                + "{\"type\":\"text\",\"title\":\"Yoga at 6\",\"durationMs\":4000}]}}";
    }

    /**
     * Advances the main looper's clock by ms and runs every task due in that span; no other time
     * passes in these tests.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void onlyTheWidgetTargetedAtThePlayingPlaylistShows() {
        manager.onPlaylistChanged("pl-1");
        assertTrue(manager.applyRawWidgetJson("upsert", carousel("other", "pl-2", "timer")));
        assertTrue(manager.applyRawWidgetJson("upsert", carousel("mine", "pl-1", "timer")));
        idle(1000);
        assertEquals(List.of("mine"), displayed);

        // Switching to pl-2 brings up "other"; "mine" stays in the list from before, and nothing
        // new is added for it.
        manager.onPlaylistChanged("pl-2");
        idle(1000);
        assertEquals(List.of("mine", "other"), displayed);
    }

    @Test
    public void carouselCompleteHidesAfterTheLastSlide() {
        manager.onPlaylistChanged("pl-1");
        // With carousel_complete the widget hides when its last slide ends, 4 s + 4 s = 8 s after
        // it shows, which falls between the 7 s and 9 s checks.
        manager.applyRawWidgetJson("upsert", carousel("mine", "pl-1", "carousel_complete"));
        idle(7000); // the second slide is on screen
        assertTrue(manager.hasVisibleWidgets());
        idle(2000); // its 4 s are up: the carousel went round once
        assertFalse(manager.hasVisibleWidgets());
    }

    @Test
    public void aRepeatWaitingAcrossPauseAndResumeStillComes() {
        manager.onPlaylistChanged("pl-1");
        manager.applyRawWidgetJson("upsert", carousel("mine", "pl-1", "carousel_complete")
                .replace("\"repeatIntervalMs\":0", "\"repeatIntervalMs\":5000"));
        idle(9000); // hidden after one round, the repeat is waiting
        assertFalse(manager.hasVisibleWidgets());
        // Pause and resume with no idle in between; the repeat already waiting must not be
        // dropped.
        manager.pause();
        manager.resume();
        // 5.5 s covers a full 5 s interval whether the wait goes on from the hide or starts again
        // at resume.
        idle(5500);
        assertTrue(manager.hasVisibleWidgets());
    }

    @Test
    public void aWidgetWhoseVideoAnotherWidgetStoppedStillMovesOn() {
        manager.onPlaylistChanged("pl-1");
        // The first slide becomes a non-looping video with no durationMs, while the second 4 s
        // text slide stays.
        manager.applyRawWidgetJson("upsert", carousel("a", "pl-1", "carousel_complete").replace(
                "{\"type\":\"text\",\"title\":\"Open late\",\"durationMs\":4000}",
                "{\"type\":\"video\",\"videoUrl\":\"http://127.0.0.1:9/a.mp4\",\"loop\":false}"));
        // b starts its video right after a's, which stops a's video for good.
        manager.applyRawWidgetJson("upsert", "{\"id\":\"b\",\"type\":\"media_carousel\",\"playlists\":[\"pl-1\"],"
                + "\"display\":{\"hideMode\":\"timer\",\"showDurationMs\":5000,\"repeatIntervalMs\":0},"
                + "\"content\":{\"slides\":[{\"type\":\"video\",\"videoUrl\":\"http://127.0.0.1:9/b.mp4\"}]}}");
        idle(10000); // b has hidden; a waits out the 15 s default for its stopped video
        // a was upserted first, so it is reported first.
        assertEquals(List.of("a", "b"), displayed);
        // b's showDurationMs of 5000 has run out, so the visible widget is a.
        assertTrue(manager.hasVisibleWidgets());
        idle(10000); // a moved on to its 4 s text slide and finished its round
        // 15 s for the stopped video plus 4 s of text is 19 s, inside the 20 s idled so far.
        assertFalse(manager.hasVisibleWidgets());
    }

    @Test
    public void widgetsRestoredWhilePausedShowOnlyOnResume() {
        manager.onPlaylistChanged("pl-1");
        manager.applyRawWidgetJson("upsert", carousel("mine", "pl-1", "timer"));
        idle(1000);
        manager.pause();
        // The test expects widgets brought back by this broadcast to stay off the canvas until
        // resume().
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(1000);
        assertFalse(manager.hasVisibleWidgets());
        manager.resume();
        idle(1000);
        assertTrue(manager.hasVisibleWidgets());
    }
}
