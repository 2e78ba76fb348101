// Stand-in for zxing-android-embedded's CameraPreview under its obfuscated name (no served artifact has it).
package com.journeyapps.barcodescanner;

public class a_2 {

    /** The display rotated; the stand-in has no camera to turn. */
    public static void a(a_2 preview) {
    }

    /** The rotation callback of a preview. */
    public static class c {
        public a_2 this$0;
    }
}
