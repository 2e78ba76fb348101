// Stand-in for zxing-android-embedded's CaptureManager internals that the app reaches (the library keeps them private).
package com.journeyapps.barcodescanner;

import android.app.Activity;

public class CaptureSession {
    public final Activity activity;

    public CaptureSession(Activity activity) {
        this.activity = activity;
    }

    /** Closes the capture screen. */
    public void closeAndFinish() {
        activity.finish();
    }
}
