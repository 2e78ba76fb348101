package app.ui.fragment;

import event.Router;
import util.ToastUtil;
import callback.TaskCallback;

public final class SyncCallback extends TaskCallback {
    private final SettingFragment fragment;

    public SyncCallback(SettingFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onDone() {
        // Ends the loading indicator shown by RepoLongClickListener, then reloads the header text and shows the wallpaper.
        ToastUtil.hideLoading();
        SettingFragment settingFragment = this.fragment;
        settingFragment.loadHeaderText();
        Router.dataChanged();
    }
}
