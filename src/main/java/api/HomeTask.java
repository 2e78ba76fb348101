package api;

import com.bumptech.glide.e;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.db.AppDatabase;

/** Background work whose text answer reaches the callback on the main thread: 3 the cache size. */
public final class HomeTask implements Runnable {
    private final e callback;
    private final int kind;

    public HomeTask(e callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                String text = AppDatabase.getCacheSize();
                App.post(() -> callback.g(text));
                break;
            default:
                break;
        }
    }
}
