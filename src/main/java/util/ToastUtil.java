/*
 * Shows short toasts from any thread, and keeps at most one indeterminate loading dialog, held in
 * a static field.
 */
package util;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.tornerix.android.tv.App;

public class ToastUtil {
    private static ProgressDialog loading;

    /** Safe from any thread: the toast is shown on the main thread. */
    public static void show(String message) {
        App.post(() -> Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show());
    }

    public static void showMessage(int resId) {
        show(App.instance.getString(resId));
    }

    public static void showLoading(Context context) {
        // Any earlier dialog is dismissed first, so a second call does not leave the old dialog on
        // screen.
        hideLoading();
        // The null title and message give a bare spinner; true makes it indeterminate.
        loading = ProgressDialog.show(context, null, null, true);
    }

    public static void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
