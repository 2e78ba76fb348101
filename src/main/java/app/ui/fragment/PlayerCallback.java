/*
 * Connects a history list to playback: tapping an entry starts VideoActivity with its name,
 * picture, URL and remark, while long presses do nothing and edit mode is always off.
 */
package app.ui.fragment;

import com.tornerix.android.tv.ui.activity.VideoActivity;

import model.HistoryItem;
import adapter.HistoryAdapter;

public final class PlayerCallback implements HistoryAdapter.Listener {
    private final SettingFragment fragment;

    @Override
    public final boolean isEditMode() {
        return false;
    }

    public PlayerCallback(SettingFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onItemClick(HistoryItem historyItem) {
        VideoActivity.start(this.fragment.getActivity(), historyItem.getName(), historyItem.getPic(), historyItem.getUrl(), historyItem.getRemark());
    }

    @Override
    public void onItemLongClick(HistoryItem historyItem) {
    }
}
