package com.daldeto.GlooTV1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldeto.GlooTV1.R;

import io.heap.autocapture.capture.HeapInstrumentation;

/**
 * LoadingStatusView displays a message banner about the loading state.
 */
public class LoadingStatusView extends LinearLayout {
    
    private TextView messageText;
    
    public LoadingStatusView(Context context) {
        super(context);
        initView(context);
    }
    
    public LoadingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public LoadingStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the banner's children are added to this LinearLayout and the
        // returned view is this view itself.
        View view = inflater.inflate(R.layout.loading_status_banner, this, true);
        messageText = view.findViewById(R.id.loading_status_message);
    }
    
    /**
     * Show the loading status banner with a message.
     * 
     * @param message The message to display
     */
    public void show(String message) {
        // Text is set before the banner becomes visible, so it never appears with the previous
        // message.
        HeapInstrumentation.suppress_android_widget_TextView_setText(messageText, message);
        setVisibility(View.VISIBLE);
    }
    
    /**
     * Update the message text while the banner is visible.
     * 
     * @param message The new message to display
     */
    public void updateMessage(String message) {
        HeapInstrumentation.suppress_android_widget_TextView_setText(messageText, message);
    }
    
    /**
     * Hide the loading status banner.
     */
    public void hide() {
        // GONE also removes the banner from layout, unlike INVISIBLE.
        setVisibility(View.GONE);
    }
}
