/*
 * Routes clicks on the main settings rows by an action index: dialogs for proxy, scale and DoH, a
 * cycle of decode modes, screens for history, keep, live and scan, a daily sign-in request, and a
 * storage permission request. Chosen values go to Cache and back to labels on SettingFragment,
 * while dialog buttons and list picks are handed to listener objects built with their own index.
 * The sign-in path needs a logged-in session and a stored user token before anything is sent.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import utils.HttpClient;
import utils.StringUtil;
import util.ToastUtil;
import util.UserSession;

import boxapp.lingutvys.cn.ys.R;

import com.tornerix.android.tv.ui.activity.HistoryActivity;
import com.tornerix.android.tv.ui.activity.KeepActivity;
import com.tornerix.android.tv.ui.activity.LiveActivity;
import com.tornerix.android.tv.ui.activity.LoginActivity;
import com.tornerix.android.tv.ui.activity.ScanActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import widget.AlertBuilder;
import dialog.ProxyDialog;
import dialog.ProxyTextWatcher;
import task.ResultCallback;
import action.IndexListener;
import permission.PermissionRequest;
import listener.EditorListener;
import listener.NegativeListener;
import store.Cache;
import config.Settings;

import java.util.Objects;

public final class SettingClickListener implements View.OnClickListener {
    private final int action;
    private final SettingFragment fragment;

    public SettingClickListener(SettingFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 8 each have a branch; every other value, negative included, takes the
        // permission branch.
        int i = this.action;
        int cursor = 0;
        if (i == 0) {
            SettingFragment settingFragment = this.fragment;
            Objects.requireNonNull(settingFragment);
            ProxyDialog proxyDialog = new ProxyDialog(settingFragment);
            AlertBuilder builder = new AlertBuilder(proxyDialog.binding.getRoot().getContext(), 0);
            builder.setTitle(R.string.setting_proxy);
            // Confirm goes to IndexListener 5 and cancel goes to NegativeListener 3.
            proxyDialog.dialog = builder.setView(proxyDialog.binding.getRoot())
                                    .setPositiveButton(R.string.dialog_positive, new IndexListener(proxyDialog, 5))
                                    .setNegativeButton(R.string.dialog_negative, new NegativeListener(proxyDialog, 3)).create();
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            proxyDialog.dialog.getWindow().setDimAmount(0.0f);
            proxyDialog.dialog.show();
            String proxy = Settings.getProxy();
            ((TextInputEditText) proxyDialog.binding.input).setText(proxy);
            TextInputEditText textInputEditText = (TextInputEditText) proxyDialog.binding.input;
            // The cursor lands at the end of the saved proxy, or at 0 when there is none; a
            // 22-character proxy puts it at 22.
            if (!TextUtils.isEmpty(proxy)) {
                cursor = proxy.length();
            }
            textInputEditText.setSelection(cursor);
            ((TextInputEditText) proxyDialog.binding.input).addTextChangedListener(new ProxyTextWatcher(proxyDialog));
            ((TextInputEditText) proxyDialog.binding.input).setOnEditorActionListener(new EditorListener(proxyDialog, 2));
        } else if (i == 1) {
            SettingFragment settingFragment2 = this.fragment;
            Objects.requireNonNull(settingFragment2);
            int decode = Settings.getDecode();
            // Cycles through decodeOptions, wrapping the last index to 0, and shows the new name
            // as a toast as well as in the label.
            int next = decode == settingFragment2.decodeOptions.length - 1 ? 0 : decode + 1;
            Cache.put("decode", next);
            settingFragment2.binding.decodeText.setText(settingFragment2.decodeOptions[next]);
            ToastUtil.show(settingFragment2.decodeOptions[next]);
        } else if (i == 2) {
            SettingFragment settingFragment3 = this.fragment;
            AlertBuilder builder2 = new AlertBuilder(settingFragment3.getActivity(), 0);
            builder2.setTitle(R.string.setting_scale);
            AlertBuilder negativeButton = builder2.setNegativeButton(R.string.dialog_negative, null);
            // The current scale is pre-checked; the pick goes to OptionClickListener 1.
            negativeButton.setSingleChoiceItems(settingFragment3.scaleOptions, Settings.getScale(), new OptionClickListener(settingFragment3, 1));
            negativeButton.show();
        } else if (i == 3) {
            SettingFragment setupDialog = this.fragment;
            AlertBuilder builder3 = new AlertBuilder(setupDialog.getActivity(), 0);
            builder3.setTitle(R.string.setting_doh);
            AlertBuilder negativeButton2 = builder3.setNegativeButton(R.string.dialog_negative, null);
            // The DoH list uses the fragment's category names and current DoH index; the pick goes
            // to OptionClickListener 0.
            negativeButton2.setSingleChoiceItems(setupDialog.getCategoryNames(), setupDialog.getDohIndex(), new OptionClickListener(setupDialog, 0));
            negativeButton2.show();
        } else if (i == 4) {
            SettingFragment historyFragment = this.fragment;
            Activity activity = historyFragment.requireActivity();
            // History and keep screens start from requireActivity(), which throws if the fragment
            // is not attached.
            activity.startActivity(new Intent(activity, HistoryActivity.class));
        } else if (i == 5) {
            SettingFragment settingFragment4 = this.fragment;
            Activity activity2 = settingFragment4.requireActivity();
            activity2.startActivity(new Intent(activity2, KeepActivity.class));
        } else if (i == 6) {
            SettingFragment settingFragment5 = this.fragment;
            Objects.requireNonNull(settingFragment5);
            // LiveActivity opens only when the stored flag is true; an absent or false flag shows
            // a fixed notice.
            if (Hawk.get("other_live_list_off", Boolean.FALSE)) {
                LiveActivity.start(settingFragment5.requireActivity());
            } else {
                ToastUtil.show("功能暂时不可用");
            }
        } else if (i == 7) {
            SettingFragment settingFragment6 = this.fragment;
            Objects.requireNonNull(settingFragment6);
            // Logged-out users are sent to the login screen instead of signing in.
            if (!UserSession.isLogin()) {
                LoginActivity.start(settingFragment6.requireActivity());
                return;
            }
            HttpClient httpClient = new HttpClient();
            SignInCallback callback = new SignInCallback(settingFragment6);
            String token = Hawk.get("user_token", "");
            // With an empty token no request is sent and nothing is shown.
            if (!TextUtils.isEmpty(token)) {
                // The sign-in request is signed with the mark code followed by the user token
                String markCode = Hawk.get("mark_code", "");
                httpClient.params.put("markCode", markCode);
                httpClient.params.put("appType", "phone");
                httpClient.params.put("sign", StringUtil.hash(markCode + token));
                // The token goes to the request as well as into the sign; SignInCallback handles
                // the reply.
                httpClient.request("api/Sign/init", token, httpClient.params, callback);
            }
        } else if (i != 8) {
            SettingFragment settingFragment7 = this.fragment;
            Objects.requireNonNull(settingFragment7);
            // Asks for write access to external storage; the outcome goes to ResultCallback 14 on
            // the fragment.
            new PermissionRequest(settingFragment7).permission("android.permission.WRITE_EXTERNAL_STORAGE").callback(new ResultCallback(settingFragment7, 14));
        } else {
            // Uses getActivity(), unlike the other screen launches, which use requireActivity().
            ScanActivity.start(this.fragment.getActivity());
        }
    }
}
