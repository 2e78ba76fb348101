/*
 * A Runnable that shows message as a short toast when kind is 28; for any other kind, run does
 * nothing.
 */
package util;

import android.widget.Toast;

import com.tornerix.android.tv.App;

/** A posted message; kind 28 toasts it. */
public final class ToastTask implements Runnable {
    public final String message;
    public final int kind;

    public ToastTask(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 28) {
            // Uses the application context, so it needs no activity.
            Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
        }
    }
}
