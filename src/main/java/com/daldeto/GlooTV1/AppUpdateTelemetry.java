/*
 * Builds one JSON status event describing an update step and hands it to the status sender.
 * Command source, target version, name and id are read from AppUpdateManager's stored state at
 * send time.
 */
package com.daldeto.GlooTV1;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

final class AppUpdateTelemetry {
    private AppUpdateTelemetry() {
    }

    static void send(@NonNull Context context,
                     @NonNull String event,
                     @Nullable String reason) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("event", event);
            payload.put("commandType", "app_update");
            payload.put("commandSource", AppUpdateManager.getCommandSource(context));
            payload.put("targetVersionCode", AppUpdateManager.getTargetVersionCode(context));
            payload.put("targetVersionName", AppUpdateManager.getTargetVersionName(context));
            payload.put("buildFlavor", "thirdPartyAndroid");
            String commandId = AppUpdateManager.getCommandId(context);
            // The id and reason are included only when non-empty, so events from status-driven
            // updates carry no "commandId".
            if (!commandId.isEmpty()) payload.put("commandId", commandId);
            if (reason != null && !reason.isEmpty()) payload.put("reason", reason);
            TVStatusAPI.sendStatus(context.getApplicationContext(), payload);
        } catch (JSONException ignored) {
        }
    }
}
