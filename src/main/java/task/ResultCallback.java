/*
 * Runs once a PermissionX request is answered, with kind choosing the work. Kind 14 backs up the
 * app database off the main thread, then shows the backup date in the settings fragment.
 */
package task;

import com.permissionx.guolindev.callback.RequestCallback;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.db.AppDatabase;

import java.io.IOException;
import java.util.List;

import app.ui.fragment.SettingFragment;
import util.ToastUtil;

/** What runs once a permission is answered, by kind: 14 back up the database and show its date. */
public final class ResultCallback implements RequestCallback {
    private final Object target;
    private final int kind;

    public ResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        switch (kind) {
            case 14:
                SettingFragment fragment = (SettingFragment) target;
                App.execute(() -> {
                    try {
                        AppDatabase.backup();
                        // The label is set through App.post because views must be touched on the
                        // main thread, and this code runs on a background thread.
                        App.post(() -> fragment.binding.backupText.setText(AppDatabase.getBackupDate()));
                    } catch (IOException e) {
                        // A failed backup shows the exception message in a toast; ToastUtil.show
                        // posts the toast to the main thread itself.
                        ToastUtil.show("备份失败：" + e.getMessage());
                    }
                });
                break;
            default:
                // Every kind other than 14 does nothing.
                break;
        }
    }
}
