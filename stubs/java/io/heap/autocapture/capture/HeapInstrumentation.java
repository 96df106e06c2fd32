// Stand-in for io.heap.autocapture.capture.HeapInstrumentation (the view autocapture module's
// hooks), which no registry serves. The setText hooks set the text exactly as the TextView.setText
// call they replaced did; the click hook records nothing.
package io.heap.autocapture.capture;

import android.view.View;
import android.widget.TextView;

public class HeapInstrumentation {
    public static void suppress_android_widget_TextView_setText(TextView textView, CharSequence text) {
        textView.setText(text);
    }

    public static void suppress_android_widget_TextView_setText(TextView textView, int resId) {
        textView.setText(resId);
    }

    public static void capture_android_view_View_OnClickListener_onClick(View view) {
    }
}
