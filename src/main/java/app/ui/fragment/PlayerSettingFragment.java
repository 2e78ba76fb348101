/*
 * Loads the option labels from resources, shows each setting's current value from Settings, and
 * wires the eight rows to two listener classes by index. It also serves as the buffer and subtitle
 * callback, storing a buffer under exo_buffer and a subtitle size through Settings.
 */
package app.ui.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import base.BaseFragment;
import boxapp.lingutvys.cn.ys.R;
import callback.BufferCallback;
import callback.SubtitleCallback;
import config.Settings;
import databinding.FragmentPlayerSettingBinding;
import store.Cache;
import utils.ResUtil;

/** The player settings tab: each row shows its value and changes it on click. */
public class PlayerSettingFragment extends BaseFragment implements BufferCallback, SubtitleCallback {
    public FragmentPlayerSettingBinding binding;
    /**
     * Filled from resources in initView; they stay null until it runs.
     */
    public String[] httpOptions, captionOptions, flagOptions, backgroundOptions;

    @Override
    public ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return binding = FragmentPlayerSettingBinding.inflate(inflater, container);
    }

    @Override
    public void initView() {
        httpOptions = ResUtil.getStringArray(R.array.select_http);
        captionOptions = ResUtil.getStringArray(R.array.select_caption);
        flagOptions = ResUtil.getStringArray(R.array.select_flag);
        backgroundOptions = ResUtil.getStringArray(R.array.select_background);
        // The stored indexes index these arrays directly, so each array needs an entry for every
        // value stored; caption maps off to 0 and on to 1.
        binding.httpText.setText(httpOptions[Settings.getHttpIndex()]);
        binding.captionText.setText(captionOptions[Settings.isCaption() ? 1 : 0]);
        binding.flagText.setText(flagOptions[Settings.getFlagIndex()]);
        binding.tunnelText.setText(tunnelLabel(Settings.isTunnel()));
    }

    @Override
    public void initEvent() {
        // Rows 0 to 2 are PlayerClickListener's actions, the rest PlayerOptionClickListener's.
        int[] rows = {R.id.http, R.id.buffer, R.id.caption, R.id.ua, R.id.flag, R.id.tunnel, R.id.subtitle, R.id.background};
        for (int i = 0; i < rows.length; i++) {
            // Option listeners get the row index minus 3, so ua at row 3 becomes kind 0 and tunnel
            // at row 5 becomes kind 2.
            binding.root.findViewById(rows[i]).setOnClickListener(i < 3 ? new PlayerClickListener(this, i) : new PlayerOptionClickListener(this, i - 3));
        }
    }

    public CharSequence tunnelLabel(boolean on) {
        // getString needs the fragment to be attached to a context.
        return getString(on ? R.string.setting_on : R.string.setting_off);
    }

    @Override
    public void setBuffer(int buffer) {
        // The buffer is stored as given, with no range check.
        Cache.put("exo_buffer", buffer);
    }

    @Override
    public void setSubtitle(int size) {
        Settings.putSubtitle(size);
    }
}
