/*
 * Shows a web asset in a WebView and reports one load result to an OnAssetLoadingListener: success
 * when a page finishes, or failure of a main-frame request. The URL comes from the fragment
 * arguments when the view is created, or later from setAssetUrl. Remote URLs (not starting with
 * "/") are skipped when the device lacks validated internet: notifyOfflineAsync stops loading and
 * posts a move to the activity's next asset, or an error to the listener. A connectivity receiver,
 * registered from onStart to onStop, repeats that check on every network change.
 * offlineAdvancePosted limits this to one skip per load and is reset whenever a new load starts or
 * a page finishes.
 */
package com.daldeto.GlooTV1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class WebFragment extends Fragment {
    private WebView webView;
    private ProgressBar progressBar;
    private OnAssetLoadingListener listener;
    private String assetUrl;
    /**
     * True once an offline skip has been posted for the current load, so repeated broadcasts or
     * navigations do not advance more than once.
     */
    private boolean offlineAdvancePosted;
    private boolean networkReceiverRegistered;

    private static final String ASSET_URL_KEY = "asset_url_key";
    /**
     * Runs on each connectivity change while the fragment is started and tests the URL currently
     * shown.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            if (shouldSkipForOffline(assetUrl)) {
                notifyOfflineAsync();
            }
        }
    };

    /**
     * The URL is kept in the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(ASSET_URL_KEY, url);
        fragment.setArguments(args);
        return fragment;
    }
    public void setAssetLoadListener(OnAssetLoadingListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        webView = view.findViewById(R.id.webView); // Initialize WebView!
        progressBar = view.findViewById(R.id.progressBar);
        String TAG = "ContentValues";
        Log.d(TAG, "WebFragment onCreateView - View created.");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An empty argument leaves any URL already set by setAssetUrl in place.
        String assetUrl = getArguments().getString(ASSET_URL_KEY, "");

        if (!assetUrl.isEmpty()) {
            this.assetUrl = assetUrl;
            String TAG = "ContentValues";
            Log.d(TAG, "WebFragment onViewCreated - Loading URL: " + assetUrl);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Enable WebViewClient opposed to letting a default web browser take control.
        webView.setWebChromeClient(new WebChromeClient());
        // This is the inner WebViewClient below, which routes navigations through the offline
        // check and reports results.
        webView.setWebViewClient(new WebViewClient());
        if (shouldSkipForOffline(this.assetUrl)) {
            notifyOfflineAsync();
            return;
        }
        // Cleared so a later drop in connectivity during this load can post its own skip.
        offlineAdvancePosted = false;
        webView.loadUrl(this.assetUrl);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is active only while the fragment is started.
        registerNetworkReceiver();
    }

    @Override
    public void onStop() {
        unregisterNetworkReceiver();
        super.onStop();
    }
    public void setAssetUrl(String assetUrl) {
        this.assetUrl = assetUrl;

        // Updating the arguments means a recreated view loads the new URL instead of the old one.
        Bundle args = getArguments();
        if (args != null) {
            args.putString(ASSET_URL_KEY, assetUrl);
        }

        if (shouldSkipForOffline(assetUrl)) {
            notifyOfflineAsync();
            return;
        }
        offlineAdvancePosted = false;

        // Before the view exists, nothing loads here; onViewCreated later reads the updated
        // arguments.
        if (webView != null) { // ✅ Check if WebView is initialized
            webView.loadUrl(assetUrl);
            String TAG = "ContentValues";
            Log.d(TAG, "setAssetUrl - WebFragment URL updated to: " + assetUrl);
        }
    }

    private boolean shouldSkipForOffline(String url) {
        Context context = getContext();
        return url != null
                && !url.isEmpty()
                && !url.startsWith("/")
                && context != null
                && !NetworkMonitor.hasValidatedInternet(context);
    }

    private void notifyOfflineAsync() {
        if (offlineAdvancePosted) {
            return;
        }
        offlineAdvancePosted = true;
        GlooResilienceTelemetry.recordOfflineAssetSkip("webview");
        Log.w("ContentValues", "Skipping network-only web asset while device is offline: " + assetUrl);
        // Prefers the activity's playNextAsset; the listener hears onAssetError only when the host
        // is not a UnifiedPlayerActivity.
        Runnable notifyRunnable = () -> {
            if (getActivity() instanceof UnifiedPlayerActivity) {
                ((UnifiedPlayerActivity) getActivity()).playNextAsset();
                return;
            }
            if (listener != null) {
                listener.onAssetError();
            }
        };
        // The runnable is posted to a view so it runs after the current callback returns. If
        // neither the WebView nor the root view exists, nothing is posted.
        if (webView != null) {
            webView.stopLoading();
            webView.post(notifyRunnable);
        } else if (getView() != null) {
            getView().post(notifyRunnable);
        }
    }

    private void registerNetworkReceiver() {
        Context context = getContext();
        if (context == null || networkReceiverRegistered) {
            return;
        }
        try {
            // If registration throws, the flag stays false, so unregister skips the call.
            context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            networkReceiverRegistered = true;
        } catch (Exception exception) {
            Log.w("ContentValues", "Unable to register web network receiver", exception);
        }
    }

    private void unregisterNetworkReceiver() {
        Context context = getContext();
        if (context == null || !networkReceiverRegistered) {
            return;
        }
        try {
            context.unregisterReceiver(networkReceiver);
        } catch (Exception exception) {
            Log.w("ContentValues", "Unable to unregister web network receiver", exception);
        } finally {
            // The flag is cleared even if unregistering throws, so onDestroy does not repeat the
            // call.
            networkReceiverRegistered = false;
        }
    }

    @Override
    public void onDestroy() {
        // onStop has normally unregistered already; the flag makes this a no-op then.
        unregisterNetworkReceiver();
        super.onDestroy();
        cleanup(); // Clean up WebView resources
    }

    // Override onPause and onResume to handle WebView lifecycle appropriately
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause(); // Pause WebView
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume(); // Resume WebView
        }
    }

    // Implement cleanup method inside the fragment
    void cleanup() {
        if (webView != null) {
            // Stop loading any content
            webView.stopLoading();

            // Clear history and cache
            webView.clearHistory();
            // Passing true also removes cached files on disk, not only the in-memory cache.
            webView.clearCache(true);

            // Load a blank page to break any JavaScript connections
            webView.loadUrl("about:blank");

            // Pause the WebView
            webView.onPause();

            // Remove all views and destroy WebView
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null; // Release reference
        }

        // Clear the listener to prevent memory leaks
        listener = null;
        progressBar = null;
        // Reset so a later view for this fragment can post an offline skip again.
        offlineAdvancePosted = false;
    }

    /**
     * Its name matches android.webkit.WebViewClient, so unqualified uses inside this fragment
     * refer to this subclass.
     */
    public class WebViewClient extends android.webkit.WebViewClient{
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.e("WebViewError", "Error loading page: " + error.getDescription());
            }
            // Only main-frame failures are reported; subresource errors are ignored. Clearing the
            // listener makes this a single report, so a later onPageFinished does not also call
            // onAssetLoaded.
            if (request.isForMainFrame() && listener != null) {
                listener.onAssetError();
                listener = null;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            String TAG = "ContentValues";
            Log.d(TAG, "onPageStarted - Page loading started for URL: " + url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String TAG = "ContentValues";
            Log.d(TAG, "shouldOverrideUrlLoading - Overriding URL loading: " + url);
            // Every navigation passes the offline check. Returning true stops the WebView's own
            // navigation; the explicit loadUrl performs it instead.
            if (shouldSkipForOffline(url)) {
                notifyOfflineAsync();
                return true;
            }
            offlineAdvancePosted = false;
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hide the progress bar once the page has loaded.
            progressBar.setVisibility(View.GONE);
            // A finished page ends the current load, so a later outage may post a new skip.
            offlineAdvancePosted = false;
            String TAG = "ContentValues";
            Log.d(TAG, "onPageFinished - Page loaded successfully: " + url);
            // The listener hears the result once and is then cleared.
            if (listener != null) {
                listener.onAssetLoaded();
                listener = null;
            }
        }
    }
}
