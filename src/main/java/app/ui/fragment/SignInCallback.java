/*
 * Handles the sign-in reply: the server message is toasted whatever the code, and on code 1 the
 * end of the current day is saved as the sign-in time and user info is fetched again.
 */
package app.ui.fragment;

import android.util.Log;

import com.orhanobut.hawk.Hawk;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import utils.HttpClient;
import util.ToastUtil;

public final class SignInCallback implements HttpClient.Callback {
    private final SettingFragment fragment;

    @Override
    public final void onError(String str) {
    }

    public SignInCallback(SettingFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onSuccess(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // optString gives an empty string when msg is absent, so a reply without it still
            // reaches the code check.
            ToastUtil.show(jSONObject.optString("msg"));
            if (jSONObject.getInt("code") == 1) {
                // Store the last millisecond of today as the sign-in time
                Calendar instance = Calendar.getInstance();
                instance.setTime(new Date());
                // Signing in at 14:05 stores 23:59:59.999 of that same day, in local time.
                instance.set(Calendar.HOUR_OF_DAY, 23);
                instance.set(Calendar.MINUTE, 59);
                instance.set(Calendar.SECOND, 59);
                instance.set(Calendar.MILLISECOND, 999);
                Hawk.put("SIGN_TIME", Long.valueOf(instance.getTime().getTime()));
                SettingFragment settingFragment = this.fragment;
                settingFragment.fetchUserInfo();
            }
        } catch (JSONException e) {
            e.fillInStackTrace();
        }
        // This log call sits after the try block, so the raw reply is written even when parsing
        // fails.
        Log.d("TAG", "签到数据: " + str);
    }
}
