package com.daldeto.GlooTV1;

import android.view.KeyEvent;

/**
 * Handles Left/Right DPAD navigation between playlist assets in UnifiedPlayerActivity.
 * Delegates to playNextAsset() / playPreviousAsset() on the activity.
 */
public class DpadNavigationHandler {

    private UnifiedPlayerActivity activity;

    public DpadNavigationHandler(UnifiedPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Processes a D-pad key-down event.
     * Left → play previous asset, Right → play next asset.
     *
     * @param keyCode  The Android KeyEvent key code.
     * @return true if the event was handled, false otherwise.
     */
    public boolean handleKeyDown(int keyCode) {
        // Only left and right are consumed. Returning false for every other key leaves it to the
        // caller's normal handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                activity.playNextAsset();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                activity.playPreviousAsset();
                return true;
            default:
                return false;
        }
    }
}
