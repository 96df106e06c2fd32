package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** Detects whether this device can grant the overlay permission. A dead-end
 *  verdict is persisted per OS fingerprint and app version. */
public final class OverlayCapability {

    public enum Tier {
        NOT_NEEDED,   // below the restricted SDK, no toggle needed
        GRANTED,      // permission held; overlay usable
        GRANTABLE,    // Settings reachable and grantable
        UNAVAILABLE   // Settings path dead
    }

    private static final String PREFS_NAME = "GlooAppPrefs";
    private static final String KEY_VERDICT = "overlayCapabilityVerdict";
    private static final String KEY_VERDICT_STAMP = "overlayCapabilityStamp";
    private static final String KEY_SETTINGS_ATTEMPTS = "overlaySettingsAttempts";
    private static final String KEY_SETTINGS_LAUNCHED_AT = "overlaySettingsLaunchedAt";
    private static final String FIRE_TV_FEATURE = "amazon.hardware.fire_tv";

    // SDK level from which background activity launches are restricted.
    static final int BAL_RESTRICTED_SDK = Build.VERSION_CODES.Q; // 29
    // A return from Settings sooner than this after the launch counts as a bounce.
    static final long SETTINGS_BOUNCE_THRESHOLD_MS = 2000L;

    private OverlayCapability() {}

    /** Pure eligibility decision; context-free. */
    static Tier evaluate(int sdkInt, boolean granted) {
        if (granted) return Tier.GRANTED;
        if (sdkInt < BAL_RESTRICTED_SDK) return Tier.NOT_NEEDED;
        return Tier.GRANTABLE;
    }

    /** Pure return-verdict decision. Quick return + denied =
     *  dead end; anything else = still grantable. */
    static Tier decideReturnVerdict(boolean granted, long launchedAtMs, long nowMs) {
        if (granted) return Tier.GRANTED;
        // A launchedAtMs of 0 means no launch was recorded, which never counts as a bounce. For
        // example, launched at 10000 and back at 11500 gives 1500, under 2000, so UNAVAILABLE.
        // Back at 12000 gives GRANTABLE. A negative gap from a clock moved back also counts as a
        // bounce.
        if (launchedAtMs > 0L && nowMs - launchedAtMs < SETTINGS_BOUNCE_THRESHOLD_MS) {
            return Tier.UNAVAILABLE;
        }
        return Tier.GRANTABLE;
    }

    /**
     * The live grant check runs first, so a permission granted later overrides a cached
     * UNAVAILABLE. Below M no runtime grant exists, so the result is GRANTED.
     */
    public static Tier get(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Settings.canDrawOverlays(context)) return Tier.GRANTED;
        if (Build.VERSION.SDK_INT < BAL_RESTRICTED_SDK) return Tier.NOT_NEEDED;

        // Cached dead-end, valid only for this OS + app version (an OTA or
        // update re-arms the probe).
        SharedPreferences prefs = prefs(context);
        // Both the stamp and the verdict must match. A verdict under another stamp is ignored here
        // but not deleted.
        if (currentStamp(context).equals(prefs.getString(KEY_VERDICT_STAMP, ""))
                && Tier.UNAVAILABLE.name().equals(prefs.getString(KEY_VERDICT, ""))) {
            return Tier.UNAVAILABLE;
        }
        // SDK is at least BAL_RESTRICTED_SDK and granted is false, so this is always GRANTABLE.
        return evaluate(Build.VERSION.SDK_INT, false);
    }

    public static boolean isFireTv(Context context) {
        return context.getPackageManager().hasSystemFeature(FIRE_TV_FEATURE);
    }

    /** Settings intents in the order this device should try them. */
    static Intent[] settingsIntentCandidates(Context context) {
        Intent pkg = packageSettingsIntent(context);
        Intent generic = genericSettingsIntent();
        // Fire TV tries the generic screen first; other devices try the package-specific screen
        // first.
        return isFireTv(context) ? new Intent[]{generic, pkg} : new Intent[]{pkg, generic};
    }

    /** Records when the overlay settings screen was launched. */
    static void recordSettingsLaunched(Context context) {
        prefs(context).edit()
                .putLong(KEY_SETTINGS_LAUNCHED_AT, System.currentTimeMillis())
                .apply();
    }

    /** Drops the pending settings probe. */
    static void clearPendingSettingsProbe(Context context) {
        prefs(context).edit().remove(KEY_SETTINGS_LAUNCHED_AT).apply();
    }

    /** Whether a settings launch is recorded and not yet resolved. */
    static boolean hasPendingSettingsProbe(Context context) {
        // A value of 0 or a missing key means no launch is pending.
        return prefs(context).getLong(KEY_SETTINGS_LAUNCHED_AT, 0L) > 0L;
    }

    static int getSettingsAttempts(Context context) {
        return prefs(context).getInt(KEY_SETTINGS_ATTEMPTS, 0);
    }

    /** Resolves the settings probe against the live permission state, counts
     *  the attempt and persists an UNAVAILABLE verdict. Returns the resolved tier. */
    public static Tier onReturnedFromSettings(Context context) {
        SharedPreferences prefs = prefs(context);
        long launchedAt = prefs.getLong(KEY_SETTINGS_LAUNCHED_AT, 0L);

        boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Settings.canDrawOverlays(context);
        Tier tier = decideReturnVerdict(granted, launchedAt, System.currentTimeMillis());

        // The launch time is removed in the same edit, so a second call cannot judge the same
        // launch again.
        SharedPreferences.Editor edit = prefs.edit()
                .remove(KEY_SETTINGS_LAUNCHED_AT)
                .putInt(KEY_SETTINGS_ATTEMPTS, prefs.getInt(KEY_SETTINGS_ATTEMPTS, 0) + 1);
        if (tier == Tier.UNAVAILABLE) {
            edit.putString(KEY_VERDICT, Tier.UNAVAILABLE.name())
                    .putString(KEY_VERDICT_STAMP, currentStamp(context));
        }
        edit.apply();
        return tier;
    }

    /** Persists the dead-end verdict for this OS + app build. */
    static void markUnavailable(Context context) {
        prefs(context).edit()
                .remove(KEY_SETTINGS_LAUNCHED_AT)
                .putString(KEY_VERDICT, Tier.UNAVAILABLE.name())
                .putString(KEY_VERDICT_STAMP, currentStamp(context))
                .apply();
    }

    private static Intent packageSettingsIntent(Context context) {
        return new Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())
        );
    }

    private static Intent genericSettingsIntent() {
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    }

    /**
     * An OS build or app version change alters the stamp, which invalidates a cached verdict.
     */
    private static String currentStamp(Context context) {
        return Build.FINGERPRINT + "|" + MainFragmentUtils.getAppVersion(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
