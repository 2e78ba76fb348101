package app.ui.fragment;

import event.Router;
import util.ToastUtil;

public final class SyncCallback extends com.bumptech.glide.e {
    private final SettingFragment fragment;

    public SyncCallback(SettingFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void f() {
        // Ends the loading indicator shown by RepoLongClickListener, then reloads the header text and shows the wallpaper.
        ToastUtil.hideLoading();
        SettingFragment settingFragment = this.fragment;
        int i = SettingFragment.ZERO;
        settingFragment.loadHeaderText();
        Router.dataChanged();
    }
}
