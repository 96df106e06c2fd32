/*
 * One run of the app under Robolectric (stubs/device): boots it, then reads commands one a line from
 * the script file in -Ddevice.script (or standard input) until the end or "quit". Screenshots and
 * log.txt go to -Ddevice.out (default target/run). main() is what run.sh starts.
 */
package stub.device;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = Device.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceSession {

    @Test
    public void run() throws Exception {
        Device device = new Device(Paths.get(System.getProperty("device.out", "target/run")));
        device.boot();
        System.out.println("screen: " + device.describeScreen());
        String script = System.getProperty("device.script", "-");
        try (BufferedReader commands = script.equals("-")
                ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
                : Files.newBufferedReader(Paths.get(script), StandardCharsets.UTF_8)) {
            for (String line = commands.readLine(); line != null; line = commands.readLine()) {
                System.out.println("> " + line);
                if (!device.run(line)) {
                    break;
                }
            }
        }
    }

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("device.script", args[0]);
        }
        Result result = JUnitCore.runClasses(DeviceSession.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
