/*
 * Long-press handler whose index 0 opens the repository editor with type 0 for lifetime members,
 * while any other index starts a repository sync under a loading indicator.
 */
package app.ui.fragment;

import android.view.View;

import util.ToastUtil;
import dialog.RepoDialog;
import api.PlayerRepository;

public final class RepoLongClickListener implements View.OnLongClickListener {
    private final int action;
    private final SettingFragment fragment;

    public RepoLongClickListener(SettingFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Every non-zero index, negative too, syncs; SyncCallback gets the fragment for its
        // completion work.
        if (this.action != 0) {
            SettingFragment fragment2 = this.fragment;
            // The loading indicator shown here is hidden again in SyncCallback.onDone().
            ToastUtil.showLoading(fragment2.getActivity());
            PlayerRepository.Holder.INSTANCE.sync(new SyncCallback(fragment2));
        } else {
            SettingFragment fragment3 = this.fragment;
            // Members without the forever flag see a fixed notice instead of the editor.
            if (!fragment3.forever) {
                ToastUtil.show("永久会员才能编辑仓库");
            } else {
                RepoDialog repoDialog = new RepoDialog(fragment3);
                fragment3.type = 0;
                repoDialog.type = 0;
                repoDialog.show();
            }
        }
        // Both paths consume the press.
        return true;
    }
}
