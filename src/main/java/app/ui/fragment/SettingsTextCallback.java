/*
 * When its task finishes, writes the current database cache size into the fragment's cache label;
 * nothing else is done.
 */
package app.ui.fragment;

import com.tornerix.android.tv.db.AppDatabase;
import callback.TaskCallback;

public final class SettingsTextCallback extends TaskCallback {
    private final SettingFragment fragment;

    public SettingsTextCallback(SettingFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onDone() {
        this.fragment.binding.cacheText.setText(AppDatabase.getCacheSize());
    }
}
