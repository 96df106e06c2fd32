/*
 * Calls two command gates directly with a context. TvRemoteCommandPolicy decides on each command
 * from its id, sequence and expiry, and records it. TvCommandDedupe lets a command id through once
 * across sources.
 */
package com.daldeto.GlooTV1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the gates need no app start
public class TvRemoteCommandGatesTest {

    /**
     * Builds the data map a command carries, with every value as a string.
     */
    private static Map<String, String> command(String id, long sequence, long expiresAtMs) {
        Map<String, String> data = new HashMap<>();
        data.put("commandId", id);
        data.put("commandSequence", Long.toString(sequence));
        data.put("expiresAtMs", Long.toString(expiresAtMs));
        return data;
    }

    @Test
    public void sequenceGateRefusesExpiredSupersededAndRepeatedCommands() {
        Context context = RuntimeEnvironment.getApplication();
        // A minute ahead, so only the commands given expiry 1 are past their expiry.
        long future = System.currentTimeMillis() + 60_000;

        assertEquals(TvRemoteCommandPolicy.Decision.ACCEPT,
                TvRemoteCommandPolicy.evaluateAndRecord(context, command("a", 5, future)));
        // Same id and sequence as the accepted command.
        assertEquals(TvRemoteCommandPolicy.Decision.DUPLICATE,
                TvRemoteCommandPolicy.evaluateAndRecord(context, command("a", 5, future)));
        // A different id at the sequence 5 already used.
        assertEquals(TvRemoteCommandPolicy.Decision.CONFLICT,
                TvRemoteCommandPolicy.evaluateAndRecord(context, command("b", 5, future)));
        // Sequence 4 is below the recorded 5.
        assertEquals(TvRemoteCommandPolicy.Decision.STALE,
                TvRemoteCommandPolicy.evaluateAndRecord(context, command("c", 4, future)));
        // An expired command still advances the sequence, so the older one after it is stale.
        assertEquals(TvRemoteCommandPolicy.Decision.EXPIRED,
                TvRemoteCommandPolicy.evaluateAndRecord(context, command("d", 7, 1)));
        assertEquals(TvRemoteCommandPolicy.Decision.STALE,
                TvRemoteCommandPolicy.evaluateAndRecord(context, command("e", 6, future)));
        // Sequence 0 is accepted in legacy mode even though its expiry has passed.
        assertEquals(TvRemoteCommandPolicy.Decision.LEGACY_ACCEPT,
                TvRemoteCommandPolicy.evaluateAndRecord(context, command("f", 0, 1)));
    }

    @Test
    public void dedupeRunsOneCommandIdOnceAcrossSources() {
        Context context = RuntimeEnvironment.getApplication();

        assertTrue(TvCommandDedupe.shouldProcess(context, "cmd-1", "app_launch", "sse"));
        // Surrounding spaces are ignored and the source differs, yet cmd-1 still counts as a
        // repeat.
        assertFalse(TvCommandDedupe.shouldProcess(context, " cmd-1 ", "app_launch", "fcm"));
        assertTrue(TvCommandDedupe.shouldProcess(context, "cmd-2", "app_launch", "fcm"));
        // A blank id is never treated as a repeat, so both calls pass.
        assertTrue(TvCommandDedupe.shouldProcess(context, "  ", "app_launch", "fcm"));
        assertTrue(TvCommandDedupe.shouldProcess(context, "  ", "app_launch", "fcm"));
    }
}
