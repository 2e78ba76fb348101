/*
 * Runs one of several unrelated deferred actions, chosen by the integer kind given with its target
 * object. run casts the target to the type that kind expects, so a mismatched kind and target
 * throws ClassCastException. Kind 0 rotates the home search hint and reposts the fragment's hot
 * task. Kinds 1 to 7 run a task, shut down a spider, call a script function, advance a side sheet,
 * activate a switcher, finish a capture session or tick a ticker. Any other kind treats the target
 * as a Watchdog and fires its timeout.
 */
package app.ui.fragment;

import android.util.Log;

import com.tornerix.android.tv.App;
import com.tornerix.quickjs.crawler.Spider;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.whl.quickjs.wrapper.JSFunction;

import java.util.List;
import java.util.Random;

import control.Switcher;
import db.Watchdog;
import handler.TimeoutHandler;
import timer.Ticker;
import utils.Task;
import widget.DragHelper;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                HomeFragment fragment = (HomeFragment) this.target;
                // 10 秒后再次执行
                App.postDelayed(fragment.hotTask, 10000L);
                List<String> hotList = fragment.hots;
                // Only lists of ten or more entries are used. nextInt(min(size, 11)) yields an
                // index from 0 to 10, so with 25 entries only the first eleven can be shown, and
                // with exactly 10 any of them can.
                if (!hotList.isEmpty() && hotList.size() >= 10) {
                    fragment.binding.keyword.setText(hotList.get(new Random().nextInt(Math.min(hotList.size(), 11))));
                }
                return;
            case 1:
                ((Task) this.target).execute();
                return;
            case 2:
                Spider spider = (Spider) this.target;
                // The executor is shut down before the context is destroyed, so its pending work
                // is cancelled first.
                spider.executor.shutdownNow();
                spider.context.destroy();
                return;
            case 3:
                JSFunction function = (JSFunction) this.target;
                function.call();
                return;
            case 4:
                SideSheetBehavior.d_2 tracker = (SideSheetBehavior.d_2) this.target;
                tracker.b = false;
                DragHelper dragHelper = tracker.this$0.i;
                // While the drag helper is still settling, control goes back to the tracker with
                // its stored value. Otherwise the behavior is updated only when its h field is 2.
                if (dragHelper != null && dragHelper.isSettling()) {
                    tracker.a(tracker.a);
                } else {
                    SideSheetBehavior behavior = tracker.this$0;
                    if (behavior.h == 2) {
                        behavior.z(tracker.a);
                    }
                }
                return;
            case 5:
                ((Switcher) this.target).setActive(true);
                return;
            case 6:
                com.journeyapps.barcodescanner.CaptureSession capture = (com.journeyapps.barcodescanner.CaptureSession) this.target;
                Log.d("b", "Finishing due to inactivity");
                capture.c();
                return;
            case 7:
                Ticker ticker = ((Ticker.Tick) this.target).this$0;
                // The flag is cleared before tick() runs, so the ticker no longer counts as
                // scheduled while it ticks.
                ticker.scheduled = false;
                ticker.tick();
                return;
            default:
                Watchdog watchdog = (Watchdog) this.target;
                // The elapsed count is reset and the watchdog marked expired before the listener
                // is told. The listener is cast to TimeoutHandler, and the notice is posted
                // through App.post instead of being called directly.
                watchdog.elapsed = 0L;
                watchdog.expired = true;
                Watchdog.Listener listener = watchdog.listener;
                if (listener != null) {
                    TimeoutHandler timeoutHandler = (TimeoutHandler) listener;
                    App.post(new dialog.PostedTask(timeoutHandler, 18));
                }
                return;

        }
    }
}
