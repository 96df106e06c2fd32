// Stand-in for io.heap.autocapture.ViewAutocaptureSDK (the view autocapture module), which no
// registry serves. register() only logs that the module was asked for; it captures nothing.
package io.heap.autocapture;

import android.util.Log;

public class ViewAutocaptureSDK {
    public static void register() {
        Log.i("ViewAutocaptureSDK", "View autocapture registered");
    }
}
