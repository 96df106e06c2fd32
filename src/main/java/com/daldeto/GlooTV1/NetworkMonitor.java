/*
 * Tracks whether the device has working internet and reports each check to one listener on the
 * main thread. On API 23+ a network counts as usable only when the active network has both
 * INTERNET and VALIDATED capabilities; on older releases being connected is enough.
 * startMonitoring uses a default-network callback on API 24+ and otherwise polls every
 * CHECK_INTERVAL on the main looper, and stopMonitoring undoes either. The listener should be set
 * before startMonitoring, since the first check runs immediately and is dropped if no listener is
 * set.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkMonitor {
    private static final String TAG = "NetworkMonitor";
    /**
     * Poll period in ms, used only on the pre-API 24 path.
     */
    private static final int CHECK_INTERVAL = 5000; // 5 seconds

    private final Context context;
    private final ConnectivityManager connectivityManager;
    private NetworkStatusListener listener;
    /**
     * Main-looper handler that runs the polling Runnable; its callbacks are removed in
     * stopMonitoring.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // Modern API callback (Android 7.0+)
    private ConnectivityManager.NetworkCallback networkCallback;

    // Fallback periodic checking for older devices
    private final Runnable networkCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself after each check, so polling continues until stopMonitoring removes
            // it.
            notifyStatus();
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    public interface NetworkStatusListener {
        void onNetworkStatusChanged(boolean isConnected);
    }

    public NetworkMonitor(Context context) {
        // Keeping the application context means the monitor does not hold the passed Activity
        // alive.
        this.context = context.getApplicationContext();
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Log.d(TAG, "NetworkMonitor initialized");
    }

    public boolean isNetworkAvailable() {
        return hasValidatedInternet(context);
    }

    public static boolean hasValidatedInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        // An active network the system has not yet validated returns false here, even while
        // connected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            return capabilities != null
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }

        // Before API 23 only connection state is checked, with no proof that the internet is
        // reachable.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    // Checks the current status and notifies the listener
    public void checkAndUpdateInitialStatus() {
        // Unlike notifyStatus, this calls the listener directly on the calling thread.
        boolean isConnected = isNetworkAvailable();
        if (listener != null) {
            listener.onNetworkStatusChanged(isConnected);
        }
    }

    public void setNetworkStatusListener(NetworkStatusListener listener) {
        this.listener = listener;
    }

    public void startMonitoring() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Modern API (Android 7.0+) - Use NetworkCallback
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    Log.d(TAG, "Network available: " + network);
                    notifyStatus();
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    Log.d(TAG, "Network lost: " + network);
                    notifyStatus();
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    notifyStatus();
                }
            };

            // Callbacks registered without a Handler arrive off the main thread, which is why
            // notifyStatus posts to the main looper.
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
            // Check initial state
            notifyStatus();

        } else {
            // Fallback for older devices (Android 6.0 and below)
            handler.post(networkCheckRunnable);
        }
    }

    public void stopMonitoring() {
        if (networkCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // Failures from unregistering are logged rather than thrown, and clearing the
                // field makes a repeat call skip this block.
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
                Log.w(TAG, "Failed to unregister network callback", e);
            }
            networkCallback = null;
        }
        // Removing the Runnable does nothing when polling never started, so this runs on every API
        // level.
        handler.removeCallbacks(networkCheckRunnable);
    }

    private void notifyStatus() {
        // The check itself runs on the caller's thread; only the listener call is posted.
        boolean isConnected = isNetworkAvailable();
        if (listener != null) {
            // Ensure callback is on main thread
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onNetworkStatusChanged(isConnected)
            );
        }
    }

    private boolean hasInternetAccess() {
        HttpURLConnection connection = null;
        try {
            URL url = new URL("https://clients3.google.com/generate_204");
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setConnectTimeout(1500);
            connection.setReadTimeout(1500);
            connection.setInstanceFollowRedirects(false);
            connection.connect();
            return connection.getResponseCode() == 204;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
