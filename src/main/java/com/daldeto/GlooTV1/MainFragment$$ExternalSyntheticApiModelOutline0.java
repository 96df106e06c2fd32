/*
 * Static helpers wrapping three platform calls: building a Notification.Builder for a channel id,
 * creating a NotificationChannel, and registering a broadcast receiver on a FragmentActivity with
 * flags. The overloads differ only by parameter list, and the no-argument one does nothing.
 */
package com.daldeto.GlooTV1;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

public final class MainFragment$$ExternalSyntheticApiModelOutline0 {
    public static Notification.Builder m(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static NotificationChannel m(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static Intent m(FragmentActivity activity, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return activity.registerReceiver(receiver, filter, flags);
    }

    public static void m() {}
}
