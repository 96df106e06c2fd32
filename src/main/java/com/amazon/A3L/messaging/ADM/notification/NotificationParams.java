/*
 * Reads typed notification fields from a Bundle of push data whose values are all strings, with
 * notification keys prefixed "a3l.notification.". Failed or out-of-range parses log a warning and
 * return null, so callers can fall back to defaults. A field can also be localized through two
 * companion keys: "<key>_loc_key" names a string resource and "<key>_loc_args" holds a JSON array
 * of format arguments. The helpers build on each other: the typed getters read through getString,
 * and getLocalizedString combines getLocalizationResourceForKey with getLocalizationArgsForKey.
 * bundleWithNotificationParametersRemoved returns the remaining data without the prefixed keys.
 */
package com.amazon.A3L.messaging.ADM.notification;

import android.app.Notification;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.MissingFormatArgumentException;

import org.json.JSONArray;
import org.json.JSONException;

public class NotificationParams {
    private final Bundle mData;

    public NotificationParams(Bundle data) {
        mData = data;
    }

    /**
     * Returns true at the first prefixed key; an empty bundle gives false.
     */
    public static boolean isNotification(Bundle data) {
        for (String key : data.keySet()) {
            if (key.startsWith("a3l.notification.")) {
                return true;
            }
        }
        return false;
    }

    public String getString(String key) {
        return mData.getString(key);
    }

    /**
     * A literal value wins; localization is tried only when the key is missing or holds an empty
     * string.
     */
    public String getPossibleLocalizedString(Resources resources, String appPackage, String key) {
        String nonLocalizedVal = getString(key);
        if (!TextUtils.isEmpty(nonLocalizedVal)) {
            return nonLocalizedVal;
        }
        return getLocalizedString(resources, appPackage, key);
    }

    /**
     * Example: for key K with K_loc_key "greet" and K_loc_args "[\"5\"]", resource "greet" in
     * appPackage is formatted with "5". An identifier of 0 means no such resource and gives null,
     * as does a format argument the arguments cannot supply.
     */
    public String getLocalizedString(Resources resources, String appPackage, String key) {
        String locKey = getLocalizationResourceForKey(key);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int resId = resources.getIdentifier(locKey, "string", appPackage);
        if (resId == 0) {
            return null;
        }
        Object[] formatArgs = getLocalizationArgsForKey(key);
        if (formatArgs == null) {
            return resources.getString(resId);
        }
        try {
            return resources.getString(resId, formatArgs);
        } catch (MissingFormatArgumentException e) {
            Log.w("ADM", "Missing format argument for " + getUserFriendlyKey(key) + ":" + Arrays.toString(formatArgs) + ". Default value will be used");
            return null;
        }
    }

    public String getLocalizationResourceForKey(String key) {
        return getString(key + "_loc_key");
    }

    public Object[] getLocalizationArgsForKey(String key) {
        // A missing or malformed args string gives null, which tells getLocalizedString to use the
        // resource unformatted.
        JSONArray args = getJSONArray(key + "_loc_args");
        if (args == null) {
            return null;
        }
        String[] formatArgs = new String[args.length()];
        for (int idx = 0; idx < formatArgs.length; idx++) {
            // optString turns each element into text, so [1, true] becomes {"1", "true"}.
            formatArgs[idx] = args.optString(idx);
        }
        return formatArgs;
    }

    private static String getUserFriendlyKey(String key) {
        // Used only in log messages, e.g. "a3l.notification.title" becomes "title".
        return isNotificationKey(key) ? key.substring("a3l.notification.".length()) : key;
    }

    private static boolean isNotificationKey(String key) {
        return key.startsWith("a3l.notification.");
    }

    public JSONArray getJSONArray(String key) {
        String jsonString = getString(key);
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            return new JSONArray(jsonString);
        } catch (JSONException e) {
            Log.w("ADM", "Malformed json for key " + getUserFriendlyKey(key) + ":" + jsonString + ", falling back to default");
            return null;
        }
    }

    /**
     * Removes from a copy, so mData is left unchanged and is not modified while its key set is
     * being iterated; keys without the prefix are kept.
     */
    public Bundle bundleWithNotificationParametersRemoved() {
        Bundle bundle = new Bundle(mData);
        for (String key : mData.keySet()) {
            if (isNotificationKey(key)) {
                bundle.remove(key);
            }
        }

        return bundle;
    }


    /**
     * Missing, empty or unparsable text gives null; "12x" logs a warning and returns null.
     */
    public Long getLong(String key) {
        String longString = getString(key);
        if (!TextUtils.isEmpty(longString)) {
            try {
                return Long.parseLong(longString);
            } catch (NumberFormatException e) {
                Log.w("ADM", "Could not parse value of " + getUserFriendlyKey(key) + " into a long");
            }
        }
        return null;
    }

    public boolean getBoolean(String key) {
        String booleanString = getString(key);
        // True only for "true" in any letter case; a missing key reads as false.
        return Boolean.parseBoolean(booleanString);
    }


    public Integer getNotificationPriority() {
        // Valid values span Notification.PRIORITY_MIN to PRIORITY_MAX (-2 to 2), so 3 is logged
        // and dropped.
        Integer notificationPriority = getInteger("a3l.notification.notification_priority");

        if (notificationPriority == null) {
            return null;
        } else if (notificationPriority < Notification.PRIORITY_MIN
                || notificationPriority > Notification.PRIORITY_MAX) {
            Log.w("ADM", "notificationPriority is invalid" + notificationPriority
                    + ". Skipping setting notificationPriority.");
            return null;
        }

        return notificationPriority;
    }

    public Integer getInteger(String key) {
        String integerString = getString(key);
        if (!TextUtils.isEmpty(integerString)) {
            try {
                return Integer.parseInt(integerString);
            } catch (NumberFormatException e) {
                Log.w("ADM", "Could not parse value of " + getUserFriendlyKey(key) + " into an int");
            }
        }
        return null;
    }

    public Integer getVisibility() {
        // Valid values span VISIBILITY_SECRET to VISIBILITY_PUBLIC (-1 to 1).
        Integer visibility = getInteger("a3l.notification.visibility");

        if (visibility == null) {
            return null;
        } else if (visibility < Notification.VISIBILITY_SECRET
                || visibility > Notification.VISIBILITY_PUBLIC) {
            Log.w("ADM", "visibility is invalid" + visibility
                    + ". Skipping setting visibility.");
            return null;
        }
        return visibility;
    }

    public Integer getNotificationCount() {
        Integer notificationCount = getInteger("a3l.notification.notification_count");

        if (notificationCount == null) {
            return null;
        } else if (notificationCount < 0) {
            Log.w("ADM", "notificationCount is invalid" + notificationCount
                    + ". Skipping setting notificationCount.");
            return null;
        }

        return notificationCount;
    }

    public String[] getLocalizationArgs(String keyPrefix) {
        // Each element is already a String, so String.valueOf keeps it unchanged and only the
        // array type changes.
        Object[] objVal = getLocalizationArgsForKey(keyPrefix);
        if(objVal == null) {
            return null;
        }
        String[] stringVal = new String[objVal.length];
        for(int i = 0; i < objVal.length; ++i){
            stringVal[i] = String.valueOf(objVal[i]);
        }
        return stringVal;
    }
}
