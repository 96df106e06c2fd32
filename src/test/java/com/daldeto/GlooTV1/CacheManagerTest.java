/*
 * Checks that the cache config the stub backend serves for tv-100 reaches the asset cache. The
 * test starts the stub, reports a disk with half its blocks free, pairs the TV and creates a
 * CacheManager, then waits until the config fetch is recorded in preferences. Next it caches one
 * asset, waits for the file, and looks for the applied limit in the CacheManager log.
 */
package com.daldeto.GlooTV1;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stub.backend.BackendStub;

/** The TV's cache config from the backend stand-in's sample data, applied to the asset cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the cache alone; the app's start would also start the analytics SDK
public class CacheManagerTest {

    /**
     * Polls every 20 ms and idles the main looper each time so callbacks posted there run; fails
     * with "timed out" after 15 seconds.
     */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void cacheConfigIsFetchedAndSetsTheAssetCacheLimit() throws Exception {
        Process backend = BackendStub.launch(Paths.get("stubs/backend/sample-data"), Paths.get("target/test-backend"));
        try {
            Context app = RuntimeEnvironment.getApplication();
            ShadowStatFs.registerStats(app.getFilesDir(), 25_600_000, 12_800_000, 12_800_000); // 100 GB disk
            app.getSharedPreferences("MyClub", 0).edit().putString("tvId", "tv-100").commit();

            CacheManager cache = new CacheManager(app, "tv-100");
            // Waits for the per-TV fetch time key, which marks the config as fetched.
            runUntil(() -> app.getSharedPreferences("gloo_cache_config", 0).contains("fetched_at_tv-100"));
            cache.cacheAsset("https://media-host.example/img/slide-1.png", true);
            runUntil(() -> new File(app.getFilesDir(), "slide-1.png").exists());

            // The sample config caps the cache at 1 GB; the built-in default would allow 1500 MB.
            assertTrue(ShadowLog.getLogsForTag("CacheManager").stream()
                    .anyMatch(log -> log.msg.contains("Cache limit: 1073741824,")));
        } finally {
            // Destroyed in finally so a failing assertion does not leave the stub running.
            backend.destroy();
        }
    }
}
