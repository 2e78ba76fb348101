/*
 * When its task finishes, makes the owning SettingFragment reload its header text; only the
 * completion case is handled here.
 */
package app.ui.fragment;

import callback.TaskCallback;

public final class CacheCallback extends TaskCallback {
    private final SettingFragment fragment;

    public CacheCallback(SettingFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onDone() {
        SettingFragment settingFragment = this.fragment;
        settingFragment.loadHeaderText();
    }
}
