/*
 * Stores one of four UI orientation modes as an int in the "MyClub" shared preferences and turns
 * it into a label, a rotation angle, a server string or a rotated canvas layout. Every reader
 * falls back to landscape when the key is absent. Setters, the toggle and the server sync all
 * write the same key with apply(). applyToSignageCanvas reads the value back through
 * getRotationDegrees when its posted task runs.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public final class OrientationUtils {

    private static final String TAG = "OrientationUtils";
    public static final String ORIENTATION_PREF_KEY = "uiOrientation";

    public static final int ORIENTATION_LANDSCAPE = 0;
    public static final int ORIENTATION_PORTRAIT_LEFT = 1;   // rotate left
    public static final int ORIENTATION_PORTRAIT_RIGHT = 2;  // rotate right
    public static final int ORIENTATION_INVERTED = 3;        // landscape upside down

    private OrientationUtils() {}

    /**
     * Writes landscape only when no value exists yet, so a mode that was already chosen is never
     * overwritten.
     */
    public static void ensureDefaultLandscape(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
        if (!prefs.contains(ORIENTATION_PREF_KEY)) {
            prefs.edit().putInt(ORIENTATION_PREF_KEY, ORIENTATION_LANDSCAPE).apply();
        }
    }

    public static int getStoredOrientation(Context context) {
        return context.getSharedPreferences("MyClub", Context.MODE_PRIVATE)
                .getInt(ORIENTATION_PREF_KEY, ORIENTATION_LANDSCAPE);
    }

    public static void setStoredOrientation(Context context, int orientationMode) {
        // Any value outside 0 to 3 is stored as landscape, so 7 becomes 0 while 3 is kept.
        if (orientationMode != ORIENTATION_LANDSCAPE
                && orientationMode != ORIENTATION_PORTRAIT_LEFT
                && orientationMode != ORIENTATION_PORTRAIT_RIGHT) {
            if (orientationMode != ORIENTATION_INVERTED) {
                orientationMode = ORIENTATION_LANDSCAPE;
            }
        }
        context.getSharedPreferences("MyClub", Context.MODE_PRIVATE)
                .edit()
                .putInt(ORIENTATION_PREF_KEY, orientationMode)
                .apply();
    }

    public static String getOrientationLabel(Context context) {
        int mode = getStoredOrientation(context);
        if (mode == ORIENTATION_PORTRAIT_LEFT) return "Portrait Left";
        if (mode == ORIENTATION_PORTRAIT_RIGHT) return "Portrait Right";
        if (mode == ORIENTATION_INVERTED) return "Landscape Inverted";
        return "Landscape";
    }

    public static int getRotationDegrees(Context context) {
        int mode = getStoredOrientation(context);
        // Negative degrees turn counter-clockwise under View.setRotation, so left is -90 and right
        // is 90; an unknown stored value yields 0.
        if (mode == ORIENTATION_PORTRAIT_LEFT) return -90;
        if (mode == ORIENTATION_PORTRAIT_RIGHT) return 90;
        if (mode == ORIENTATION_INVERTED) return 180;
        return 0;
    }

    public static int toggleOrientation(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
        int current = prefs.getInt(ORIENTATION_PREF_KEY, ORIENTATION_LANDSCAPE);
        int next;
        // Cycles landscape, left, right, inverted and back to landscape; any other stored value
        // restarts at landscape. Returns the mode it just wrote.
        if (current == ORIENTATION_LANDSCAPE) {
            next = ORIENTATION_PORTRAIT_LEFT;
        } else if (current == ORIENTATION_PORTRAIT_LEFT) {
            next = ORIENTATION_PORTRAIT_RIGHT;
        } else if (current == ORIENTATION_PORTRAIT_RIGHT) {
            next = ORIENTATION_INVERTED;
        } else {
            next = ORIENTATION_LANDSCAPE;
        }
        prefs.edit().putInt(ORIENTATION_PREF_KEY, next).apply();
        return next;
    }

    public static boolean applyServerOrientation(Context context, String orientation) {
        // Null or blank input leaves the stored mode untouched and reports no change.
        if (orientation == null || orientation.trim().isEmpty()) {
            return false;
        }

        Integer targetMode = mapServerOrientation(orientation);
        if (targetMode == null) {
            Log.w(TAG, "Ignoring unsupported server orientation: " + orientation);
            return false;
        }

        SharedPreferences prefs = context.getSharedPreferences("MyClub", Context.MODE_PRIVATE);
        int currentMode = prefs.getInt(ORIENTATION_PREF_KEY, ORIENTATION_LANDSCAPE);
        // Returns true only when the stored mode actually changes, so receiving "rotate_left"
        // while already left writes nothing and returns false.
        if (currentMode != targetMode) {
            prefs.edit().putInt(ORIENTATION_PREF_KEY, targetMode).apply();
            return true;
        }

        return false;
    }

    private static Integer mapServerOrientation(String orientation) {
        // Matching is case-insensitive after trimming, so " Rotate_Left " maps to portrait left;
        // both "normal" and "landscape" mean mode 0, and any other string yields null.
        String trimmed = orientation.trim();
        if ("rotate_left".equalsIgnoreCase(trimmed)) return ORIENTATION_PORTRAIT_LEFT;
        if ("rotate_right".equalsIgnoreCase(trimmed)) return ORIENTATION_PORTRAIT_RIGHT;
        if ("inverted".equalsIgnoreCase(trimmed)) return ORIENTATION_INVERTED;
        if ("normal".equalsIgnoreCase(trimmed) || "landscape".equalsIgnoreCase(trimmed)) {
            return ORIENTATION_LANDSCAPE;
        }
        return null;
    }

    /**
     * Inverse of mapServerOrientation for modes 1 to 3; landscape and unknown modes both become
     * "normal", and every returned string maps back to a valid mode.
     */
    public static String toServerOrientation(int mode) {
        if (mode == ORIENTATION_PORTRAIT_LEFT) return "rotate_left";
        if (mode == ORIENTATION_PORTRAIT_RIGHT) return "rotate_right";
        if (mode == ORIENTATION_INVERTED) return "inverted";
        return "normal";
    }

    public static void applyToSignageCanvas(View container, View canvas, Context context) {
        if (container == null || canvas == null) return;
        // Posting defers the work until after the container's pending layout pass, so its size is
        // measured; if either dimension is still zero or less, the canvas is left unchanged.
        container.post(() -> {
            int containerWidth = container.getWidth();
            int containerHeight = container.getHeight();
            if (containerWidth <= 0 || containerHeight <= 0) return;

            // The angle is read when the posted task runs, not when it is posted, so a mode change
            // in between is picked up.
            int rotation = getRotationDegrees(context);
            SignageCanvasGeometry.Layout layout = SignageCanvasGeometry.calculate(
                    containerWidth,
                    containerHeight,
                    rotation
            );

            FrameLayout.LayoutParams params;
            // Reuses the canvas's existing FrameLayout params so their other fields are kept, and
            // only size and gravity are overwritten. Centre gravity takes effect when the
            // container is a FrameLayout.
            if (canvas.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                params = (FrameLayout.LayoutParams) canvas.getLayoutParams();
            } else {
                params = new FrameLayout.LayoutParams(
                        layout.canvasWidth,
                        layout.canvasHeight
                );
            }
            params.width = layout.canvasWidth;
            params.height = layout.canvasHeight;
            params.gravity = Gravity.CENTER;
            canvas.setLayoutParams(params);

            // With the pivot at the canvas centre, the rotation turns the canvas in place about
            // its middle. Scale is reset to 1 so that no earlier scaling remains.
            canvas.setPivotX(layout.canvasWidth / 2f);
            canvas.setPivotY(layout.canvasHeight / 2f);
            canvas.setScaleX(1f);
            canvas.setScaleY(1f);
            canvas.setRotation(layout.rotationDegrees);
        });
    }
}
