package app.ui.fragment;

import util.ToastUtil;

/**
 * Both overrides end in finishSetup. c first shows its message as a toast.
 */
public final class RefreshCallback extends com.bumptech.glide.e {
    private final SettingFragment fragment;

    public RefreshCallback(SettingFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void f() {
        SettingFragment.finishSetup(this.fragment);
    }

    @Override
    public final void c(String str) {
        ToastUtil.show(str);
        SettingFragment.finishSetup(this.fragment);
    }
}
