/*
 * Resource helpers that use the application context.
 */
package utils;

import com.tornerix.android.tv.App;

public class ResUtil {

    public static int dp2px(int dp) {
        // Multiplies dp by the density and rounds; 10dp at density 1.5 gives 15px.
        return Math.round(dp * App.instance.getResources().getDisplayMetrics().density);
    }

    public static String[] getStringArray(int resId) {
        return App.instance.getResources().getStringArray(resId);
    }
}
