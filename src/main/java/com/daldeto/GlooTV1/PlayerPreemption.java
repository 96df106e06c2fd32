package com.daldeto.GlooTV1;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * A playlist launch preempts every other player: standalone promo dialogs and the legacy player
 * activities close when PLAYER_PREEMPT is broadcast.
 */
final class PlayerPreemption {
    static final String ACTION_PLAYER_PREEMPT = "com.daldeto.GlooTV1.PLAYER_PREEMPT";

    private PlayerPreemption() {}

    static void preempt(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_PLAYER_PREEMPT));
    }

    /**
     * Finishes the activity on the next preempt. Pass the result to unregister when it is
     * destroyed.
     */
    static BroadcastReceiver registerFinisher(Activity activity) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        };
        LocalBroadcastManager.getInstance(activity)
                .registerReceiver(receiver, new IntentFilter(ACTION_PLAYER_PREEMPT));
        return receiver;
    }

    static void unregister(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
