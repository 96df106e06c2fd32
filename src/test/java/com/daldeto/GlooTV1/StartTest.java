/*
 * Boots the app through Device as run.sh does and checks that an unpaired TV's splash hands over
 * to the login screen between 4.9 and 5.1 seconds.
 */
package com.daldeto.GlooTV1;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Paths;

import stub.device.Device;

/** The launch from the start, as run.sh starts the app: the launcher's splash gives way to the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = Device.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashGivesWayToLoginAfterFiveSecondsOnAnUnpairedTv() throws Exception {
        Device device = new Device(Paths.get("target/start-test"));
        assertTrue(device.boot() instanceof SplashScreenActivity);

        device.advance(4900, false);
        assertTrue(device.top() instanceof SplashScreenActivity);

        // The extra 200 ms brings the clock to 5.1 seconds; if the check fails, the message shows
        // which activity is on top.
        device.advance(200, false);
        assertTrue(String.valueOf(device.top()), device.top() instanceof LoginActivity);
    }
}
