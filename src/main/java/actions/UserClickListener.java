/*
 * Handles the three profile rows by the kind fixed at construction. Kind 0 opens the stored
 * public-account link, kind 1 signs in for the day, and kind 2 opens the payment screen. On code 1
 * the sign-in stores the end of today under SIGN_TIME and runs, through App.execute, a
 * RequestRunnable wrapping a UserInfoCallback for this activity. endOfToday is also used by the
 * share and reward listeners as the time stored for their once-a-day marks.
 */
package actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.PayActivity;
import com.tornerix.android.tv.ui.activity.UserActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

import request.CallbackRequest;
import request.RequestRunnable;
import util.ToastUtil;
import utils.HttpClient;
import utils.StringUtil;

/** The profile rows: 0 public account, 1 daily sign-in, 2 exchange. */
public final class UserClickListener implements View.OnClickListener {
    public final UserActivity activity;
    public final int kind;

    public UserClickListener(UserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** The last millisecond of today, local time. */
    public static long endOfToday() {
        // Keeps today's date in the default time zone and moves the clock to 23:59:59.999; at
        // 08:30 it gives that same day's 23:59:59.999, so a stored value compared with
        // currentTimeMillis stays ahead until midnight.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 23);
        day.set(Calendar.MINUTE, 59);
        day.set(Calendar.SECOND, 59);
        day.set(Calendar.MILLISECOND, 999);
        return day.getTimeInMillis();
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                String link = Hawk.get("public_account", "");
                // An empty link, which is also the default when none is stored, shows a toast
                // instead of starting a view intent.
                if (link.isEmpty()) ToastUtil.show("功能暂时不可用");
                else activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                break;
            case 1:
                // The same signed request as the settings' sign-in.
                String token = Hawk.get("user_token", "");
                String markCode = Hawk.get("mark_code", "");
                HttpClient client = new HttpClient();
                client.params.put("markCode", markCode);
                client.params.put("appType", "phone");
                // The sign is the hash of markCode followed by token, so the order of the two must
                // match what the server expects.
                client.params.put("sign", StringUtil.hash(markCode + token));
                client.request("api/Sign/init", token, client.params, body -> {
                    try {
                        // msg is read and toasted before code is checked, so the message shows on
                        // failure as well.
                        JSONObject json = new JSONObject(body);
                        ToastUtil.show(json.getString("msg"));
                        // Only code 1 counts as signed in; an answer that is not JSON or lacks msg
                        // or code throws JSONException, which is printed and otherwise skipped.
                        if (json.getInt("code") == 1) {
                            Hawk.put("SIGN_TIME", endOfToday());
                            App.execute(new RequestRunnable(new CallbackRequest(new UserInfoCallback(activity)), 0));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
                break;
            case 2:
                activity.startActivity(new Intent(activity, PayActivity.class));
                break;
        }
    }
}
