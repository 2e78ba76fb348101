/*
 * Handles the player settings rows chosen by the action index: 0 edits the user agent in a dialog,
 * 1 cycles the flag option, 2 toggles tunneling, 3 opens the subtitle dialog, and every other
 * value opens a single-choice list of backgrounds. Values are written to Cache and the matching
 * label in PlayerSettingFragment is updated. Dialog buttons and text events are handed to listener
 * objects built with their own index.
 */
package app.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import boxapp.lingutvys.cn.ys.R;

import widget.AlertBuilder;
import dialog.SubtitleSettingDialog;
import dialog.UserAgentDialog;
import dialog.UserAgentTextWatcher;
import store.Cache;
import action.IndexListener;
import listener.EditorListener;
import listener.NegativeListener;
import config.Settings;

import java.util.Objects;

public final class PlayerOptionClickListener implements View.OnClickListener {
    private final int action;
    private final PlayerSettingFragment owner;

    public PlayerOptionClickListener(PlayerSettingFragment playerSettingFragment, int i) {
        this.action = i;
        this.owner = playerSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        int cursor = 0;
        if (i == 0) {
            PlayerSettingFragment playerSettingFragment = this.owner;
            Objects.requireNonNull(playerSettingFragment);
            UserAgentDialog userAgentDialog = new UserAgentDialog(playerSettingFragment);
            AlertBuilder builder = new AlertBuilder(userAgentDialog.binding.getRoot().getContext(), 0);
            builder.setTitle(R.string.setting_player_ua);
            // Both buttons are routed through listener objects keyed by index: 7 for confirm and 5
            // for cancel.
            userAgentDialog.dialog = builder.setView(userAgentDialog.binding.getRoot())
                    .setPositiveButton(R.string.dialog_positive, new IndexListener(userAgentDialog, 7))
                    .setNegativeButton(R.string.dialog_negative, new NegativeListener(userAgentDialog, 5)).create();
            userAgentDialog.dialog.getWindow().setDimAmount(0.0f);
            userAgentDialog.dialog.show();
            String userAgent = Settings.getUserAgent();
            userAgentDialog.binding.input.setText(userAgent);
            EditText editText = userAgentDialog.binding.input;
            // The cursor goes to the end of the current user agent, or to 0 when it is null or
            // empty; a 12-character value puts it at 12.
            if (!TextUtils.isEmpty(userAgent)) {
                cursor = userAgent.length();
            }
            editText.setSelection(cursor);
            // The watcher is attached after setText, so the initial fill does not reach
            // UserAgentTextWatcher.
            userAgentDialog.binding.input.addTextChangedListener(new UserAgentTextWatcher(userAgentDialog));
            userAgentDialog.binding.input.setOnEditorActionListener(new EditorListener(userAgentDialog, 3));
        } else if (i == 1) {
            PlayerSettingFragment playerSettingFragment2 = this.owner;
            Objects.requireNonNull(playerSettingFragment2);
            int flag = Settings.getFlagIndex();
            // Wraps like the other cycles: at the last index the next one is 0.
            int next = flag == playerSettingFragment2.flagOptions.length - 1 ? 0 : flag + 1;
            Cache.put("flag", next);
            playerSettingFragment2.binding.flagText.setText(playerSettingFragment2.flagOptions[next]);
        } else if (i == 2) {
            PlayerSettingFragment playerSettingFragment3 = this.owner;
            Objects.requireNonNull(playerSettingFragment3);
            Cache.put("exo_tunnel", !Settings.isTunnel());
            // tunnelLabel receives the value read back after the write.
            playerSettingFragment3.binding.tunnelText.setText(playerSettingFragment3.tunnelLabel(Settings.isTunnel()));
        } else if (i != 3) {
            PlayerSettingFragment playerSettingFragment4 = this.owner;
            AlertBuilder builder2 = new AlertBuilder(playerSettingFragment4.getActivity(), 0);
            builder2.setTitle(R.string.setting_player_background);
            AlertBuilder negativeButton = builder2.setNegativeButton(R.string.dialog_negative, null);
            // The current background index is pre-checked; picking an item goes to IndexListener 9
            // on the fragment, and cancel has no listener.
            negativeButton.setSingleChoiceItems(playerSettingFragment4.backgroundOptions, Settings.getBackgroundIndex(), new IndexListener(playerSettingFragment4, 9));
            negativeButton.show();
        } else {
            PlayerSettingFragment playerSettingFragment5 = this.owner;
            Objects.requireNonNull(playerSettingFragment5);
            SubtitleSettingDialog subtitleSettingDialog = new SubtitleSettingDialog(playerSettingFragment5);
            subtitleSettingDialog.subtitleEnabled = false;
            subtitleSettingDialog.showDialog();
        }
    }
}
