package androidx.activity;

import android.widget.Toast;

import com.tornerix.android.tv.App;

/** The app's message runnable (not part of AndroidX); kind 28 toasts the message. */
public final class g_2 implements Runnable {
    public final String message;
    public final int kind;

    public g_2(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 28) {
            Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
        }
    }
}
