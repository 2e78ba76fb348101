package api;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.db.AppDatabase;

import callback.TaskCallback;

/** Background work whose text answer reaches the callback on the main thread: 3 the cache size. */
public final class HomeTask implements Runnable {
    private final TaskCallback callback;
    private final int kind;

    public HomeTask(TaskCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                String text = AppDatabase.getCacheSize();
                App.post(() -> callback.onResult(text));
                break;
            default:
                break;
        }
    }
}
