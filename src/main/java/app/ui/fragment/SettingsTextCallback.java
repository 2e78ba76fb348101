package app.ui.fragment;

import com.tornerix.android.tv.db.AppDatabase;

public final class SettingsTextCallback extends com.bumptech.glide.e {
    private final SettingFragment fragment;

    public SettingsTextCallback(SettingFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void f() {
        // The cache size is read again on every call.
        this.fragment.binding.cacheText.setText(AppDatabase.getCacheSize());
    }
}
