// Stand-in for zxing-android-embedded's CameraPreview internals that the app reaches (the library keeps them private).
package com.journeyapps.barcodescanner;

public class RotatingPreview {

    /** The display rotated; the stand-in has no camera to turn. */
    public static void rotationChanged(RotatingPreview preview) {
    }

    /** The rotation callback of a preview. */
    public static class RotationCallback {
        public RotatingPreview preview;
    }
}
