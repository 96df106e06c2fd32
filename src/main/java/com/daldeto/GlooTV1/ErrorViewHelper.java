/*
 * Drives an error panel found inside a given root view. showError fills in the title and message,
 * wires the retry button, fades the panel in and puts focus on the button. Pressing retry fades
 * the panel out through hideError and then calls the supplied listener. showNetworkError and
 * showContentError are fixed-text shortcuts over showError.
 */
package com.daldeto.GlooTV1;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import io.heap.autocapture.capture.HeapInstrumentation;

public class ErrorViewHelper {
    public interface RetryListener {
        void onRetry();
    }

    private final View errorContainer;
    private final TextView errorTitle;
    private final TextView errorMessage;
    private final Button retryButton;

    /**
     * The four views are looked up once, so the root must contain all four ids before any show or
     * hide call.
     */
    public ErrorViewHelper(View rootView) {
        this.errorContainer = rootView.findViewById(R.id.error_container);
        this.errorTitle = rootView.findViewById(R.id.error_title);
        this.errorMessage = rootView.findViewById(R.id.error_message);
        this.retryButton = rootView.findViewById(R.id.retry_button);
    }

    public void showError(String title, String message, RetryListener retryListener) {
        HeapInstrumentation.suppress_android_widget_TextView_setText(errorTitle, title);
        HeapInstrumentation.suppress_android_widget_TextView_setText(errorMessage, message);

        // Each showError replaces the click listener, so only the latest retry callback fires. A
        // null listener just hides the panel.
        retryButton.setOnClickListener(v -> {
            HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v);
            hideError();
            if (retryListener != null) {
                retryListener.onRetry();
            }
        });

        errorContainer.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        errorContainer.startAnimation(fadeIn);

        // Focus moves to retry, so the button can be pressed without navigating to it first.
        retryButton.requestFocus();
    }

    public void showNetworkError(RetryListener retryListener) {
        showError("Network Error",
                "We couldn't connect to the server. Please check your internet connection and try again.",
                retryListener);
    }

    public void showContentError(RetryListener retryListener) {
        showError("Content Unavailable",
                "We couldn't load the content you requested. Please try again later.",
                retryListener);
    }

    /**
     * Visibility becomes GONE only when the 300 ms fade ends, so isErrorVisible still returns true
     * during the fade.
     */
    public void hideError() {
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(300);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                errorContainer.setVisibility(View.GONE);
            }
        });
        errorContainer.startAnimation(fadeOut);
    }

    public boolean isErrorVisible() {
        return errorContainer.getVisibility() == View.VISIBLE;
    }
}
