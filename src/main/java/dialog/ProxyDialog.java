package dialog;

import android.app.Dialog;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import callback.ProxyCallback;
import config.Settings;
import databinding.DialogInputBinding;

/** The proxy editor; SettingClickListener builds its dialog. */
public final class ProxyDialog {
    public final DialogInputBinding binding;
    public Dialog dialog;
    /** The typed proxy, kept by ProxyTextWatcher; starts as the saved one. */
    public String text;
    private final ProxyCallback callback;

    public ProxyDialog(Fragment fragment) {
        callback = (ProxyCallback) fragment;
        binding = DialogInputBinding.inflate(LayoutInflater.from(fragment.requireContext()));
        text = Settings.getProxy();
    }

    public void confirm() {
        callback.setProxy(text.trim());
        dialog.dismiss();
    }
}
