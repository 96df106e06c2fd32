// Stand-in for com.amazon.A3L.messaging.A3LMessaging (A3L messaging library), which no registry
// serves. getToken() fetches this app's ADM registration id through the library's ADMRegistrar
// (registering first when there is none).
package com.amazon.A3L.messaging;

import android.content.Context;

import com.amazon.A3L.messaging.ADM.registration.ADMRegistrar;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class A3LMessaging {
    public static Task<String> getToken() {
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            context = null;
        }
        if (context == null) {
            TaskCompletionSource<String> failed = new TaskCompletionSource<>();
            failed.setException(new IllegalStateException("No application is running"));
            return failed.getTask();
        }
        return new ADMRegistrar().getToken(context);
    }
}
