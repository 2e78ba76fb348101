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
    public String[] httpOptions, captionOptions, flagOptions, backgroundOptions;

    public static final int ZERO = 0;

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
        binding.httpText.setText(httpOptions[Settings.getHttpIndex()]);
        binding.captionText.setText(captionOptions[Settings.isCaption() ? 1 : 0]);
        binding.flagText.setText(flagOptions[Settings.getFlagIndex()]);
        binding.tunnelText.setText(tunnelLabel(Settings.isTunnel()));
    }

    @Override
    public void initEvent() {
        binding.http.setOnClickListener(new PlayerClickListener(this, 0));
        binding.buffer.setOnClickListener(new PlayerClickListener(this, 1));
        binding.caption.setOnClickListener(new PlayerClickListener(this, 2));
        binding.ua.setOnClickListener(new PlayerOptionClickListener(this, 0));
        binding.flag.setOnClickListener(new PlayerOptionClickListener(this, 1));
        binding.tunnel.setOnClickListener(new PlayerOptionClickListener(this, 2));
        binding.subtitle.setOnClickListener(new PlayerOptionClickListener(this, 3));
        binding.background.setOnClickListener(new PlayerOptionClickListener(this, 4));
    }

    public CharSequence tunnelLabel(boolean on) {
        return getString(on ? R.string.setting_on : R.string.setting_off);
    }

    @Override
    public void setBuffer(int buffer) {
        Cache.put("exo_buffer", buffer);
    }

    @Override
    public void setSubtitle(int size) {
        Settings.putSubtitle(size);
    }
}
