/*
 * Drives the app's sideload update flow end to end under Robolectric, against a stub backend
 * process started once per class. Each test stores an update command through AppUpdateManager,
 * starts the download as unique work and polls WorkManager until that work finishes. It then
 * checks the stored preferences, the cache file, any activity started and the requests the stub
 * recorded. Before each test the shadow connectivity reports validated Wi-Fi, WorkManager is
 * rebuilt for this test's application and the TV is marked paired; all of this must be in place
 * before runUpdate is called.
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
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.AfterClass;
import org.junit.Before;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import stub.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the update flow alone; the app's start would also start the SDK
public class AppUpdateDownloadWorkerTest {

    /**
     * The package file the stub serves for the valid update; its bytes give the size and SHA-256
     * that the command declares.
     */
    private static final Path UPDATE_FILE =
            Paths.get("stubs/backend/sample-data/media-host.example/updates/GlooTV1-2.apk");
    private static Process backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Serves from the sample data folder and writes its output under target; the one process
        // is shared by every test in the class.
        backend = BackendStub.launch(Paths.get("stubs/backend/sample-data"), Paths.get("target/update-test"));
    }

    @AfterClass
    public static void stopBackend() throws InterruptedException {
        backend.destroy();
        // Waiting after destroy makes sure the process has ended before anything else runs.
        backend.waitFor();
    }

    private Application app;

    @Before
    public void connectAndPair() {
        app = RuntimeEnvironment.getApplication();
        // The download waits for a connected, validated network; the TV is on Wi-Fi.
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // Active network info: connected, Wi-Fi, subtype 0, available.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to the active network, so a check for internet and
        // validation on that network succeeds.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
        // WorkManager for this test's application: the process-wide default would keep the first one's.
        Configuration config = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(
                app, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
        // Paired, so the status events go out.
        app.getSharedPreferences("MyClub", 0).edit().putString("tvId", "tv-100").commit();
    }

    @Test
    public void packageFailingValidationIsRefusedReportedAndNotInstalled() throws Exception {
        Map<String, String> command = new HashMap<>();
        command.put("commandId", "update-1");
        command.put("latestVersionCode", "999999");
        command.put("updateUrl", "https://media-host.example/img/logo.png");
        command.put("sha256", "0000000000000000000000000000000000000000000000000000000000000000");
        assertEquals(WorkInfo.State.FAILED, runUpdate(command));

        // A refused package leaves no ready path, no update file in the cache and no installer
        // activity behind.
        assertEquals("", app.getSharedPreferences("GlooAppPrefs", 0)
                .getString("app_update_ready_apk_path", ""));
        assertFalse(new File(app.getCacheDir(), "app_updates/update.apk").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Status reports reach the stub asynchronously, so the test polls its request log until
        // both the failure event and its sha256_mismatch reason appear.
        LoginActivityTest.runUntil(() -> {
            String requests = backendRequests();
            return requests.contains("APP_UPDATE_VALIDATION_FAILED") && requests.contains("sha256_mismatch");
        });
    }

    @Test
    public void validPackageIsRecordedAsReadyAndHandedToTheInstaller() throws Exception {
        byte[] served = Files.readAllBytes(UPDATE_FILE);
        File apk = new File(app.getCacheDir(), "app_updates/update.apk");
        // Robolectric's package manager reads an archive's manifest but not its signature (its jar
        // verifier lacks the native zip code), so the served APK's own package and version are
        // reported for the download, signed as the installed build is.
        PackageManager pm = app.getPackageManager();
        SigningInfo signer = new SigningInfo();
        shadowOf(signer).setSignatures(new Signature[] {new Signature(new byte[] {0x30, 0x01, 0x07})});
        // The installed package gets the same signer as the archive, so a signature comparison
        // between the two matches.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signer;
        PackageInfo archive = pm.getPackageArchiveInfo(UPDATE_FILE.toAbsolutePath().toString(), 0);
        archive.signingInfo = signer;
        // The archive info is registered under the path the download is written to, which is where
        // the package manager will be asked about it.
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        Map<String, String> command = new HashMap<>();
        command.put("commandId", "update-2");
        command.put("latestVersionCode", "2");
        command.put("updateUrl", "https://media-host.example/updates/GlooTV1-2.apk");
        command.put("sizeBytes", String.valueOf(served.length));
        // Lowercase hex of the SHA-256 digest of the served bytes, so the integrity check passes.
        command.put("sha256", HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(served)));
        assertEquals(WorkInfo.State.SUCCEEDED, runUpdate(command));

        SharedPreferences prefs = app.getSharedPreferences("GlooAppPrefs", 0);
        // Success records both where the validated APK sits and the version code it carries.
        assertEquals(apk.getAbsolutePath(), prefs.getString("app_update_ready_apk_path", ""));
        assertEquals(2, prefs.getInt("app_update_ready_version_code", 0));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only the read-permission bit is checked; other flags may be set as well.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The installer reads the APK through the manifest's FileProvider (res/xml/app_update_paths).
        assertEquals("content://com.daldeto.GlooTV1.fileprovider/app_update_cache/update.apk",
                install.getData().toString());
        // The APK stays in the cache after the handoff, since the installer reads it later through
        // the content URI.
        assertTrue(apk.isFile());
        LoginActivityTest.runUntil(() -> backendRequests().contains("APP_UPDATE_INSTALL_REQUESTED"));
    }

    /** Stores the command as the app_update handler does, starts the download and waits for its end. */
    private WorkInfo.State runUpdate(Map<String, String> command) throws Exception {
        // Each call must report success; a false here fails the test before any polling starts.
        assertTrue(AppUpdateManager.applyFromCommand(app, command, "sse"));
        assertTrue(AppUpdateManager.startSideloadUpdate(app));
        WorkManager workManager = WorkManager.getInstance(app);
        LoginActivityTest.runUntil(() -> {
            try {
                List<WorkInfo> infos = workManager
                        .getWorkInfosForUniqueWork("glootv-app-update-download").get();
                // The work counts as done once its first entry reaches any finished state, FAILED
                // included.
                return !infos.isEmpty() && infos.get(0).getState().isFinished();
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so a failure of the future is
                // rethrown as AssertionError, which ends the poll.
                throw new AssertionError(e);
            }
        });
        // Queries again after the loop rather than keeping the polled value, and returns the final
        // state of the first entry.
        return workManager.getWorkInfosForUniqueWork("glootv-app-update-download").get().get(0).getState();
    }

    private static String backendRequests() {
        try (InputStream in = new URL("https://tv-api.example/_stub/requests").openStream()) {
            // Returns the stub's whole request log as UTF-8 text. Tests search it with contains,
            // so any recorded request holding that text satisfies them.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
