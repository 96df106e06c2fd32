/*
 * Works out the canvas size for content drawn on a rotated display: width and height swap on
 * quarter turns and stay as they are otherwise.
 */
package com.daldeto.GlooTV1;

public final class SignageCanvasGeometry {

    private SignageCanvasGeometry() {
        // Utility class.
    }

    public static Layout calculate(int displayWidth, int displayHeight, int rotationDegrees) {
        // Maps any angle into 0–359: -90 gives (-90 + 360) % 360 = 270, and 450 gives 90.
        int normalizedRotation = ((rotationDegrees % 360) + 360) % 360;
        boolean quarterTurn = normalizedRotation == 90 || normalizedRotation == 270;

        // Example: 1920×1080 at 90° gives a 1080×1920 canvas. An angle such as 45 is not a quarter
        // turn, so the display size is kept.
        int canvasWidth = quarterTurn ? displayHeight : displayWidth;
        int canvasHeight = quarterTurn ? displayWidth : displayHeight;

        // The raw angle is stored, not the normalized one, so -90 stays -90.
        return new Layout(canvasWidth, canvasHeight, rotationDegrees);
    }

    public static final class Layout {
        public final int canvasWidth;
        public final int canvasHeight;
        public final int rotationDegrees;

        Layout(int canvasWidth, int canvasHeight, int rotationDegrees) {
            this.canvasWidth = canvasWidth;
            this.canvasHeight = canvasHeight;
            this.rotationDegrees = rotationDegrees;
        }
    }
}
