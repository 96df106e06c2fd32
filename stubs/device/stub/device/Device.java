/*
 * The host's part of the device (stubs/device): under Robolectric it does what Android does for the
 * app and no more. It boots the app from its manifest's launcher activity, starts the activities and
 * services the app asks for and finishes them, fires alarms when due, lets the clock run, sends
 * remote-control keys and typed text, delivers push messages as FCM and ADM would, takes the Wi-Fi down
 * and up, saves screenshots and prints the log. Work (androidx.work) runs through WorkManager's own
 * in-process scheduler, which the host initializes as the merged manifest's start-up provider would.
 */
package stub.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.backend.BackendStub;

public class Device {
    /** Robolectric qualifiers of a TV: 960x540 dp landscape at mdpi, no touch screen, a D-pad. */
    public static final String SCREEN = "w960dp-h540dp-land-television-mdpi-notouch-dpad";
    private static final Duration FRAME = Duration.ofMillis(50);
    private static final String FCM_EVENT = "com.google.firebase.MESSAGING_EVENT";
    private static final String ADM_RECEIVE = "com.amazon.device.messaging.intent.RECEIVE";
    private static final String ADM_SEND_PERMISSION = "com.amazon.device.messaging.permission.SEND";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final PackageManager pm = app.getPackageManager();
    private final Path out;
    private final NetworkInfo wifiInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
    /** The task's activities, bottom first. */
    private final List<Shown> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int startId;
    private int logsShown;
    private ViewRootImpl focusedRoot;

    public Device(Path out) throws IOException {
        this.out = out;
        Files.createDirectories(out);
        ShadowLog.stream = new PrintStream(new FileOutputStream(out.resolve("log.txt").toFile()), true, "UTF-8");
        // Frames come with the clock, so an endless animation does not run the clock on.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(FRAME);
    }

    /** Starts the app as the TV's launcher does; the Application is already created by Robolectric. */
    public Activity boot() {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_LEANBACK, true); // a TV, with no touch screen
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_TELEVISION, true);
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class); // on a working Wi-Fi
        shadowOf(network).setActiveNetworkInfo(wifiInfo);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (int capability : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET,
                NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_METERED}) {
            shadowOf(wifi).addCapability(capability);
        }
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
        File disk = app.getDataDir(); // the app's storage is the disk it lives on
        ShadowStatFs.registerStats("/", (int) (disk.getTotalSpace() / 4096), (int) (disk.getFreeSpace() / 4096),
                (int) (disk.getUsableSpace() / 4096));
        return launch();
    }

    /** Opens the app from the TV's launcher (again, once it has closed: the process lives on). */
    public Activity launch() {
        Intent launch = pm.getLeanbackLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            launch = pm.getLaunchIntentForPackage(app.getPackageName());
        }
        if (launch == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        app.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        pump();
        return top();
    }

    /** The activity on screen, or null once the app has closed them all. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** Runs one script command; returns false for "quit". */
    public boolean run(String line) throws Exception {
        String[] words = line.trim().split("\\s+", 2);
        String rest = words.length > 1 ? words[1].trim() : "";
        switch (words[0].toLowerCase(Locale.ROOT)) {
            case "":
                break;
            case "wait":
                advance(Math.round(Double.parseDouble(rest) * 1000), true);
                break;
            case "skip":
                advance(Math.round(Double.parseDouble(rest) * 1000), false);
                break;
            case "key":
                for (String name : rest.split("\\s+")) {
                    key(name);
                }
                break;
            case "type":
                type(rest);
                break;
            case "shot":
                System.out.println("shot: " + shot(rest));
                break;
            case "push": {
                String[] parts = rest.split("\\s+", 2);
                push(parts[0], new JSONObject(parts.length > 1 ? parts[1] : "{}"));
                break;
            }
            case "sse": {
                String[] parts = rest.split("\\s+", 2);
                BackendStub.sendEvent(parts[0], parts[1]);
                break;
            }
            case "launch":
                launch();
                break;
            case "network":
                network(rest.equalsIgnoreCase("on"));
                break;
            case "screen":
                System.out.println("screen: " + describeScreen());
                break;
            case "log":
                printLog(rest);
                break;
            case "quit":
                return false;
            default:
                if (!words[0].startsWith("#")) {
                    throw new IllegalArgumentException("unknown command: " + line);
                }
        }
        return true;
    }

    /**
     * Lets time pass on the Android clocks (uptime, elapsed realtime: Handler delays, animations, alarms
     * by elapsed time). In real time the clock keeps pace with the wall clock, so the app's own threads
     * (network, executors) and wall-clock alarms keep pace too; otherwise it jumps ahead in steps of a
     * second and only what it schedules runs. The wall clock (System.currentTimeMillis) is the real one.
     */
    public void advance(long millis, boolean realTime) throws InterruptedException {
        long end = SystemClock.uptimeMillis() + millis;
        long last = System.nanoTime();
        for (long now = SystemClock.uptimeMillis(); now < end; now = SystemClock.uptimeMillis()) {
            long step = Math.min(1000, end - now);
            if (realTime) {
                Thread.sleep(20);
                step = Math.min((System.nanoTime() - last) / 1_000_000, end - now);
                last += step * 1_000_000;
            }
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(step));
            pump();
        }
        pump();
    }

    /** Does what the system does for what the app asked since the last call, until nothing is left. */
    public void pump() {
        ShadowLooper.shadowMainLooper().idle();
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent intent;
            while ((intent = shadowApp.getNextStartedActivity()) != null) {
                startActivity(intent);
                changed = true;
            }
            while ((intent = shadowApp.getNextStartedService()) != null) {
                startService(intent);
                changed = true;
            }
            while ((intent = shadowApp.getNextStoppedService()) != null) {
                ComponentName component = resolveService(intent);
                changed |= component != null && stopService(component.getClassName());
            }
            for (String name : new ArrayList<>(services.keySet())) {
                if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                    changed |= stopService(name);
                }
            }
            changed |= closeFinishedActivities();
            changed |= fireDueAlarms();
            changed |= focusTopWindow();
            ShadowLooper.shadowMainLooper().idle();
        }
    }

    /** As the window manager does, gives the key focus to the top window (a dialog over its activity, say). */
    private boolean focusTopWindow() {
        View window = focusedWindow();
        ViewRootImpl root = window == null ? null : window.getViewRootImpl();
        if (root == null || root == focusedRoot) {
            return false;
        }
        if (focusedRoot != null && focusedRoot != root && focusedRoot.getView() != null) {
            focusedRoot.windowFocusChanged(false);
        }
        root.windowFocusChanged(true);
        focusedRoot = root;
        return true;
    }

    private void startActivity(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = pm.resolveActivity(intent, 0);
            component = info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            System.out.println("host: no activity on this device for " + intent);
            return;
        }
        Class<? extends Activity> type = classOf(component.getClassName(), Activity.class);
        int launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            launchMode = pm.getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("host: " + component.getClassName() + " is not in the manifest");
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            for (Shown shown : stack) {
                shown.activity().finish();
            }
            closeFinishedActivities();
        }
        int existing = -1;
        for (int i = stack.size() - 1; i >= 0 && existing < 0; i--) {
            existing = stack.get(i).activity().getClass() == type ? i : -1;
        }
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        if (existing >= 0 && clearTop) {
            for (int i = existing + 1; i < stack.size(); i++) {
                stack.get(i).activity().finish();
            }
            if (!singleTop && launchMode == ActivityInfo.LAUNCH_MULTIPLE) {
                stack.get(existing).activity().finish(); // a standard activity is made anew
                existing = -1;
            }
            closeFinishedActivities();
        }
        if (existing >= 0 && existing == stack.size() - 1 && (singleTop || clearTop)) {
            Shown shown = stack.get(existing);
            shown.pause();
            shown.controller.newIntent(intent);
            shown.resume();
            return;
        }
        Shown previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null) {
            previous.pause();
        }
        Shown started = new Shown(Robolectric.buildActivity(type, intent));
        stack.add(started);
        started.controller.setup();
        started.resumed = true;
        if (previous != null && !previous.activity().isFinishing()) {
            previous.stop();
        }
    }

    /** Destroys the activities that finished; the one that comes to the top again is resumed. */
    private boolean closeFinishedActivities() {
        boolean closed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Shown shown = stack.get(i);
            if (!shown.activity().isFinishing()) {
                continue;
            }
            shown.pause();
            shown.stop();
            shown.controller.destroy();
            stack.remove(i);
            closed = true;
        }
        if (closed && !stack.isEmpty()) {
            stack.get(stack.size() - 1).resume();
        }
        return closed;
    }

    /** An activity of the task and where it is in its life. */
    private static final class Shown {
        final ActivityController<? extends Activity> controller;
        boolean resumed;
        boolean stopped;

        Shown(ActivityController<? extends Activity> controller) {
            this.controller = controller;
        }

        Activity activity() {
            return controller.get();
        }

        void pause() {
            if (resumed) {
                controller.pause();
                resumed = false;
            }
        }

        void stop() {
            if (!stopped) {
                controller.stop();
                stopped = true;
            }
        }

        void resume() {
            if (stopped) {
                controller.restart().start();
                stopped = false;
            }
            if (!resumed) {
                controller.resume().visible();
                resumed = true;
            }
        }
    }

    private void startService(Intent intent) {
        ComponentName component = resolveService(intent);
        if (component == null) {
            System.out.println("host: no service on this device for " + intent);
            return;
        }
        ServiceController<? extends Service> c = services.get(component.getClassName());
        if (c == null) {
            c = Robolectric.buildService(classOf(component.getClassName(), Service.class), intent).create();
            services.put(component.getClassName(), c);
        }
        c.withIntent(intent).startCommand(0, ++startId);
    }

    private boolean stopService(String name) {
        ServiceController<? extends Service> c = services.remove(name);
        if (c != null) {
            c.destroy();
        }
        return c != null;
    }

    private ComponentName resolveService(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent();
        }
        ResolveInfo info = pm.resolveService(intent, 0);
        return info == null ? null : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    /** Fires every alarm whose time has come (by its own clock: wall time or time since boot). */
    private boolean fireDueAlarms() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        boolean fired = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            boolean wallClock = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
            long now = wallClock ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
            if (alarm.getTriggerAtMs() <= now) {
                alarms.fireAlarm(alarm);
                fired = true;
            }
        }
        return fired;
    }

    /** Sends one remote-control key (DPAD_UP, DPAD_CENTER or CENTER, BACK, …) to the focused window. */
    public void key(String name) {
        String upper = name.toUpperCase(Locale.ROOT);
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + (upper.equals("CENTER") ? "DPAD_CENTER" : upper));
        if (code == KeyEvent.KEYCODE_UNKNOWN) {
            throw new IllegalArgumentException("unknown key: " + name);
        }
        long time = SystemClock.uptimeMillis();
        dispatch(new KeyEvent(time, time, KeyEvent.ACTION_DOWN, code, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0,
                InputDevice.SOURCE_DPAD));
        dispatch(new KeyEvent(time, time + 50, KeyEvent.ACTION_UP, code, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0,
                InputDevice.SOURCE_DPAD));
        pump();
    }

    /** Types text as the on-screen keyboard does: into the focused text field, else as key presses. */
    public void type(String text) {
        View focus = focusedWindow() == null ? null : focusedWindow().findFocus();
        InputConnection input = focus != null && focus.onCheckIsTextEditor()
                ? focus.onCreateInputConnection(new EditorInfo()) : null;
        if (input != null) {
            input.commitText(text, 1);
        } else {
            for (KeyEvent event : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
                dispatch(event);
            }
        }
        pump();
    }

    /** The key goes through the window's input pipeline, so unhandled DPAD keys move the focus. */
    private void dispatch(KeyEvent event) {
        View window = focusedWindow();
        if (window == null) {
            return;
        }
        for (Shown shown : stack) { // Robolectric's Activity.getCurrentFocus reads a field the host must set
            if (shown.activity().getWindow().getDecorView() == window) {
                shadowOf(shown.activity()).setCurrentFocus(window.findFocus());
            }
        }
        ViewRootImpl root = window.getViewRootImpl();
        if (root != null) {
            root.dispatchInputEvent(event);
        } else {
            window.dispatchKeyEvent(event);
        }
        ShadowLooper.shadowMainLooper().idle();
    }

    /** The topmost shown window that takes keys (a dialog over its activity, say). */
    private View focusedWindow() {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            boolean focusable = !(window.getLayoutParams() instanceof WindowManager.LayoutParams)
                    || (((WindowManager.LayoutParams) window.getLayoutParams()).flags
                    & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0;
            if (window.isShown() && focusable) {
                return window;
            }
        }
        return null;
    }

    /** Takes the Wi-Fi down or brings it back, and tells the app as the system does (callbacks, broadcast). */
    public void network(boolean up) {
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        Network active = network.getActiveNetwork();
        shadowOf(network).setActiveNetworkInfo(up ? wifiInfo : null);
        Network changed = up ? network.getActiveNetwork() : active;
        if (changed != null && up != (active != null)) {
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(network).getNetworkCallbacks())) {
                if (up) {
                    callback.onAvailable(changed);
                } else {
                    callback.onLost(changed);
                }
            }
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        pump();
    }

    /**
     * The windows bottom first, as the window manager stacks them: an activity's own window below the
     * dialogs it shows, even when it is added after them (a dialog shown from onResume).
     */
    private static List<View> windows() {
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        for (int i = 0; i < windows.size(); i++) {
            if (!(windows.get(i).getLayoutParams() instanceof WindowManager.LayoutParams)) {
                continue;
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) windows.get(i).getLayoutParams();
            boolean activityWindow = params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION && params.token != null;
            for (int j = 0; j < i && activityWindow; j++) {
                if (windows.get(j).getLayoutParams() instanceof WindowManager.LayoutParams
                        && ((WindowManager.LayoutParams) windows.get(j).getLayoutParams()).token == params.token) {
                    windows.add(j, windows.remove(i));
                    break;
                }
            }
        }
        return windows;
    }

    /** Delivers a push message as the push service would: "fcm" to the messaging service, "adm" to the receiver. */
    public void push(String transport, JSONObject message) {
        Bundle extras = new Bundle();
        for (Iterator<String> keys = message.keys(); keys.hasNext(); ) {
            String key = keys.next();
            extras.putString(key, String.valueOf(message.opt(key)));
        }
        if (transport.equalsIgnoreCase("fcm")) {
            Intent intent = new Intent(FCM_EVENT).setPackage(app.getPackageName()).putExtras(extras);
            ComponentName component = resolveService(intent);
            if (component == null) {
                throw new IllegalStateException("the manifest declares no service for " + FCM_EVENT);
            }
            app.startService(intent.setComponent(component));
        } else if (transport.equalsIgnoreCase("adm")) {
            shadowApp.grantPermissions(ADM_SEND_PERMISSION); // the sender here stands for the ADM service
            app.sendBroadcast(new Intent(ADM_RECEIVE).setPackage(app.getPackageName()).putExtras(extras));
        } else {
            throw new IllegalArgumentException("push fcm|adm {json}, not " + transport);
        }
        pump();
    }

    /** Saves the screen (every shown window, bottom first, dimmed where a dialog asks) as OUT/NAME.png. */
    public Path shot(String name) throws IOException, InterruptedException {
        advance(FRAME.toMillis(), false); // what the next frame draws

        Point size = new Point();
        app.getSystemService(WindowManager.class).getDefaultDisplay().getRealSize(size);
        Bitmap screen = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.BLACK);
        for (View window : windows()) {
            if (!window.isShown()) {
                continue;
            }
            if (window.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
                }
            }
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        Path file = out.resolve((name.isEmpty() ? "screen" : name) + ".png");
        try (OutputStream png = Files.newOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        return file;
    }

    /** The activity on screen and the view that has the focus, e.g. "LoginActivity focus=editTextTVId". */
    public String describeScreen() {
        Activity top = top();
        if (top == null) {
            return "(no activity)";
        }
        View window = focusedWindow();
        View focus = window == null ? null : window.findFocus();
        String focusName = focus == null ? "none" : focus.getId() == View.NO_ID ? focus.getClass().getSimpleName()
                : app.getResources().getResourceEntryName(focus.getId())
                + (focus instanceof TextView ? " \"" + ((TextView) focus).getText() + "\"" : "");
        boolean dialog = window != null && window != top.getWindow().getDecorView();
        return top.getClass().getSimpleName() + (dialog ? " +dialog" : "") + " focus=" + focusName;
    }

    /** Prints the log lines written since the last "log" (of one tag, if given). */
    private void printLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (int i = logsShown; i < logs.size(); i++) {
            ShadowLog.LogItem item = logs.get(i);
            if (tag.isEmpty() || tag.equals(item.tag)) {
                System.out.println("VDIWEA".charAt(Math.max(0, Math.min(5, item.type - 2))) + "/" + item.tag + ": " + item.msg
                        + (item.throwable == null ? "" : "\n" + android.util.Log.getStackTraceString(item.throwable)));
            }
        }
        logsShown = logs.size();
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<? extends T> classOf(String name, Class<T> base) {
        try {
            return (Class<? extends T>) Class.forName(name).asSubclass(base);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no class " + name, e);
        }
    }
}
