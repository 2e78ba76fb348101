/*
 * Runs one of several long-press actions on the settings screen, picked by the index fixed at
 * construction: the repository editor for lifetime members, a logout request, flipping automatic
 * backup, an update check, or a navigator switch. Every branch returns true, so the long press is
 * always reported as handled.
 */
package app.ui.fragment;

import android.view.View;

import utils.HttpClient;
import utils.StringUtil;
import util.ToastUtil;
import util.UserSession;

import boxapp.lingutvys.cn.ys.R;

import com.tornerix.android.tv.db.AppDatabase;
import com.tornerix.android.tv.ui.activity.MainActivity;
import com.orhanobut.hawk.Hawk;

import update.UpdateChecker;
import dialog.RepoDialog;
import store.Cache;
import config.Settings;

import java.util.Objects;

public final class AccountLongClickListener implements View.OnLongClickListener {
    /**
     * Values 0 to 3 pick a branch; any other value, negative included, falls through to the
     * navigator switch.
     */
    private final int action;
    private final SettingFragment fragment;

    public AccountLongClickListener(SettingFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.action) {
            case 0:
                SettingFragment fragment2 = this.fragment;
                // Without the forever flag only a fixed notice is shown and no dialog is built.
                if (!fragment2.forever) {
                    ToastUtil.show("永久会员才能编辑仓库");
                } else {
                    RepoDialog repoDialog = new RepoDialog(fragment2);
                    // Type 1 goes on both the fragment and the dialog before show();
                    // RepoLongClickListener does the same with type 0.
                    fragment2.type = 1;
                    repoDialog.type = 1;
                    repoDialog.show();
                }
                return true;
            case 1:
                SettingFragment accountFragment = this.fragment;
                Objects.requireNonNull(accountFragment);
                // When logged out nothing is sent, yet the press is still consumed.
                if (!UserSession.isLogin()) {
                    return true;
                }
                HttpClient httpClient = new HttpClient();
                LogoutCallback callback = new LogoutCallback(accountFragment);
                String markCode = Hawk.get("mark_code", "");
                httpClient.params.put("markCode", markCode);
                // The sign is the hash of the mark code alone; a missing mark code is sent and
                // hashed as an empty string.
                httpClient.params.put("sign", StringUtil.hash(markCode));
                httpClient.request("api/user/logout", Hawk.get("user_token", ""), httpClient.params, callback);
                return true;
            case 2:
                SettingFragment settingFragment = this.fragment;
                Objects.requireNonNull(settingFragment);
                // Stores the inverse of the current value, so each long press flips it.
                Cache.put("backup_auto", !Settings.isBackupAuto());
                settingFragment.binding.cacheText.setText(AppDatabase.getCacheSize());
                return true;
            case 3:
                SettingFragment settingFragment2 = this.fragment;
                Objects.requireNonNull(settingFragment2);
                UpdateChecker updateChecker = UpdateChecker.Holder.INSTANCE;
                ToastUtil.showMessage(R.string.update_check);
                Cache.put("update", Boolean.TRUE);
                updateChecker.check(null);
                return true;
            default:
                SettingFragment settingFragment3 = this.fragment;
                ((MainActivity) settingFragment3.getActivity()).navigator.select(2);
                return true;
        }
    }
}
