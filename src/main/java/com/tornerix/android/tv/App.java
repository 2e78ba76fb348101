/*
 * Application that sets up the app-wide state: the static instance, a main-thread Handler and a
 * cached thread pool. instance stays null until onCreate runs, and Hawk must be initialised there
 * before any Hawk read or write.
 */
package com.tornerix.android.tv;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.orhanobut.hawk.Hawk;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class App extends Application {
    public static App instance;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool makes new threads as needed, so execute never queues work behind busy threads.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).build();
        // The device id is made once and sent as the mark code of every account request.
        if (!Hawk.contains("mark_code")) {
            // A random UUID with its dashes removed gives 32 hex characters; the same value is
            // stored under both keys.
            String id = UUID.randomUUID().toString().replace("-", "");
            Hawk.put("mark_code", id);
            Hawk.put("MAC_DEVICE_ID", id);
        }
    }

    /**
     * Runs the task on the main thread, where views may be changed.
     */
    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
