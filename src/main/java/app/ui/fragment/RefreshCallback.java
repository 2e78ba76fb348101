/*
 * Ends the setup flow in both outcomes: on success it just calls finishSetup, and on error it
 * first shows the error text as a toast.
 */
package app.ui.fragment;

import util.ToastUtil;
import callback.TaskCallback;

public final class RefreshCallback extends TaskCallback {
    private final SettingFragment fragment;

    public RefreshCallback(SettingFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onDone() {
        SettingFragment.finishSetup(this.fragment);
    }

    @Override
    public final void onError(String str) {
        ToastUtil.show(str);
        SettingFragment.finishSetup(this.fragment);
    }
}
