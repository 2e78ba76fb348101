/*
 * Handles the logout reply: code 1 clears the stored user info and calls refreshUserInfo on the
 * fragment, and the server message is toasted whatever the code.
 */
package app.ui.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import utils.HttpClient;
import util.ToastUtil;
import util.UserSession;

public final class LogoutCallback implements HttpClient.Callback {
    private final SettingFragment fragment;

    @Override
    public final void onError(String str) {
    }

    public LogoutCallback(SettingFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onSuccess(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A missing code throws before the toast, so a malformed reply shows nothing.
            if (jSONObject.getInt("code") == 1) {
                UserSession.setUserInfo(null);
                SettingFragment.refreshUserInfo(this.fragment);
            }
            ToastUtil.show(jSONObject.getString("msg"));
        } catch (JSONException e) {
            e.fillInStackTrace();
        }
    }
}
