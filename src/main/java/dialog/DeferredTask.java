/*
 * Runnable that switches on an integer task type and casts its single payload to the class that
 * case expects, so each poster must pair the number with the matching object. The cases show
 * toasts, finish a timed-out scan, update clock and popup state, open a file or scroll a list; any
 * other type runs a TaskHolder's target.
 */
package dialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import adapter.ItemAdapter;
import bean.Entry;
import boxapp.lingutvys.cn.ys.R;

import com.journeyapps.barcodescanner.CaptureSession;
import com.journeyapps.barcodescanner.RotatingPreview;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.tvbus.engine.TVCore;

import dropdown.DropdownDelegate;
import files.FileCallback;
import function.Action;
import tasks.Target;
import tasks.TaskHolder;
import util.Clock;
import util.ClockTask;
import util.FileTask;
import utils.FileUtil;
import util.ToastUtil;

import java.io.File;
import java.io.IOException;

public final class DeferredTask implements Runnable {
	public final int taskType;
	public final Object payload;

	public DeferredTask(Object payload, int taskType) {
		this.taskType = taskType;
		this.payload = payload;
	}

	@Override
	public void run() {
		// A payload of the wrong class for its type throws ClassCastException only when the task
		// runs.
		switch (taskType) {
			case 0: {
				Throwable throwable = (IOException) payload;
				ToastUtil.show(throwable.getMessage());
				break;
			}
			case 1: {
				ToastUtil.showMessage(R.string.device_offline);
				break;
			}
			case 10: {
				Action action = (Action) payload;
				action.invoke();
				break;
			}
			case 11: {
				TVCore core = (TVCore) payload;
				TVCore.a(core);
				break;
			}
			case 9: {
				CaptureSession scanner = (CaptureSession) payload;
				// Cancels the scan activity with a TIMEOUT extra on the standard ZXing scan
				// action, then closes the session.
				Intent intent = new Intent("com.google.zxing.client.android.SCAN");
				intent.putExtra("TIMEOUT", true);
				scanner.activity.setResult(Activity.RESULT_CANCELED, intent);
				scanner.closeAndFinish();
				break;
			}
			case 8: {
				RotatingPreview.RotationCallback callback = (RotatingPreview.RotationCallback) payload;
				RotatingPreview.rotationChanged(callback.preview);
				break;
			}
			case 7: {
				DropdownDelegate adapter = (DropdownDelegate) payload;
				boolean isShowing = adapter.textView.isPopupShowing();
				// Copies whether the text view's popup is showing right now into both the checked
				// state and the flag.
				adapter.setChecked(isShowing);
				adapter.popupShowing = isShowing;
				break;
			}
			case 4: {
				FileTask pending = (FileTask) payload;
				FileTask.Callback callback = pending.callback;
				File file = pending.file;
				FileCallback item = (FileCallback) callback;
				FileUtil.openFile(file);
				// The callback is completed only after openFile returns.
				item.complete();
				break;
			}
			case 3: {
				ClockTask model = (ClockTask) payload;
				Clock util = model.clock;
				// Any exception while ticking is swallowed, so a failed tick leaves the previous
				// time on display.
				try {
					util.date.setTime(System.currentTimeMillis());
					Clock.Callback callback = util.callback;
					if (callback != null) {
						VideoActivity vodActivity = (VideoActivity) callback;
						vodActivity.onTimeTick();
					}
					TextView display = util.view;
					if (display != null) {
						String time = util.format.format(util.date);
						display.setText(time);
					}
				} catch (Exception ignored) {
				}
				break;
			}
			case 2: {
				ListDialog controller = (ListDialog) payload;
				CustomRecyclerView recyclerView = (CustomRecyclerView) controller.binding.recycler;
				ItemAdapter observer = controller.adapter;
				// Scrolls to the first selected entry, or to 0 when none is selected; for example,
				// selected flags false, true, true give position 1.
				int targetPos = 0;
				for (int i = 0; i < observer.items.size(); i++) {
					if (((Entry) observer.items.get(i)).selected) {
						targetPos = i;
						break;
					}
				}
				recyclerView.scrollToPosition(targetPos);
				break;
			}
			default:
				((Target) ((TaskHolder) payload).target).run();
				break;
		}
	}
}
