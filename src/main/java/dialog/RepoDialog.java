package dialog;

import android.content.Intent;
import android.view.LayoutInflater;

import api.ProxyRepository;
import app.ui.fragment.SettingFragment;
import bean.Vod;
import boxapp.lingutvys.cn.ys.R;
import databinding.DialogInputBinding;
import widget.AlertBuilder;

/** The config editor: type 0 the vod config, 1 the live config; a typed or picked address goes to setConfig. */
public final class RepoDialog {
    public int type;
    private final SettingFragment fragment;

    public RepoDialog(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void show() {
        DialogInputBinding binding = DialogInputBinding.inflate(LayoutInflater.from(fragment.requireContext()));
        binding.input.setText((type == 0 ? Vod.current() : ProxyRepository.current()).getUrl());
        new AlertBuilder(fragment.requireContext(), 0).setTitle(type == 0 ? "点播仓库" : "直播仓库")
                .setView(binding.getRoot())
                .setPositiveButton(R.string.dialog_positive, (d, w) -> fragment.setConfig(Vod.create(binding.input.getText().toString().trim(), type)))
                // The picked file comes back to SettingFragment.onActivityResult as request 9999.
                .setNeutralButton("选择文件", (d, w) -> fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), 9999))
                .setNegativeButton(R.string.dialog_negative, null)
                .show();
    }
}
