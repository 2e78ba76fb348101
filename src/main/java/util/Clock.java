package util;

import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A clock: each tick (DeferredTask kind 3) shows the time in view and tells callback. */
public class Clock {
    public final Date date = new Date();
    public final DateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public final TextView view;
    public final Callback callback;

    public interface Callback {
        void onTimeTick();
    }

    public Clock(TextView view, Callback callback) {
        this.view = view;
        this.callback = callback;
    }
}
