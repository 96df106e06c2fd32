/*
 * Drives the login screen against a BackendStub process started once for the class, typing a code
 * and clicking submit as a user would. The pairing lookup finishes off the main thread, so
 * runUntil alternates real sleeps with draining the main looper until a condition holds. One test
 * follows a known code to the stored club fields, a logged-in session, the home screen and the
 * control service. The other checks the empty-code error and the not-found reply.
 */
package com.daldeto.GlooTV1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stub.backend.BackendStub;

/** Pairing through the login screen against the backend stand-in's sample data (code 123456). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the screen alone; the app's start would also start the SDK
public class LoginActivityTest {

    /**
     * Shared by every test in the class: started before the first test and destroyed after the
     * last.
     */
    private static Process backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStub.launch(Paths.get("stubs/backend/sample-data"), Paths.get("target/login-test"));
    }

    @AfterClass
    public static void stopBackend() throws InterruptedException {
        backend.destroy();
        // Blocks until the process has exited, so its ports and output folder are free afterwards.
        backend.waitFor();
    }

    /**
     * Polls the condition every 20 ms of real time and runs main-looper work between polls, so
     * replies posted from background threads are handled. Fails with timed out after 15 seconds. A
     * condition that is already true returns at once, without idling.
     */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private LoginActivity activity;
    private TextView message;

    @Before
    public void openLogin() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        message = activity.findViewById(R.id.textViewLoginMessage);
    }

    private void submit(String code) {
        ((EditText) activity.findViewById(R.id.editTextTVId)).setText(code);
        activity.findViewById(R.id.buttonSubmitTVId).performClick();
    }

    @Test
    public void knownCodeStoresThePairingStartsTheStreamAndOpensHome() throws Exception {
        submit("123456");
        // finish is expected once the home screen has been opened, so this waits for the whole
        // lookup and store path.
        runUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences club = activity.getSharedPreferences("MyClub", 0);
        assertEquals("tv-100", club.getString("tvId", ""));
        assertEquals("club-7", club.getString("clubId", ""));
        assertEquals("Harbor Fitness", club.getString("clubName", ""));
        assertEquals("sse-token-1", club.getString("sseStreamToken", ""));
        assertTrue(new SessionManager(activity).isLoggedIn());

        // Other services may be started first, so the loop drains the queue until the control
        // service appears or the queue runs out and leaves null.
        Intent service;
        do {
            service = shadowOf(activity.getApplication()).getNextStartedService();
        } while (service != null
                && !GlooTvControlService.class.getName().equals(service.getComponent().getClassName()));
        assertTrue("control service started", service != null);
    }

    @Test
    public void emptyCodeIsRefusedAtOnceAndUnknownCodeShowsNotFound() throws Exception {
        // The empty code is refused without a lookup, so the message is checked at once with no
        // waiting.
        submit("");
        assertEquals(activity.getString(R.string.login_error_code_required), message.getText().toString());

        submit("000000");
        String checking = activity.getString(R.string.checking_tv_code);
        // Waits while the message still shows the checking text, that is, until the lookup reply
        // has been handled.
        runUntil(() -> !checking.equals(message.getText().toString()));

        assertEquals(activity.getString(R.string.login_error_code_not_found), message.getText().toString());
        assertFalse(new SessionManager(activity).isLoggedIn());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
