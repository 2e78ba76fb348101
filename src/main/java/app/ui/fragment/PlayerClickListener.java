/*
 * Handles three player setting rows by the action index: 0 cycles the HTTP option and drops the
 * shared cached player, 1 opens the buffer dialog, and any other value toggles captions. Each
 * change is written to Cache and mirrored in the matching label of PlayerSettingFragment.
 */
package app.ui.fragment;

import android.app.Dialog;
import android.view.View;

import boxapp.lingutvys.cn.ys.R;

import com.google.android.material.slider.Slider;

import widget.AlertBuilder;
import dialog.BufferDialogHelper;
import store.Cache;
import media.CachedPlayer;
import playback.PlayerCache;
import action.IndexListener;
import listener.NegativeListener;
import config.Settings;

import java.util.Objects;

public final class PlayerClickListener implements View.OnClickListener {
    private final int action;
    private final PlayerSettingFragment owner;

    public PlayerClickListener(PlayerSettingFragment playerSettingFragment, int i) {
        this.action = i;
        this.owner = playerSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        if (this.action == 0) {
            PlayerSettingFragment playerSettingFragment = this.owner;
            Objects.requireNonNull(playerSettingFragment);
            int http = Settings.getHttpIndex();
            // Wraps from the last option to the first: with three options, index 2 becomes 0 and
            // index 0 becomes 1.
            int next = http == playerSettingFragment.httpOptions.length - 1 ? 0 : http + 1;
            Cache.put("exo_http", next);
            playerSettingFragment.binding.httpText.setText(playerSettingFragment.httpOptions[next]);
            // After a change of HTTP option the shared player is released and all five static
            // PlayerCache fields are cleared, so none of them still holds what was built before.
            CachedPlayer player = PlayerCache.player;
            if (player != null) {
                player.release();
            }
            PlayerCache.first = null;
            PlayerCache.second = null;
            PlayerCache.third = null;
            PlayerCache.fourth = null;
            PlayerCache.player = null;
            return;
        }
        if (this.action != 1) {
            PlayerSettingFragment playerSettingFragment3 = this.owner;
            Objects.requireNonNull(playerSettingFragment3);
            Cache.put("caption", !Settings.isCaption());
            // Picks label index 1 when captions are on and 0 when off, read back after the write.
            playerSettingFragment3.binding.captionText.setText(playerSettingFragment3.captionOptions[Settings.isCaption() ? 1 : 0]);
            return;
        }
        PlayerSettingFragment playerSettingFragment2 = this.owner;
        Objects.requireNonNull(playerSettingFragment2);
        BufferDialogHelper bufferDialogHelper = new BufferDialogHelper(playerSettingFragment2);
        AlertBuilder builder = new AlertBuilder(bufferDialogHelper.binding.getRoot().getContext(), 0);
        builder.setTitle(R.string.setting_player_buffer);
        Dialog create = builder.setView(bufferDialogHelper.binding.getRoot())
                .setPositiveButton(R.string.dialog_positive, new IndexListener(bufferDialogHelper, 3))
                .setNegativeButton(R.string.dialog_negative, new NegativeListener(bufferDialogHelper, 1)).create();
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        create.getWindow().setDimAmount(0.0f);
        create.show();
        Slider slider = (Slider) bufferDialogHelper.binding.bufferSlider;
        // The stored buffer, default 0, is clamped to 1..15: 0 becomes 1, 20 becomes 15, 7 stays
        // 7; the helper and the slider both start from it.
        int max = Math.min(Math.max(Cache.getInt("exo_buffer", i), 1), 15);
        bufferDialogHelper.value = max;
        slider.setValue(max);
    }
}
