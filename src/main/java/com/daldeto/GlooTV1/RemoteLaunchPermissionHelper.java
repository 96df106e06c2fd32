/*
 * Decides when to show a full-screen modal that records the user's remote launch choice and guides
 * them to allow drawing over other apps, then shows it and handles its buttons. The decision
 * combines the overlay capability tier, whether setup was completed, the login-flow context, how
 * many times overlay settings were opened, an app version change and a 24-hour reminder, all kept
 * in the same preference file as RemoteLaunchConfig. Callers usually enter through
 * showSetupDialogIfNeeded, which runs onFinish at once when no prompt is due. Otherwise a button
 * handler saves the choice, dismisses the dialog and runs onFinish, unless overlay settings were
 * opened.
 */
package com.daldeto.GlooTV1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * Gates the Remote Launch consent modal plus the shared Display Over Apps
 * guidance, and sends the related consent events explicitly.
 */
public final class RemoteLaunchPermissionHelper {

    public static final String TITLE = "Display Over Apps";
    /**
     * One day, 86,400,000 ms; the elapsed time must be strictly greater, so exactly 24 hours is
     * not yet due.
     */
    private static final long REMINDER_INTERVAL_MS = 24L * 60L * 60L * 1000L;
    private static final String PREFS_NAME = "GlooAppPrefs";
    private static final String LEGACY_CONSENT_KEY = "RemoteLaunchConsentGiven";
    private static final String KEY_SETUP_COMPLETED = "remoteLaunchSetupCompleted";
    private static final String KEY_LAST_PROMPT_AT = "overlayPermissionLastPromptAt";
    private static final String KEY_LAST_PROMPT_VERSION = "overlayPermissionLastPromptVersion";

    private RemoteLaunchPermissionHelper() {}

    /**
     * Returns {@link Settings#canDrawOverlays} on API 23+; pre-M overlays are
     * granted at install time.
     */
    public static boolean isOverlayAllowed(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Settings.canDrawOverlays(context);
    }

    /** User-facing permission state for settings rows. */
    public static String getOverlayPermissionLabel(Context context) {
        OverlayCapability.Tier tier = OverlayCapability.get(context);
        switch (tier) {
            case GRANTED: return "Allowed";
            case NOT_NEEDED: return "Not required";
            case UNAVAILABLE: return "Not supported on this TV";
            // GRANTABLE and any other tier fall through to the default label.
            case GRANTABLE: default: return "Needs setup";
        }
    }

    /**
     * Tries each Display Over Apps settings intent candidate in turn and marks
     * the capability unavailable when none can be launched.
     *
     * @return true if a settings screen was launched, false when unavailable.
     */
    public static boolean openOverlaySettings(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Toast.makeText(activity, "Display over apps is already allowed on this Android version.", Toast.LENGTH_LONG).show();
            return false;
        }
        // Candidates are tried in order and the first launch that does not throw returns true; if
        // every candidate throws, or the list is empty, the capability is marked unavailable.
        for (Intent intent : OverlayCapability.settingsIntentCandidates(activity)) {
            try {
                // The launch is recorded before startActivity, so a failed launch must clear that
                // record in the catch before the next candidate is tried.
                OverlayCapability.recordSettingsLaunched(activity);
                activity.startActivity(intent);
                GlooAnalytics.track("OverlayPermissionSettingsOpened");
                return true;
            } catch (Exception e) {
                OverlayCapability.clearPendingSettingsProbe(activity);
                GlooAnalytics.track("OverlayPermissionSettingsLaunchFailed", createEventMap("error", e.getClass().getSimpleName()));
            }
        }
        OverlayCapability.markUnavailable(activity);
        Toast.makeText(activity, R.string.remote_launch_overlay_unavailable_toast, Toast.LENGTH_LONG).show();
        GlooAnalytics.track("OverlayPermissionSettingsUnavailable");
        return false;
    }

    public static boolean hasCompletedSetup(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_SETUP_COMPLETED, false)) {
            return true;
        }
        // Any stored legacy value, true or false, counts as a finished choice; writing the marker
        // lets later calls return from the first check.
        if (prefs.contains(LEGACY_CONSENT_KEY)) {
            // Treat an already-decided legacy consent as completed setup.
            markSetupCompleted(context);
            return true;
        }
        return false;
    }

    public static void markSetupCompleted(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_SETUP_COMPLETED, true)
                .apply();
    }

    public static boolean shouldPromptForMissingPermission(Context context, boolean showingInLoginFlow) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long lastPromptAt = prefs.getLong(KEY_LAST_PROMPT_AT, 0L);
        String lastPromptVersion = prefs.getString(KEY_LAST_PROMPT_VERSION, "");
        String currentVersion = MainFragmentUtils.getAppVersion(context);
        // With no recorded prompt, lastPromptAt reads as 0, so the elapsed time far exceeds the
        // interval and the reminder counts as due.
        OverlayCapability.Tier tier = OverlayCapability.get(context);
        return shouldPrompt(
                tier,
                hasCompletedSetup(context),
                showingInLoginFlow,
                OverlayCapability.getSettingsAttempts(context),
                !currentVersion.equals(lastPromptVersion),
                System.currentTimeMillis() - lastPromptAt > REMINDER_INTERVAL_MS);
    }

    /** Pure decision helper. */
    static boolean shouldPrompt(OverlayCapability.Tier tier, boolean setupCompleted,
            boolean showingInLoginFlow, int settingsAttempts, boolean newVersion,
            boolean reminderDue) {
        // Checks run in a fixed order: a tier other than GRANTABLE never prompts, unfinished setup
        // always prompts, the login flow prompts only before any settings attempt, and otherwise a
        // new version or a due reminder decides. For example GRANTABLE, setup done, not in login,
        // same version and 10 hours since the last prompt gives false, while 25 hours (90,000,000
        // ms) gives true.
        if (tier != OverlayCapability.Tier.GRANTABLE) {
            return false;
        }
        if (!setupCompleted) {
            return true;
        }
        if (showingInLoginFlow) {
            // First setup attempt only.
            return settingsAttempts == 0;
        }
        return newVersion || reminderDue;
    }

    public static void showSetupDialogIfNeeded(Activity activity, boolean showingInLoginFlow,
            Runnable onFinish) {
        // When no prompt is due, onFinish runs synchronously on the caller's thread.
        if (!shouldPromptForMissingPermission(activity, showingInLoginFlow)) {
            if (onFinish != null) onFinish.run();
            return;
        }
        showSetupDialog(activity, showingInLoginFlow, onFinish);
    }

    /**
     * Shows an info dialog for the current overlay tier, or the merged
     * consent / Display Over Apps modal when the permission can be granted.
     */
    public static void showSetupDialog(Activity activity, boolean showingInLoginFlow,
            final Runnable onFinish) {
        // Returns without showing anything and without running onFinish when the activity is going
        // away.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // The prompt rules are not checked again here, so a direct call always shows a dialog,
        // either an info message for the current tier or the full setup modal.
        switch (OverlayCapability.get(activity)) {
            case GRANTED:
                showInfoDialog(activity, onFinish, R.string.remote_launch_setup_already_allowed);
                return;
            case NOT_NEEDED:
                showInfoDialog(activity, onFinish, R.string.remote_launch_setup_not_needed);
                return;
            case UNAVAILABLE:
                showInfoDialog(activity, onFinish, R.string.remote_launch_setup_unavailable);
                return;
            case GRANTABLE:
            default:
                showMergedSetupDialog(activity, showingInLoginFlow, onFinish);
        }
    }

    private static void showInfoDialog(Activity activity, final Runnable onFinish, int messageResId) {
        View view = inflateSetupView(activity);
        bindInfoMode(view, messageResId);
        Button btnEnable = view.findViewById(R.id.btnEnable);
        // The info dialog can be cancelled with back; only the OK button listener runs onFinish.
        final Dialog dialog = createFullscreenDialog(activity, view, true);
        btnEnable.setOnClickListener(v -> {
            dialog.dismiss();
            if (onFinish != null) onFinish.run();
        });
        dialog.show();
        applyFullscreenWindow(dialog);
        focusPrimaryActionWhenReady(activity, dialog, btnEnable);
    }

    /**
     * Single modal for fresh install and every 24-hour reminder: remote launch toggle
     * plus overlay guidance in one full-screen experience.
     */
    private static void showMergedSetupDialog(Activity activity, boolean showingInLoginFlow,
            final Runnable onFinish) {
        // Saving the time and version before showing restarts the 24-hour reminder from now and
        // stops a version-change prompt from repeating for this version.
        markPromptShown(activity);
        GlooAnalytics.track("RemoteLaunchSetupModalShown", createEventMap("loginFlow", showingInLoginFlow));
        View view = inflateSetupView(activity);
        boolean missingOverlay = !isOverlayAllowed(activity);
        // Skip appears only outside the login flow and only while overlay permission is missing.
        boolean showSkip = !showingInLoginFlow && missingOverlay;
        bindSetupMode(view, missingOverlay, showSkip);

        Button btnEnable = view.findViewById(R.id.btnEnable);
        Button btnDisable = view.findViewById(R.id.btnDisable);
        Button btnSkip = view.findViewById(R.id.btnSkip);

        // Inside the login flow the dialog cannot be cancelled, so the user must pick Enable or
        // Disable.
        final Dialog dialog = createFullscreenDialog(activity, view, !showingInLoginFlow);

        btnEnable.setOnClickListener(v -> handleEnable(activity, dialog, onFinish));
        btnDisable.setOnClickListener(v -> handleDisable(activity, dialog, onFinish));
        btnSkip.setOnClickListener(v -> handleSkip(activity, dialog, onFinish));

        dialog.show();
        applyFullscreenWindow(dialog);
        focusPrimaryActionWhenReady(activity, dialog, btnEnable);
    }

    private static View inflateSetupView(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating with a null parent leaves the layout's root size unapplied;
        // applyFullscreenWindow sets the window to fill the screen after show.
        return inflater.inflate(R.layout.modal_remote_launch_consent, null);
    }

    private static void bindInfoMode(View view, int messageResId) {
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        TextView tvBullets = view.findViewById(R.id.tvBulletPoints);
        TextView tvFinalQuestion = view.findViewById(R.id.tvFinalQuestion);
        LinearLayout overlayGuideSection = view.findViewById(R.id.overlayGuideSection);
        Button btnEnable = view.findViewById(R.id.btnEnable);
        Button btnDisable = view.findViewById(R.id.btnDisable);
        Button btnSkip = view.findViewById(R.id.btnSkip);

        // Info mode reuses the setup layout, hides everything except the title and message, and
        // turns the enable button into an OK button.
        tvTitle.setText(TITLE);
        tvMessage.setText(messageResId);
        tvBullets.setVisibility(View.GONE);
        overlayGuideSection.setVisibility(View.GONE);
        tvFinalQuestion.setVisibility(View.GONE);
        btnDisable.setVisibility(View.GONE);
        btnSkip.setVisibility(View.GONE);
        btnEnable.setText(android.R.string.ok);
    }

    private static void bindSetupMode(View view, boolean missingOverlay, boolean showSkip) {
        TextView tvFinalQuestion = view.findViewById(R.id.tvFinalQuestion);
        LinearLayout overlayGuideSection = view.findViewById(R.id.overlayGuideSection);
        Button btnSkip = view.findViewById(R.id.btnSkip);

        // The overlay guide shows only when permission is still missing, and its steps are
        // replaced with Fire TV wording on those devices.
        overlayGuideSection.setVisibility(missingOverlay ? View.VISIBLE : View.GONE);
        btnSkip.setVisibility(showSkip ? View.VISIBLE : View.GONE);

        Context context = view.getContext();
        if (missingOverlay && OverlayCapability.isFireTv(context)) {
            TextView tvSteps = view.findViewById(R.id.tvOverlayGuideSteps);
            tvSteps.setText(R.string.remote_launch_overlay_guide_steps_fire_tv);
        }

        // A user who already finished setup sees the reminder text, a first-time user with missing
        // overlay sees the question that mentions it, and the plain question is used once overlay
        // is allowed; hasCompletedSetup may also write the setup marker here when only the legacy
        // key exists.
        if (missingOverlay && hasCompletedSetup(context)) {
            tvFinalQuestion.setText(R.string.remote_launch_setup_overlay_reminder);
        } else if (missingOverlay) {
            tvFinalQuestion.setText(R.string.remote_launch_setup_question_with_overlay);
        } else {
            tvFinalQuestion.setText(R.string.remote_launch_setup_question);
        }
    }

    private static void handleEnable(Activity activity, Dialog dialog, Runnable onFinish) {
        GlooAnalytics.track("RemoteLaunchConsent", createEventMap("consent", "enabled"));
        // The local flag is saved first, and it broadcasts only if the value changed, then the
        // choice is passed to RemoteLaunchSettingsSync and setup is marked completed before
        // overlay handling.
        RemoteLaunchConfig.setEnabled(activity, true);
        RemoteLaunchSettingsSync.postEnabled(activity, true);
        markSetupCompleted(activity);

        // When settings opened, onFinish is not run here and control goes to the system screen;
        // when no settings screen could be opened, onFinish runs so the caller's flow continues.
        if (!isOverlayAllowed(activity)) {
            boolean settingsOpened = openOverlaySettings(activity);
            GlooAnalytics.track("OverlayPermissionPromptAccepted", createEventMap("openedSettings", settingsOpened));
            dialog.dismiss();
            if (!settingsOpened && onFinish != null) onFinish.run();
            return;
        }

        GlooAnalytics.track("RemoteLaunchConsentSaved", createEventMap("consent", "enabled"));
        dialog.dismiss();
        if (onFinish != null) onFinish.run();
    }

    private static void handleDisable(Activity activity, Dialog dialog, Runnable onFinish) {
        GlooAnalytics.track("RemoteLaunchConsent", createEventMap("consent", "disabled"));
        RemoteLaunchConfig.setEnabled(activity, false);
        RemoteLaunchSettingsSync.postEnabled(activity, false);
        markSetupCompleted(activity);
        GlooAnalytics.track("RemoteLaunchConsentSaved", createEventMap("consent", "disabled"));
        dialog.dismiss();
        if (onFinish != null) onFinish.run();
    }

    private static void handleSkip(Activity activity, Dialog dialog, Runnable onFinish) {
        GlooAnalytics.track("OverlayPermissionPromptSkipped", createEventMap("loginFlow", false));
        // Skip marks setup completed without changing the remote launch flag, so later prompts
        // come only from a version change or the 24-hour reminder.
        markSetupCompleted(activity);
        dialog.dismiss();
        if (onFinish != null) onFinish.run();
    }

    private static Dialog createFullscreenDialog(Activity activity, View view, boolean cancelable) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    private static void applyFullscreenWindow(Dialog dialog) {
        if (dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().setLayout(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }

    private static void focusPrimaryActionWhenReady(Activity activity, Dialog dialog, Button btnEnable) {
        // Focus waits 350 ms and is skipped if the dialog was dismissed or the activity is ending
        // by then.
        btnEnable.postDelayed(() -> {
            if (!dialog.isShowing() || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            btnEnable.requestFocus();
        }, 350);
    }

    public static void markPromptShown(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(KEY_LAST_PROMPT_AT, System.currentTimeMillis())
                .putString(KEY_LAST_PROMPT_VERSION, MainFragmentUtils.getAppVersion(context))
                .apply();
    }

    /**
     * Builds a one-entry map used as analytics event properties.
     */
    private static Map<String, Object> createEventMap(String keyOrValue, Object value) {
        Map<String, Object> event = new HashMap<>();
        event.put(keyOrValue, value);
        return event;
    }
}
