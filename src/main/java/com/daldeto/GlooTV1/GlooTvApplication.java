/*
 * Application entry point that turns service-state changes and default-network changes into a UI
 * refresh of whichever activity is currently resumed. onCreate restores saved maintenance state,
 * registers this object as a store listener and lifecycle callback, and on API 24 and later
 * registers a network callback. Each refresh is posted to the main thread. It updates the browse
 * header, the resilience banner (shown only in UnifiedPlayerActivity) and the recovery overlay.
 */
package com.daldeto.GlooTV1;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class GlooTvApplication extends Application
    implements Application.ActivityLifecycleCallbacks,
        GlooServiceStateStore.Listener {

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private WeakReference<Activity> resumedActivity = new WeakReference<>(null);
  private ConnectivityManager.NetworkCallback networkCallback;

  @Override
  public void onCreate() {
    super.onCreate();
    GlooAnalytics.init(this);
    GlooAnalytics.identifyIfPaired(this);
    GlooMaintenanceStatePersistence.restoreIfFresh(this);
    GlooServiceStateStore.addListener(this);
    registerActivityLifecycleCallbacks(this);
    registerConnectivityObserver();
  }

  @Override
  public void onGlooServiceStateChanged(
      GlooServiceState state, String statusMessage) {
    // Runs on whatever thread published the change; only the UI work is posted to the main thread.
    GlooResilienceTelemetry.onServiceStateChanged(state);
    refreshCurrentActivity();
  }

  private void registerConnectivityObserver() {
    // registerDefaultNetworkCallback exists only from API 24, so older devices refresh only on
    // state changes and resumes.
    if (Build.VERSION.SDK_INT < 24) {
      return;
    }
    ConnectivityManager connectivityManager =
        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) {
      return;
    }
    networkCallback =
        new ConnectivityManager.NetworkCallback() {
          @Override
          public void onAvailable(Network network) {
            refreshCurrentActivity();
          }

          @Override
          public void onLost(Network network) {
            refreshCurrentActivity();
          }

          @Override
          public void onCapabilitiesChanged(
              Network network, NetworkCapabilities capabilities) {
            refreshCurrentActivity();
          }
        };
    connectivityManager.registerDefaultNetworkCallback(networkCallback);
  }

  private void refreshCurrentActivity() {
    // Store and network callbacks can arrive off the main thread, so posting keeps view work on
    // the main looper. The resumed activity is read again when the post runs, so an activity that
    // has since paused is skipped.
    mainHandler.post(
        () -> {
          Activity activity = resumedActivity.get();
          if (activity == null) {
            return;
          }
          GlooBrowseHeaderRenderer.refresh(activity);
          refreshPassiveResilienceUi(activity);
          GlooContentRecoveryOverlay.refresh(activity);
        });
  }

  /**
   * Non-player activities get the banner hidden, so it appears only in the player.
   */
  private void refreshPassiveResilienceUi(Activity activity) {
    if (activity instanceof UnifiedPlayerActivity) {
      GlooResilienceStatusBanner.refresh(activity);
      return;
    }
    GlooResilienceStatusBanner.hide(activity);
  }

  @Override
  public void onActivityResumed(Activity activity) {
    // A weak reference keeps the application from holding a finished activity in memory.
    resumedActivity = new WeakReference<>(activity);
    GlooBrowseHeaderRenderer.refresh(activity);
    refreshPassiveResilienceUi(activity);
    GlooContentRecoveryOverlay.refresh(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    // Compared by identity, so a pause that arrives after another activity has already resumed
    // does not clear the newer one.
    if (resumedActivity.get() == activity) {
      resumedActivity = new WeakReference<>(null);
    }
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    GlooResilienceStatusBanner.detach(activity);
    GlooContentRecoveryOverlay.dismiss(activity);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivityStarted(Activity activity) {}

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
