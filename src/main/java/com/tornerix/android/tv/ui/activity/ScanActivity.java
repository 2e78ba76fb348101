package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.journeyapps.barcodescanner.CaptureActivity;

/** zxing-android-embedded's capture screen; the camera is the device's. */
public class ScanActivity extends CaptureActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ScanActivity.class));
    }
}
