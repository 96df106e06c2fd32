/*
 * Shows a countdown between data-load retries and lets the user retry at once or switch to cached
 * data. Each startRetryCountdown call increments the attempt number, redraws the message every
 * second through a CountDownTimer, and on finish asks the MainFragment to fetch again unless it is
 * already loading or the attempt limit has been reached. When the fragment reports cached data, a
 * main-thread handler also schedules an automatic cache load after four seconds. Both buttons and
 * the automatic switch cancel the timer and the pending switch before acting. The fragment is
 * looked up again in MainActivity each time, so these actions do nothing when the view is hosted
 * elsewhere.
 */
package com.daldeto.GlooTV1.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldeto.GlooTV1.MainActivity;
import com.daldeto.GlooTV1.MainFragment;
import com.daldeto.GlooTV1.R;

import io.heap.autocapture.capture.HeapInstrumentation;

/**
 * RetryOverlayView displays a persistent overlay with countdown during retry attempts.
 * Includes Retry Now and Offline Mode buttons. Offline mode auto-selects after 4 seconds
 * when cached data is available.
 */
public class RetryOverlayView extends LinearLayout {
    private static final String TAG = "RetryOverlayView";
    /**
     * Runs independently of the retry delay: with a 10-second delay, the cache load fires after 4
     * seconds and cancels the countdown.
     */
    private static final int AUTO_OFFLINE_DELAY_MILLIS = 4000;
    
    private TextView messageText;
    private Button retryNowButton;
    private Button offlineModeButton;
    /**
     * Bound to the main looper, so the delayed offline runnable runs on the UI thread and can
     * touch the fragment and views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountDownTimer countDownTimer;
    private Runnable autoOfflineRunnable;
    /**
     * Counts calls to startRetryCountdown; starts over once a call finds maxRetries reached.
     */
    private int retryCount = 0;
    /**
     * Both are overwritten on every startRetryCountdown call, so onFinish compares against the
     * most recent limit.
     */
    private int maxRetries;
    private int retryDelayMillis;
    
    public RetryOverlayView(Context context) {
        super(context);
        initView(context);
    }
    
    public RetryOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public RetryOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.retry_overlay, this, true);
        messageText = view.findViewById(R.id.message_text);
        retryNowButton = view.findViewById(R.id.retry_now_button);
        offlineModeButton = view.findViewById(R.id.offline_mode_button);
        // Listeners are attached once, at inflation; they look up the fragment only when clicked.
        setupButtonActions();
    }
    
    /**
     * Start countdown with retry count information.
     * @param maxRetries Maximum number of retry attempts
     * @param retryDelayMillis Delay between retries in milliseconds
     */
    public void startRetryCountdown(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
        // With maxRetries 3, successive calls show attempts 1, 2 and 3; the fourth call finds 3 >=
        // 3, resets to 0 and shows attempt 1 again.
        if (this.retryCount >= maxRetries) {
            this.retryCount = 0;
        }
        this.retryCount++;
        // Integer division truncates, so a 2500 ms delay first shows 2 seconds.
        int retrySeconds = retryDelayMillis / 1000;
        // Update message with retry count
        updateMessageText(retrySeconds);
        updateOfflineEligibility();
        scheduleAutoOfflineMode();
        
        // The previous timer is cancelled so that two timers do not both update the text and
        // trigger a fetch.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(retryDelayMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds are truncated to whole seconds, so 4999 ms shows as 4.
                int seconds = (int) (millisUntilFinished / 1000);
                updateMessageText(seconds);
            }
            
            @Override
            public void onFinish() {
                // Trigger retry by calling fetchDataFromServer on the activity's fragment
                if (getContext() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getContext();
                    MainFragment fragment = (MainFragment) activity.getSupportFragmentManager()
                            .findFragmentById(R.id.nested_fragment_container);
                    if (fragment != null) {
                        // An in-progress load is left to finish; no second fetch is started.
                        if (fragment.isDataLoading) {
                            return;
                        }
                        // On the final attempt (retryCount equal to maxRetries) the countdown ends
                        // without fetching; with a limit of 3, the third countdown triggers
                        // nothing.
                        if (retryCount < maxRetries) {
                            fragment.fetchDataFromServer();
                        }
                    }
                }
            }
        };
        countDownTimer.start();
    }
    
    /**
     * Update the message text with retry count and countdown.
     */
    private void updateMessageText(int seconds) {
        // For example, the second attempt with five seconds left reads "Retrying attempt 2 in 5
        // seconds...".
        String message = "Retrying attempt " + retryCount + " in " + seconds + " seconds...";
        HeapInstrumentation.suppress_android_widget_TextView_setText(messageText, message);
    }
    
    /**
     * Cancel the countdown timer and the pending automatic offline switch.
     */
    public void cancelRetryCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The runnable reference is cleared here, but the timer reference is kept, and the next
        // start call cancels it again.
        if (autoOfflineRunnable != null) {
            handler.removeCallbacks(autoOfflineRunnable);
            autoOfflineRunnable = null;
        }
    }
    
    /**
     * Set up button click listeners.
     */
    private void setupButtonActions() {
        // Retry Now button - trigger immediate retry
        retryNowButton.setOnClickListener(v -> {
            HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v);
            MainFragment fragment = getMainFragment();
            if (fragment != null) {
                // Both timers are cancelled first so that a countdown finish or an automatic
                // offline switch cannot run after the user's choice.
                cancelRetryCountdown();
                try {
                    fragment.refreshData();
                } catch (Exception e) {
                    Log.e(TAG, "Failed to refresh data from retry overlay", e);
                }
            }
        });
        
        // Offline Mode button - load from cache immediately
        offlineModeButton.setOnClickListener(v -> {
            HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v);
            MainFragment fragment = getMainFragment();
            if (fragment != null) {
                cancelRetryCountdown();
                fragment.loadDataFromCacheIfAvailable();
            }
        });
    }
    
    private void updateOfflineEligibility() {
        MainFragment fragment = getMainFragment();
        // The button is disabled and drawn at half opacity when there is no fragment or no cache;
        // this is recomputed on every start call.
        boolean hasCache = fragment != null && fragment.hasCachedData();
        offlineModeButton.setEnabled(hasCache);
        offlineModeButton.setAlpha(hasCache ? 1.0f : 0.5f);
    }
    
    private void scheduleAutoOfflineMode() {
        // Removing the earlier runnable keeps at most one automatic switch pending, even when no
        // new one is scheduled below.
        if (autoOfflineRunnable != null) {
            handler.removeCallbacks(autoOfflineRunnable);
        }
        MainFragment fragment = getMainFragment();
        if (fragment == null || !fragment.hasCachedData()) {
            return;
        }
        autoOfflineRunnable = () -> {
            MainFragment mainFragment = getMainFragment();
            // Rechecks the fragment and cache when it runs, because either may have changed during
            // the four-second delay.
            if (mainFragment != null && mainFragment.hasCachedData()) {
                cancelRetryCountdown();
                mainFragment.loadDataFromCacheIfAvailable();
            }
        };
        handler.postDelayed(autoOfflineRunnable, AUTO_OFFLINE_DELAY_MILLIS);
    }
    
    private MainFragment getMainFragment() {
        // Returns null when the context is not MainActivity or when the container holds no
        // fragment, and callers treat null as "do nothing".
        if (getContext() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getContext();
            return (MainFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.nested_fragment_container);
        }
        return null;
    }

}
