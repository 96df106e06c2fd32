/*
 * Keeps one display controller per widget id on top of the player's root layout, driven by single
 * JSON upserts and removals, full server snapshots, and connectivity broadcasts. Each input path
 * writes to the store first and only then rebuilds controllers, so the stored list and the
 * local-disable set are what survive a restart. Controllers are started only while the
 * connectivity policy does not ask for suspension. When the policy does ask for it, they are
 * destroyed rather than paused. The current playlist, current asset and paused flag are shared
 * state, handed to every controller when it starts and again whenever they change. init must run
 * first, because most methods do nothing or return false while context or store is null. After
 * destroy clears the context, widgetsShouldSuspend reports true, so nothing starts again.
 */
package com.daldeto.GlooTV1.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.FrameLayout;

import com.daldeto.GlooTV1.GlooResilienceTelemetry;
import com.daldeto.GlooTV1.GlooWidgetConnectivityPolicy;
import com.daldeto.GlooTV1.NetworkMonitor;
import com.daldeto.GlooTV1.widgets.renderers.MediaCarouselRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Manages all overlay widget lifecycle within the player.
 */
public class OverlayWidgetManager {

    private static final String TAG = "OverlayWidgetManager";

    /**
     * Every callback defaults to a no-op, so callers override only what they need. onWidgetFailed
     * can receive a null widgetId for snapshot-level failures or for JSON that could not be
     * parsed.
     */
    public interface Listener {
        default void onWidgetDisplayed(String widgetId) {}
        default void onWidgetDisabled(String widgetId) {}
        default void onWidgetFailed(String widgetId, String reason) {}
    }

    /**
     * A null context doubles as the "not initialized or already destroyed" state that guards most
     * methods.
     */
    private Context context;
    private FrameLayout root;
    private Listener listener;
    private OverlayWidgetStore store;
    /**
     * Keyed by widget id. Each start path first clears the existing entry: by removeController in
     * applyRawWidgetJson, or by destroyControllers in reconcile and restore.
     */
    private final Map<String, OverlayWidgetController> controllers = new HashMap<>();

    /**
     * Target ids are passed to each controller at start and again through updateTargets.
     */
    private String currentPlaylistId;
    private String currentAssetId;
    /**
     * Makes the offline telemetry count only once per offline period. It is reset when
     * connectivity is restored.
     */
    private boolean offlineSuspended;
    /**
     * Guards against registering or unregistering the receiver twice.
     */
    private boolean networkReceiverRegistered;
    /**
     * Remembered so that controllers created while paused are paused right after they start.
     */
    private boolean paused;

    /**
     * On every connectivity broadcast, re-evaluates the suspension policy, then either rebuilds
     * controllers from storage or tears them all down.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // Broadcasts that arrive after destroy has cleared the context are ignored.
            if (context == null) return;
            if (!widgetsShouldSuspend()) {
                offlineSuspended = false;
                Log.d(TAG, "Device connectivity restored; restoring persisted widgets");
                // Rebuilding from storage also starts widgets that were upserted while offline:
                // those were persisted but never started.
                restorePersistedControllers();
            } else {
                Log.d(TAG, "Device offline; suspending overlay widgets");
                suspendControllersForOffline();
            }
        }
    };

    /** Initialize with the player's root FrameLayout and listener. */
    public void init(Context ctx, FrameLayout root, Listener listener) {
        this.context = ctx;
        this.root = root;
        this.listener = listener;
        this.store = new OverlayWidgetStore(ctx);

        // Register renderers
        OverlayWidgetRegistry.getInstance().register(
                "media_carousel", new MediaCarouselRenderer());

        // The receiver is registered before the initial connectivity check. Starting offline still
        // goes through suspendControllersForOffline, so the telemetry is recorded.
        registerNetworkReceiver();

        if (!widgetsShouldSuspend()) {
            offlineSuspended = false;
            restorePersistedControllers();
        } else {
            Log.d(TAG, "Starting with widgets suspended because device is offline");
            suspendControllersForOffline();
        }
    }

    // ===================== applyRawWidgetJson =====================

    /**
     * Apply a widget upsert/remove from a raw JSON payload.
     */
    public boolean applyRawWidgetJson(String action, String widgetJson) {
        // Before init, or after destroy, this returns false without calling the listener.
        if (context == null || store == null) return false;
        String failedWidgetId = null;
        try {
            JSONObject obj = new JSONObject(widgetJson);
            String widgetId = obj.optString("id", "").trim();
            // The failure callback reports this id once parsing succeeds. If the JSON itself fails
            // to parse (for example "{bad"), the id is still null and onWidgetFailed gets null.
            failedWidgetId = widgetId;

            if ("remove".equals(action)) {
                if (widgetId.isEmpty()) {
                    throw new IllegalArgumentException("Widget id is required for remove");
                }
                // The removal is persisted before the controller is torn down. If the write fails,
                // the running controller stays and the failure is reported.
                if (!store.remove(widgetId)) {
                    throw new IllegalStateException("Widget removal was not persisted");
                }
                removeController(widgetId);
                return true;
            }
            if (!"upsert".equals(action)) {
                throw new IllegalArgumentException("Unsupported widget action: " + action);
            }

            OverlayWidgetConfig config = OverlayWidgetConfig.fromJson(obj);
            // Rejects, before anything is persisted, a type with no registered renderer or content
            // that yields no slides.
            if (rendererSlides(config).isEmpty()) {
                throw new IllegalArgumentException("Widget has no supported slides");
            }

            // Persist so it survives restarts
            if (!store.upsert(config)) {
                throw new IllegalStateException("Widget update was not persisted");
            }
            // Start/replace controller
            store.clearLocalDisable(config.id);
            // The local disable has just been cleared, so a server upsert re-enables a widget the
            // user disabled on this device. The old controller is always replaced.
            removeController(config.id);
            // Configs that are disabled, or that arrive while suspended, are stored but not
            // started. A later restore picks them up.
            if (config.enabled && !widgetsShouldSuspend()) {
                startController(config);
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Failed to apply widget JSON", e);
            if (listener != null) {
                listener.onWidgetFailed(failedWidgetId,
                        e.getMessage() == null ? "invalid_widget" : e.getMessage());
            }
            return false;
        }
    }

    // ===================== reconcile (server widget config) =====================

    /**
     * Reconcile the widget list from the server payload.
     */
    public boolean reconcile(JSONArray widgetsArray) {
        // Only the store is required here. startController does its own context and suspension
        // checks.
        if (store == null) return false;
        List<OverlayWidgetConfig> entries = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        try {
            // The whole snapshot is validated before anything is stored, so one bad entry rejects
            // all of it and leaves the stored list and controllers untouched. For example,
            // [{id:"a"},{id:"a"}] fails on the second entry. Non-object elements are skipped
            // silently.
            for (int i = 0; i < widgetsArray.length(); i++) {
                JSONObject obj = widgetsArray.optJSONObject(i);
                if (obj != null) {
                    OverlayWidgetConfig cfg = OverlayWidgetConfig.fromJson(obj);
                    if (!ids.add(cfg.id)) {
                        throw new IllegalArgumentException("Duplicate widget id: " + cfg.id);
                    }
                    if (rendererSlides(cfg).isEmpty()) {
                        throw new IllegalArgumentException("Widget " + cfg.id + " has no supported slides");
                    }
                    entries.add(cfg);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Rejected invalid widget snapshot", e);
            if (listener != null) {
                listener.onWidgetFailed(null, "invalid_server_snapshot");
            }
            return false;
        }
        // The save replaces the entire list, so widgets missing from the snapshot are dropped. The
        // local-disable set is separate and not touched, so a locally disabled widget stays off.
        if (!store.save(entries)) {
            if (listener != null) {
                listener.onWidgetFailed(null, "snapshot_persistence_failed");
            }
            return false;
        }

        // Tear down existing controllers and restart
        destroyControllers();

        // While suspended, the controller map stays empty after the teardown above until the
        // receiver restores it.
        if (!widgetsShouldSuspend()) {
            for (OverlayWidgetConfig cfg : entries) {
                if (cfg.enabled && !store.isLocallyDisabled(cfg.id)) {
                    startController(cfg);
                }
            }
        }
        return true;
    }

    // ===================== Target updates =====================

    public void onPlaylistChanged(String playlistId) {
        currentPlaylistId = playlistId;
        // The asset resets with the playlist, so controllers see the new playlist with no asset
        // until onAssetChanged is called.
        currentAssetId = null;
        updateTargets();
    }

    public void onAssetChanged(String assetId) {
        currentAssetId = assetId;
        updateTargets();
    }

    private void updateTargets() {
        for (OverlayWidgetController c : controllers.values()) {
            c.onTargetChanged(currentPlaylistId, currentAssetId);
        }
    }

    // ===================== Dismiss / disable =====================

    public boolean hasVisibleWidgets() {
        for (OverlayWidgetController c : controllers.values()) {
            if (c.isVisible()) return true;
        }
        return false;
    }

    /** Dismiss all visible widgets. Returns true if any were dismissed. */
    public boolean dismissVisible() {
        // Every controller is asked to dismiss, with no short-circuit. The result is true if at
        // least one dismissed.
        boolean any = false;
        for (OverlayWidgetController c : controllers.values()) {
            if (c.dismiss()) any = true;
        }
        return any;
    }

    /** Disable all visible widgets locally. */
    public boolean disableVisible() {
        if (store == null) return false;
        boolean any = false;
        // Ids are collected first because removeController mutates the map, which would break
        // iteration over entrySet.
        List<String> disabled = new ArrayList<>();
        for (Map.Entry<String, OverlayWidgetController> entry : controllers.entrySet()) {
            if (entry.getValue().isVisible()) {
                disabled.add(entry.getKey());
            }
        }
        for (String widgetId : disabled) {
            // A controller is removed only once its disable is persisted. Otherwise it keeps
            // running and a persistence failure is reported.
            if (store.disableLocally(widgetId)) {
                removeController(widgetId);
                any = true;
                if (listener != null) listener.onWidgetDisabled(widgetId);
            } else if (listener != null) {
                listener.onWidgetFailed(widgetId, "local_disable_persistence_failed");
            }
        }
        return any;
    }

    // ===================== Lifecycle =====================

    public void resume() {
        paused = false;
        // paused is cleared even while suspended, so controllers restored later are not paused.
        if (widgetsShouldSuspend()) return;
        for (OverlayWidgetController c : controllers.values()) {
            c.resume();
        }
    }

    public void pause() {
        // The flag is set before the loop, so controllers created later start paused too.
        paused = true;
        for (OverlayWidgetController c : controllers.values()) {
            c.pause();
        }
    }

    public void destroy() {
        // Unregistering needs the context, so it runs before the context is cleared. The store is
        // kept, but every entry point checks the context and stops.
        unregisterNetworkReceiver();
        destroyControllers();
        context = null;
        root = null;
        listener = null;
    }

    // ===================== Internal =====================

    private List<SlideModel> rendererSlides(OverlayWidgetConfig config) {
        // Returns an empty list when the type is unregistered or the content is null. Callers use
        // emptiness as the validity test.
        OverlayWidgetRenderer renderer = OverlayWidgetRegistry.getInstance().get(config.type);
        if (renderer == null || config.content == null) return new ArrayList<>();
        return renderer.buildSlides(config.content);
    }

    /**
     * A null context counts as suspended, so a destroyed or uninitialized manager never starts
     * controllers.
     */
    private boolean widgetsShouldSuspend() {
        return context == null
                || GlooWidgetConnectivityPolicy.shouldSuspend(NetworkMonitor.hasValidatedInternet(context));
    }

    private void restorePersistedControllers() {
        if (context == null || store == null || root == null || widgetsShouldSuspend()) return;
        // Tears everything down before reloading, so restoring twice cannot leave two controllers
        // for one id.
        destroyControllers();
        List<OverlayWidgetConfig> entries = store.load();
        for (OverlayWidgetConfig cfg : entries) {
            if (cfg.enabled && !store.isLocallyDisabled(cfg.id)) {
                startController(cfg);
            }
        }
    }

    private void suspendControllersForOffline() {
        // The suspension is recorded once per transition. Repeated offline broadcasts only repeat
        // the teardown.
        if (!offlineSuspended) {
            offlineSuspended = true;
            GlooResilienceTelemetry.recordWidgetOfflineSuspension();
        }
        destroyControllers();
    }

    private void destroyControllers() {
        // A copy is iterated, so the loop does not depend on the map staying unchanged while
        // controllers are destroyed.
        for (OverlayWidgetController c : new ArrayList<>(controllers.values())) {
            c.destroy();
        }
        controllers.clear();
    }

    private void registerNetworkReceiver() {
        if (context == null || networkReceiverRegistered) return;
        try {
            context.registerReceiver(networkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            networkReceiverRegistered = true;
        } catch (Exception e) {
            Log.w(TAG, "Unable to register widget connectivity receiver", e);
        }
    }

    private void unregisterNetworkReceiver() {
        if (context == null || !networkReceiverRegistered) return;
        try {
            context.unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            Log.w(TAG, "Unable to unregister widget connectivity receiver", e);
        } finally {
            // The flag is cleared even if unregistering threw, so destroy cannot retry forever.
            networkReceiverRegistered = false;
        }
    }

    private void startController(OverlayWidgetConfig config) {
        // The suspension is checked again here, because applyRawWidgetJson's own check and this
        // call can be separated by a failed store write or a connectivity change.
        if (context == null || root == null || widgetsShouldSuspend()) return;
        OverlayWidgetRenderer renderer = OverlayWidgetRegistry.getInstance().get(config.type);
        if (renderer == null) return;

        // The adapter reads the manager's listener at callback time. Once destroy has nulled it,
        // controller callbacks go nowhere.
        OverlayWidgetController ctrl = new OverlayWidgetController(context, root, config, renderer,
                new OverlayWidgetController.Listener() {
                    @Override
                    public void onDisplayed(String widgetId) {
                        if (listener != null) listener.onWidgetDisplayed(widgetId);
                    }
                    @Override
                    public void onFailed(String widgetId, String reason) {
                        if (listener != null) listener.onWidgetFailed(widgetId, reason);
                    }
                });
        // The controller is put in the map before start, so callbacks fired during start already
        // find it registered.
        controllers.put(config.id, ctrl);
        ctrl.start(currentPlaylistId, currentAssetId);
        // A controller created while paused is started, then paused at once.
        if (paused) ctrl.pause();
    }

    private void removeController(String widgetId) {
        // Unknown ids are a no-op.
        OverlayWidgetController ctrl = controllers.remove(widgetId);
        if (ctrl != null) ctrl.destroy();
    }
}
