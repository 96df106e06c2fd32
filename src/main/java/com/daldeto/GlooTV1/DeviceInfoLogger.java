/*
 * Gathers device, app, network, power, storage and playback details into JSON objects for
 * reporting. logDeviceInfoAndSendJSON reads the synchronous values first, waits for the
 * asynchronous ISP lookup, then builds one payload with createDeviceInfoJSON and sends it with an
 * HTTP PUT to a path built from the club and TV ids. collectAppStateData fills an app-state object
 * synchronously, then chains getNetworkStatus and measureInternetSpeed before handing the finished
 * object to its listener. Every member is static and no mutable state is shared; each OkHttp
 * request builds its own OkHttpClient. Results arrive through the nested listener interfaces,
 * mostly on OkHttp or worker threads rather than the caller's thread.
 */
package com.daldeto.GlooTV1;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoLogger {

    /**
     * Log tag used by every message in this class.
     */
    private static final String TAG = "DeviceInfoLogger";

    // Callback interfaces
    public interface ISPNameListener {
        /**
         * Receives text formatted as "isp (publicIP)", called on an OkHttp callback thread.
         */
        void onISPNameRetrieved(String ispInfo);
        /**
         * Receives a readable message for a network failure, a non-2xx status or an unparsable
         * body.
         */
        void onISPNameError(String error);
    }

    public interface SpeedTestListener {
        /**
         * Called on the worker thread started by measureInternetSpeed, with throughput in megabits
         * per second computed using 1024*1024 bits per megabit.
         */
        void onSpeedTestComplete(double speedMbps);
        /**
         * Receives either "HTTP response code: N" or the IOException message.
         */
        void onSpeedTestFailed(String error);
    }

    public interface NetworkStatusListener {
        /**
         * May be called on the caller's thread when there is no network, or later on the
         * speed-test thread when there is one.
         */
        void onNetworkStatusReady(JSONObject networkStatus);
        /**
         * Receives the exception message, which can be null for some exceptions.
         */
        void onNetworkStatusFailed(String error);
    }

    public interface AppStateDataListener {
        /**
         * Receives the assembled app-state object; its networkStatus entry may be an object or a
         * failure string.
         */
        void onAppStateDataReady(JSONObject appStateData);
        /**
         * Called only when a JSON put fails, not when a sub-probe fails.
         */
        void onAppStateDataFailed(String error);
    }

    /**
     * Both ids must be non-null and contain a non-whitespace character; for example "  " trims to
     * empty and counts as missing.
     */
    static boolean hasDeviceIds(String clubId, String tvId) {
        return clubId != null && !clubId.trim().isEmpty()
                && tvId != null && !tvId.trim().isEmpty();
    }

    /**
     * Fire-and-forget upload: returns as soon as the ISP lookup is queued, and the PUT is issued
     * later from that lookup's callback, whether it succeeds or fails.
     */
    public static void logDeviceInfoAndSendJSON(Context context, String clubId, String tvId) {
        // Without both ids there is no target path for the PUT, so nothing is collected or sent.
        if (!hasDeviceIds(clubId, tvId)) {
            Log.d(TAG, "Skipping device info send while unpaired");
            return;
        }
        // Collect device information
        final String deviceModel = Build.MODEL;
        final String deviceManufacturer = Build.MANUFACTURER;
        final String osVersion = Build.VERSION.RELEASE;

        // Get app version information
        String tempVersionName = "";
        // Defaults stay "" and 0 if the package lookup fails, and those defaults are what get
        // sent.
        int tempVersionCode = 0;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            tempVersionName = packageInfo.versionName;
            tempVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Copied into final locals because the anonymous listener below can only capture
        // effectively final variables.
        final String appVersionName = tempVersionName;
        final int appVersionCode = tempVersionCode;

        // Get screen resolution
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Uses the resource display metrics, for example 1920 and 1080 give "1920x1080"; this can
        // differ from getDisplayInfo, which reads the default display.
        final String screenResolution = displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;

        // Determine network, link speed, and IP address
        String tempNetworkType = "Unknown";
        String tempLinkSpeedDescription = "Unknown";
        // Looked up here but not placed in the payload; the sent payload carries the public
        // address from the ISP lookup instead.
        String ipAddress = getIPAddress();

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Requires a fully connected network; a network that is only connecting leaves both values
        // at "Unknown", unlike getNetworkStatus, which accepts connecting.
        if (networkInfo != null && networkInfo.isConnected()) {
            tempNetworkType = getNetworkTypeName(networkInfo.getType());
            tempLinkSpeedDescription = getLinkSpeedDescription(networkInfo.getSubtype());
        }

        final String networkType = tempNetworkType;
        final String linkSpeedDescription = tempLinkSpeedDescription;

        // Retrieve storage usage information
        final JSONObject storageInfo = getStorageInfo(context);

        // Get ISP Name asynchronously
        getISPName(context, new ISPNameListener() {
            // Runs on an OkHttp thread, so createDeviceInfoJSON and its probes execute off the
            // caller's thread.
            @Override
            public void onISPNameRetrieved(String ispName) {
                // Create JSON object containing device information
                JSONObject deviceInfoJSON = createDeviceInfoJSON(
                    deviceModel, deviceManufacturer, osVersion, appVersionName, appVersionCode,
                    screenResolution, networkType, linkSpeedDescription, ispName, storageInfo, context
                );

                // Send JSON object to the server
                sendDeviceInfoJSON(clubId, tvId, deviceInfoJSON);
            }

            // A failed lookup still sends the payload, with ispName set to "Unknown".
            @Override
            public void onISPNameError(String error) {
                // Log or handle the error

                Log.e(TAG, "Failed to retrieve ISP Name: " + error);

                // Use a default value
                JSONObject deviceInfoJSON = createDeviceInfoJSON(
                    deviceModel, deviceManufacturer, osVersion, appVersionName, appVersionCode,
                    screenResolution, networkType, linkSpeedDescription, "Unknown", storageInfo, context
                );

                // Send JSON object to the server
                sendDeviceInfoJSON(clubId, tvId, deviceInfoJSON);
            }
        });
    }

    // Looks up the ISP name and public IP
     public static void getISPName(Context context, final ISPNameListener listener) {
        // Use OkHttpClient for asynchronous request
        OkHttpClient client = new OkHttpClient();

        // Create request to get ISP information
        Request request = new Request.Builder()
            .url("http://ip-api.com/json/")
            .build();

        // Asynchronous request handling
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            // Transport failures such as DNS or timeout land here; the message is passed on
            // prefixed for the listener.
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "Error in API request: " + e.getMessage());
                listener.onISPNameError("Failed to retrieve ISP name: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx responses are parsed; any other status closes the response and reports
                // the numeric code.
                if (response.isSuccessful()) {
                    String responseBody = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        // getString throws JSONException when "isp" or "query" is absent, which
                        // routes to onISPNameError rather than returning a partial value.
                        String ispName = jsonObject.getString("isp");
                        String publicIP = jsonObject.getString("query");

                        // Log ISP and IP information
                        Log.d(TAG, "ISP Name: " + ispName);
                        Log.d(TAG, "Public IP: " + publicIP);

                        // Combine ISP and IP information
                        String combinedInfo = ispName + " (" + publicIP + ")";

                        // Return combined info to listener
                        listener.onISPNameRetrieved(combinedInfo);
                    } catch (JSONException e) {
                        listener.onISPNameError("Failed to parse response: " + e.getMessage());
                    }
                } else {
                    // The status code is read after close; OkHttp keeps the status line, so only
                    // the body is released.
                    response.close();
                    listener.onISPNameError("HTTP request failed with code: " + response.code());
                }
            }
        });
    }


    /**
     * Builds the payload in a fixed order and also calls the power, resource, audio and asset
     * probes here, so those reflect the moment the ISP callback fires, not when collection
     * started.
     */
    private static JSONObject createDeviceInfoJSON(String deviceModel, String deviceManufacturer, String osVersion,
                                                   String appVersionName, int appVersionCode, String screenResolution,
                                                   String networkType, String linkSpeedDescription, String ispName,
                                                   JSONObject storageInfo, Context context) {
        // If any put throws, the remaining fields are skipped and the partially filled object is
        // still returned and sent.
        JSONObject deviceInfoJSON = new JSONObject();

        try {
            // Add basic device information
            deviceInfoJSON.put("deviceModel", deviceModel);
            deviceInfoJSON.put("deviceManufacturer", deviceManufacturer);
            deviceInfoJSON.put("osVersion", osVersion);
            // Evaluated at build time rather than passed in, so it needs the captured context.
            deviceInfoJSON.put("hdmiCecAvailable", isHdmiCecAvailable(context));


            // Add app version information
            deviceInfoJSON.put("appVersionName", appVersionName);
            deviceInfoJSON.put("appVersionCode", appVersionCode);

            // Add screen resolution
            deviceInfoJSON.put("screenResolution", screenResolution);

            // Add network and speed information
            deviceInfoJSON.put("networkType", networkType);
            deviceInfoJSON.put("connectionSpeed", linkSpeedDescription);
            deviceInfoJSON.put("ispName", ispName);

            // Add storage information
            deviceInfoJSON.put("storage", storageInfo);


            // Add power, resource, audio and playback details
            deviceInfoJSON.put("powerSource", getPowerSource(context));
            deviceInfoJSON.put("batteryLevel", getBatteryLevel(context));

            deviceInfoJSON.put("systemResources", getSystemResources(context));

            deviceInfoJSON.put("audioStatus", getAudioStatus(context));

            // Carries fixed literal values with a startTime equal to the current time in
            // milliseconds when the payload is built.
            deviceInfoJSON.put("currentlyPlayingAsset", getCurrentlyPlayingAsset());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The full serialized payload is written to the debug log before returning.
        String jsonPayload = deviceInfoJSON.toString();
        Log.d(TAG, "deviceInfoJSON: " + jsonPayload);
        return deviceInfoJSON;
    }


    /**
     * Sends the payload as the whole request body with PUT, so the server receives the complete
     * device record each time.
     */
    private static void sendDeviceInfoJSON(String clubId, String tvId, JSONObject deviceInfoJSON) {
        // The ids are concatenated without URL encoding, so they are expected to contain only
        // path-safe characters.
        String apiUrl = "https://club-service.example/e/" + clubId + "/tvs/" + tvId;

        // Convert JSONObject to String
        String jsonPayload = deviceInfoJSON.toString();

        // Prepare media type and request body
        MediaType JSON = MediaType.parse("application/json");
        OkHttpClient client = new OkHttpClient();
        // OkHttp 4 argument order: content string first, then media type.
        RequestBody body = RequestBody.create(jsonPayload, JSON);

        // Build the PUT request
        Request request = new Request.Builder()
            .url(apiUrl)  // API URL

            .put(body)
            .build();


        // Execute the request asynchronously
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Handle failure
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is closed first because only the status is inspected; isSuccessful
                // means a 2xx code.
                response.close();
                // Handle success or failure
                if (response.isSuccessful()) {
                    // Log success
                    Log.d(TAG, "DeviceInfo JSON sent successfully");
                } else {
                    // Log failure
                    Log.e(TAG, "Failed to send DeviceInfo JSON: " + response.code());
                }
            }
        });
    }


    /**
     * Chooses between two checks by manufacturer; any unexpected exception or a null context
     * yields false.
     */
    public static boolean isHdmiCecAvailable(Context context) {
        if (context == null) {
            Log.d(TAG, "Context is null, cannot check HDMI-CEC availability");
            return false;
        }

        try {
            // Check if we're on Amazon Fire OS
            if (isAmazonFireOS()) {
                // On a matching manufacturer only the package check runs, and the standard feature
                // check is never consulted.
                return isAmazonFireTVCecAvailable(context);
            }

            // Standard Android CEC detection
            return isAndroidCecAvailable(context);
        } catch (Exception e) {
            Log.e(TAG, "Unexpected error checking HDMI-CEC availability", e);
            return false;
        }
    }

    /**
     * Compares Build.MANUFACTURER to the literal without regard to case, so "AMAZON" and "amazon"
     * both match.
     */
    private static boolean isAmazonFireOS() {
        try {
            return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
        } catch (Exception e) {
            Log.e(TAG, "Error checking for Amazon Fire OS", e);
            return false;
        }
    }

    /**
     * Availability here means only that the named package is installed; getPackageInfo throws
     * NameNotFoundException otherwise, which is caught and gives false.
     */
    private static boolean isAmazonFireTVCecAvailable(Context context) {
        try {
            // Amazon Fire TV HDMI-CEC package
            context.getPackageManager().getPackageInfo("com.amazon.tv.devicecontrol", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            Log.d(TAG, "Amazon Fire TV Device Control package not found or error occurred", e);
            return false;
        }
    }

    /**
     * Returns true when the CEC feature is declared; otherwise it falls back to TV-type features,
     * so a device declaring leanback or television without the CEC feature still reports true.
     */
    private static boolean isAndroidCecAvailable(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();

            boolean hasCecFeature = hasSystemFeatureSafely(packageManager, "android.hardware.hdmi.cec");

            // If dedicated CEC feature not available, check device type
            if (!hasCecFeature) {
                // Check for Android TV features
                return hasSystemFeatureSafely(packageManager, "android.software.leanback") ||
                       hasSystemFeatureSafely(packageManager, "android.hardware.type.television");
            }

            return true;
        } catch (Exception e) {
            Log.e(TAG, "Error checking Android CEC availability", e);
            return false;
        }
    }

    /**
     * Wraps hasSystemFeature so one failing query becomes false instead of aborting the
     * surrounding check.
     */
    private static boolean hasSystemFeatureSafely(PackageManager packageManager, String featureName) {
        try {
            return packageManager.hasSystemFeature(featureName);
        } catch (Exception e) {
            Log.e(TAG, "Error checking for system feature: " + featureName, e);
            return false;
        }
    }

    /**
     * Maps the caller-supplied player flag to "ACTIVE" or "IDLE"; no device query is made.
     */
    public static String getDeviceState(boolean isPlayerActive) {
        return isPlayerActive ? "ACTIVE" : "IDLE";
    }

    /**
     * getMyMemoryState fills the importance of the calling process; only exactly
     * IMPORTANCE_FOREGROUND gives "FOREGROUND", so visible or service-level importance reports
     * "BACKGROUND".
     */
    public static String getAppState(Context context) {
        try {
            ActivityManager.RunningAppProcessInfo appProcessInfo =
                new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(appProcessInfo);

            return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                ? "FOREGROUND"
                : "BACKGROUND";
        } catch (Exception e) {
            Log.e(TAG, "Error getting app state", e);
            return "UNKNOWN";
        }
    }

    /**
     * Uses PowerManager.isInteractive; an error returns false, which is indistinguishable from the
     * screen being off.
     */
    public static boolean isScreenOn(Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return powerManager.isInteractive();
        } catch (Exception e) {
            Log.e(TAG, "Error getting screen state", e);
            return false;
        }
    }

    /**
     * Registering a null receiver for the sticky battery intent returns its last value without
     * keeping a registration.
     */
    public static String getPowerSource(Context context) {
        try {
            Intent batteryIntent = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            int plugged = -1;
            if (batteryIntent != null) {
                plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            }

            // Only AC power maps to "AC"; USB, wireless, unplugged or a missing intent all report
            // "BATTERY".
            return (plugged == BatteryManager.BATTERY_PLUGGED_AC) ? "AC" : "BATTERY";
        } catch (Exception e) {
            Log.e(TAG, "Error getting power source", e);
            return "UNKNOWN";
        }
    }

    /**
     * Returns a whole percentage, or -1 when the intent or either extra is missing or an error
     * occurs.
     */
    public static int getBatteryLevel(Context context) {
        try {
            Intent batteryIntent = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            if (batteryIntent == null) return -1;

            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            // Float division avoids integer truncation to zero; for example level 45 and scale 60
            // give 0.75, then 75 after the int cast.
            return (level != -1 && scale != -1) ? (int)((level / (float)scale) * 100) : -1;
        } catch (Exception e) {
            Log.e(TAG, "Error getting battery level", e);
            return -1;
        }
    }

    /**
     * Builds a new object on each call with fixed literal fields, playbackPosition 0 and the
     * current epoch milliseconds as startTime.
     */
    public static JSONObject getCurrentlyPlayingAsset() {
        JSONObject assetInfo = new JSONObject();
        try {
            // Add placeholder asset information
            assetInfo.put("assetId", "placeholder");
            assetInfo.put("assetType", "placeholder");
            assetInfo.put("playbackPosition", 0);
            assetInfo.put("startTime", System.currentTimeMillis());
        } catch (JSONException e) {
            Log.e(TAG, "Error creating currently playing asset JSON", e);
        }
        return assetInfo;
    }

    /**
     * The listener is called exactly once per path: immediately when disconnected, or after the
     * speed test finishes when connected.
     */
    public static void getNetworkStatus(Context context, NetworkStatusListener listener) {
        JSONObject networkInfo = new JSONObject();
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            // Counts a network that is still connecting as connected, so the speed test may run
            // before the link is fully up.
            boolean isConnected = activeNetwork != null &&
                                 activeNetwork.isConnectedOrConnecting();

            networkInfo.put("isConnected", isConnected);

            if (isConnected) {
                // Both the raw platform type name and the mapped label from getNetworkTypeName are
                // stored.
                networkInfo.put("type", activeNetwork.getTypeName());
                networkInfo.put("networkType", getNetworkTypeName(activeNetwork.getType()));
                // May put null when no suitable IPv4 address is found; JSONObject.put with a null
                // value removes the key, so ipAddress can be absent.
                networkInfo.put("ipAddress", getIPAddress());

                // Measure internet speed
                measureInternetSpeed(new SpeedTestListener() {
                    @Override
                    public void onSpeedTestComplete(double speedMbps) {
                        try {
                            // The object passed to the listener is the same instance captured from
                            // the enclosing method.
                            networkInfo.put("internetSpeedMbps", speedMbps);
                            listener.onNetworkStatusReady(networkInfo);
                        } catch (JSONException e) {
                            Log.e(TAG, "Error adding speed to network status JSON", e);
                            listener.onNetworkStatusFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onSpeedTestFailed(String error) {
                        try {
                            // Handle measurement failure
                            networkInfo.put("internetSpeedMbps", "Unknown");
                            listener.onNetworkStatusReady(networkInfo);
                        } catch (JSONException e) {
                            Log.e(TAG, "Error adding speed to network status JSON", e);
                            listener.onNetworkStatusFailed(e.getMessage());
                        }
                    }
                });
            } else {
                // No active network connection
                listener.onNetworkStatusReady(networkInfo);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error creating network status JSON", e);
            listener.onNetworkStatusFailed(e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Error getting network status", e);
            listener.onNetworkStatusFailed(e.getMessage());
        }
    }

    /**
     * Values are in bytes except cpuUsage; a JSONException leaves the remaining keys unset.
     */
    public static JSONObject getSystemResources(Context context) {
        JSONObject resources = new JSONObject();
        try {
            resources.put("cpuUsage", -1); // CPU usage is not measured
            // getMemoryUsage and getDiskUsage are not wrapped, so a runtime exception from them
            // propagates to the caller.
            resources.put("memoryUsage", getMemoryUsage(context));
            resources.put("diskUsage", getDiskUsage());
        } catch (JSONException e) {
            Log.e(TAG, "Error creating system resources JSON", e);
        }
        return resources;
    }

    /**
     * Reads metrics from the default display through WindowManager; both JSON and other failures
     * leave a possibly empty object.
     */
    public static JSONObject getDisplayInfo(Context context) {
        JSONObject displayInfo = new JSONObject();
        try {
            android.view.WindowManager wm = (android.view.WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
            // getDefaultDisplay is deprecated in newer API levels but still returns the primary
            // display.
            android.view.Display display = wm.getDefaultDisplay();
            android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
            display.getMetrics(metrics);

            displayInfo.put("widthPixels", metrics.widthPixels);
            displayInfo.put("heightPixels", metrics.heightPixels);
            displayInfo.put("density", metrics.density);
            displayInfo.put("densityDpi", metrics.densityDpi);
            displayInfo.put("scaledDensity", metrics.scaledDensity);
        } catch (JSONException e) {
            Log.e(TAG, "Error getting display info", e);
        } catch (Exception e) {
            Log.e(TAG, "Error getting display info", e);
        }
        return displayInfo;
    }

    /**
     * Reports the music stream only; volume and maxVolume are on the device's own step scale, for
     * example 7 of 15, not a percentage.
     */
    public static JSONObject getAudioStatus(Context context) {
        JSONObject audioInfo = new JSONObject();
        try {
            android.media.AudioManager audioManager = (android.media.AudioManager)
                context.getSystemService(Context.AUDIO_SERVICE);

            audioInfo.put("isMusicActive", audioManager.isMusicActive());
            audioInfo.put("volume", audioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
            audioInfo.put("maxVolume", audioManager.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC));
        } catch (JSONException e) {
            Log.e(TAG, "Error getting audio status", e);
        } catch (Exception e) {
            Log.e(TAG, "Error getting audio status", e);
        }
        return audioInfo;
    }

    /**
     * Measures the data partition: bytes are blocks times block size, for example 1,000 available
     * blocks of 4,096 bytes give 4,096,000.
     */
    public static JSONObject getStorageInfo(Context context) {
        // StatFs is created outside the try, so an exception from it reaches the caller instead of
        // producing an empty object.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long availableSpace = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        long totalSpace = stat.getBlockCountLong() * stat.getBlockSizeLong();
        long cacheSize = getCacheDirectorySize(context);

        JSONObject storageInfo = new JSONObject();
        try {
            storageInfo.put("availableSpaceBytes", availableSpace);
            storageInfo.put("totalSpaceBytes", totalSpace);
            storageInfo.put("cacheSizeBytes", cacheSize);
        } catch (JSONException e) {
            Log.e(TAG, "Error getting storage info", e);
        }
        return storageInfo;
    }

    // Sums the sizes of the top-level files in the cache directory
    private static long getCacheDirectorySize(Context context) {
        // Only the direct children are summed, so files inside subdirectories are not counted; an
        // absent or unreadable cache gives 0.
        long size = 0;
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    size += file.length();
                }
            }
        }
        return size;
    }

    /**
     * Used memory in bytes, computed as total RAM minus what the system reports as available.
     */
    private static long getMemoryUsage(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memInfo);
        return memInfo.totalMem - memInfo.availMem;
    }

    /**
     * Same partition and formula as getStorageInfo, giving total minus available bytes, for
     * example 10,000 minus 1,000 blocks of 4,096 bytes gives 36,864,000.
     */
    private static long getDiskUsage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong() -
               stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /**
     * Returns the first IPv4 address that is neither loopback nor link-local, in the order
     * interfaces are enumerated; returns null when none is found or the enumeration fails.
     */
    private static String getIPAddress() {
        try {
            for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                 networkInterfaces.hasMoreElements();) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                for (Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                     inetAddresses.hasMoreElements();) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e(TAG, "Error getting IP address", e);
        }
        return null;
    }


    /**
     * Runs on a new thread for each call because the blocking HttpURLConnection must not run on
     * the main thread; the listener is called on that thread.
     */
    public static void measureInternetSpeed(final SpeedTestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Timing starts before connect, so connection setup and response headers count
                // toward the elapsed time and lower the measured speed.
                long startTime = System.currentTimeMillis();
                long totalDataCount = 0;
                try {
                    URL url = new URL("https://www.google.com");  // Test URL
                    // Wrapped with Firebase Performance so the request is also recorded as a
                    // network trace.
                    HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();

                    // Any status other than 200, including redirects, is reported as a failure
                    // with that code.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        byte[] buffer = new byte[1024];
                        int len;
                        InputStream in = urlConnection.getInputStream();
                        // Reads until read returns -1 at end of stream; the bytes are only
                        // counted, never stored.
                        while ((len = in.read(buffer)) > 0) {
                            totalDataCount += len;
                        }

                        long endTime = System.currentTimeMillis();
                        double timeTakenSeconds = (endTime - startTime) / 1000.0;
                        // Bytes times 8 over seconds times 1,048,576; for example 262,144 bytes in
                        // 0.5 s gives 2,097,152 bits divided by 524,288, which is 4.0 Mbps.
                        double speedMbps = (totalDataCount * 8) / (timeTakenSeconds * 1024 * 1024); // Calculate speed in Mbps

                        // Return the result via the listener
                        listener.onSpeedTestComplete(speedMbps);
                    } else {
                        // Handle the case where the response code is not 200
                        listener.onSpeedTestFailed("HTTP response code: " + urlConnection.getResponseCode());
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Error measuring internet speed", e);
                    listener.onSpeedTestFailed(e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Returns the "isp" field of an ip-api style JSON body, or "Unknown" when the body is not JSON
     * or the field is missing.
     */
    private static String parseISPDetailsFromResponse(String response) {
        // Parse the response (the API returns a JSON object)
        try {
            JSONObject jsonObject = new JSONObject(response);
            return jsonObject.getString("isp");  // Get the ISP field
        } catch (JSONException e) {
            Log.e(TAG, "Error parsing ISP details", e);
            return "Unknown";
        }
    }

    /**
     * Only the Wi-Fi, mobile and Ethernet constants have labels; every other connectivity type
     * gives "Unknown".
     */
    private static String getNetworkTypeName(int type) {
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                return "Wi-Fi";
            case ConnectivityManager.TYPE_MOBILE:
                return "Mobile Data";
            case ConnectivityManager.TYPE_ETHERNET:
                return "Ethernet";
            default:
                return "Unknown";
        }
    }

    /**
     * Only EDGE, UMTS and LTE subtypes are labelled; every other subtype value gives "Unknown".
     */
    private static String getLinkSpeedDescription(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "Low Speed";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "Medium Speed";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "High Speed";
            default:
                return "Unknown";
        }
    }

    /**
     * Fills the synchronous fields first, then waits on getNetworkStatus, so the listener fires
     * only after any speed test completes.
     */
    public static void collectAppStateData(Context context, boolean isPlayerActive, final AppStateDataListener listener) {
        JSONObject appStateInfo = new JSONObject();
        try {
            // Basic state information
            appStateInfo.put("deviceState", getDeviceState(isPlayerActive));
            appStateInfo.put("appState", getAppState(context));
            appStateInfo.put("screenState", isScreenOn(context));

            // Power and battery
            appStateInfo.put("powerSource", getPowerSource(context));
            appStateInfo.put("batteryLevel", getBatteryLevel(context));

            // Asset information
            appStateInfo.put("currentlyPlayingAsset", getCurrentlyPlayingAsset());

            // System information
            appStateInfo.put("systemResources", getSystemResources(context));
            appStateInfo.put("displayInfo", getDisplayInfo(context));
            appStateInfo.put("audioStatus", getAudioStatus(context));
            // Stored under "storageInfo" here, whereas the device-info payload uses "storage" for
            // the same object.
            appStateInfo.put("storageInfo", getStorageInfo(context));

            // Device information
            appStateInfo.put("deviceModel", Build.MODEL);
            appStateInfo.put("deviceManufacturer", Build.MANUFACTURER);
            appStateInfo.put("osVersion", Build.VERSION.RELEASE);

            // App version info
            String versionName = "";
            // Same fallback as in logDeviceInfoAndSendJSON: "" and 0 when the package lookup
            // fails.
            int versionCode = 0;
            try {
                PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "Error getting app version", e);
            }
            appStateInfo.put("appVersionName", versionName);
            appStateInfo.put("appVersionCode", versionCode);

            // Get network status asynchronously
            getNetworkStatus(context, new NetworkStatusListener() {
                @Override
                public void onNetworkStatusReady(JSONObject networkStatus) {
                    try {
                        appStateInfo.put("networkStatus", networkStatus);
                        listener.onAppStateDataReady(appStateInfo);
                    } catch (JSONException e) {
                        Log.e(TAG, "Error adding network status to app state data", e);
                        listener.onAppStateDataFailed("Error adding network status: " + e.getMessage());
                    }
                }

                @Override
                public void onNetworkStatusFailed(String error) {
                    try {
                        // A failed network probe still yields a ready result, with networkStatus
                        // as a message string instead of an object.
                        appStateInfo.put("networkStatus", "Failed to retrieve: " + error);
                        listener.onAppStateDataReady(appStateInfo);
                    } catch (JSONException e) {
                        Log.e(TAG, "Error adding network status failure to app state data", e);
                        listener.onAppStateDataFailed("Error adding network status failure: " + e.getMessage());
                    }
                }
            });

        } catch (JSONException e) {
            // Reached only if a synchronous put fails, before getNetworkStatus has been started,
            // so the listener is not called twice.
            Log.e(TAG, "Error collecting app state data", e);
            listener.onAppStateDataFailed("Error collecting app state data: " + e.getMessage());
        }
    }

}
