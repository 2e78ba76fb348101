package dialog;

import android.app.Dialog;
import android.view.LayoutInflater;

import app.ui.fragment.PlayerSettingFragment;
import config.Settings;
import databinding.DialogInputBinding;

/** The user agent editor; text is the typed value, saved by the positive button. */
public final class UserAgentDialog {
    public final DialogInputBinding binding;
    public Dialog dialog;
    public String text = Settings.getUserAgent();

    public UserAgentDialog(PlayerSettingFragment fragment) {
        binding = DialogInputBinding.inflate(LayoutInflater.from(fragment.requireContext()));
    }
}
