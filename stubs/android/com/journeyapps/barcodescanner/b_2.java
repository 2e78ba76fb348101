// Stand-in for zxing-android-embedded's CaptureManager under its obfuscated name (no served artifact has it).
package com.journeyapps.barcodescanner;

import android.app.Activity;

public class b_2 {
    public final Activity a;

    public b_2(Activity activity) {
        this.a = activity;
    }

    /** Closes the capture screen. */
    public void a() {
        a.finish();
    }
}
