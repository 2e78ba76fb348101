package app.ui.fragment;

/**
 * Only reloads the header text. It shows no message and touches no loading state.
 */
public final class CacheCallback extends com.bumptech.glide.e {
    private final SettingFragment fragment;

    public CacheCallback(SettingFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void f() {
        SettingFragment settingFragment = this.fragment;
        int i = SettingFragment.ZERO;
        settingFragment.loadHeaderText();
    }
}
