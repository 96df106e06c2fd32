/*
 * Opens a web page fragment inside whichever host activity the handler was built with.
 * getFragmentManager picks the support fragment manager of a MainActivity or UnifiedPlayerActivity
 * context. openWebViewForReviews uses it to either point an already attached fragment tagged
 * "WebFragment" at a new URL or create and attach a new one. cleanup then drops the context and
 * any fragment this handler created.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class WebHandler {
    private static final String TAG = "ContentValues";
    private WebFragment webFragment;
    private Context context;

    public WebHandler(Context context) {
        this.context = context;
    }

    public void openWebViewForReviews(String assetUrl) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            Log.e(TAG, "Unable to get FragmentManager");
            return;
        }

        // The tag lookup is what keeps a single web fragment per host, so the same tag string must
        // be used when adding below.
        WebFragment existingWebFragment = (WebFragment) fragmentManager.findFragmentByTag("WebFragment");

        if (existingWebFragment != null) {
            // Reuse the existing fragment and just update its URL
            existingWebFragment.setAssetUrl(assetUrl);
            Log.d(TAG, "WebFragment content updated with asset URL: " + assetUrl);
        } else {
            // Only a newly created fragment is kept in the field; a reused one is not tracked, so
            // cleanup will not reach it.
            webFragment = WebFragment.newInstance(assetUrl);
            Log.d(TAG, "New WebFragment created with asset URL: " + assetUrl);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // In MainActivity the fragment is added on top of the nested container; otherwise the
            // host can only be UnifiedPlayerActivity, and the fragment replaces the main
            // container's content.
            if (context instanceof MainActivity) {
                transaction.add(R.id.nested_fragment_container, webFragment, "WebFragment");
            } else {
                transaction.replace(R.id.fragment_container, webFragment, "WebFragment");
            }
            // Both branches go on the back stack, so Back removes the web fragment again.
            transaction.addToBackStack(null);
            transaction.commit();
        }

        Log.d(TAG, "WebHandler openWebViewForReviews completed");
    }

    /**
     * Any other context type yields null, which makes openWebViewForReviews log and return without
     * showing anything.
     */
    private FragmentManager getFragmentManager() {
        if (context instanceof MainActivity) {
            return ((MainActivity) context).getSupportFragmentManager();
        } else if (context instanceof UnifiedPlayerActivity) {
            return ((UnifiedPlayerActivity) context).getSupportFragmentManager();
        } else {
            return null;
        }
    }

    public void cleanup() {
        // Clear references
        this.context = null;
        if (webFragment != null) {
            webFragment.cleanup();
            webFragment = null;
        }
    }
}
