package com.daldeto.GlooTV1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the update flow alone; the app's start would also start the SDK
public class AppUpdateDownloadWorkerTest {

    private static Process backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStub.launch(Paths.get("stubs/backend/sample-data"), Paths.get("target/update-test"));
    }

    @AfterClass
    public static void stopBackend() throws InterruptedException {
        backend.destroy();
        backend.waitFor();
    }

    @Test
    public void packageFailingValidationIsRefusedReportedAndNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The download waits for a connected, validated network; the TV is on Wi-Fi.
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        // Paired, so the status events go out.
        app.getSharedPreferences("MyClub", 0).edit().putString("tvId", "tv-100").commit();

        Map<String, String> command = new HashMap<>();
        command.put("commandId", "update-1");
        command.put("latestVersionCode", "999999");
        command.put("updateUrl", "https://media-host.example/img/logo.png");
        command.put("sha256", "0000000000000000000000000000000000000000000000000000000000000000");
        assertTrue(AppUpdateManager.applyFromCommand(app, command, "sse"));
        assertTrue(AppUpdateManager.startSideloadUpdate(app));

        WorkManager workManager = WorkManager.getInstance(app);
        LoginActivityTest.runUntil(() -> {
            try {
                List<WorkInfo> infos = workManager
                        .getWorkInfosForUniqueWork("glootv-app-update-download").get();
                return !infos.isEmpty() && infos.get(0).getState().isFinished();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(WorkInfo.State.FAILED, workManager
                .getWorkInfosForUniqueWork("glootv-app-update-download").get().get(0).getState());

        assertEquals("", app.getSharedPreferences("GlooAppPrefs", 0)
                .getString("app_update_ready_apk_path", ""));
        assertFalse(new File(app.getCacheDir(), "app_updates/update.apk").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
        LoginActivityTest.runUntil(() -> {
            String requests = backendRequests();
            return requests.contains("APP_UPDATE_VALIDATION_FAILED") && requests.contains("sha256_mismatch");
        });
    }

    private static String backendRequests() {
        try (InputStream in = new URL("https://tv-api.example/_stub/requests").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
