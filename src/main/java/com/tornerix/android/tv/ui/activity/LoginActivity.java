/*
 * Logs in: the button sends username, password and device mark code to api/user/login. On code 1
 * the token is stored under user_token, which other requests send, then the user info is fetched,
 * parsed with Gson and kept in UserSession before the screen closes. Any failure shows a toast and
 * the screen stays open.
 */
package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

import bean.UserInfo;
import boxapp.lingutvys.cn.ys.R;
import util.ToastUtil;
import util.UserSession;
import utils.HttpClient;

/** Username and password to the server; the token and the user are kept, then the screen closes. */
public class LoginActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.login).setOnClickListener(v -> login());
    }

    private String text(int id) {
        return ((TextView) findViewById(id)).getText().toString();
    }

    private void login() {
        HttpClient client = new HttpClient();
        client.params.put("username", text(R.id.username));
        client.params.put("password", text(R.id.password));
        // The mark code made in App.onCreate; "" when it is missing.
        client.params.put("markCode", Hawk.get("mark_code", ""));
        // An empty token is passed because no user is logged in yet.
        client.request("api/user/login", "", client.params, body -> {
            try {
                JSONObject json = new JSONObject(body);
                // getInt throws JSONException when code is missing, which the catch below turns
                // into a toast.
                if (json.getInt("code") != 1) {
                    ToastUtil.show(json.getString("msg"));
                    return;
                }
                // The token is saved before the second request, so it stays stored even if the
                // user-info step fails.
                Hawk.put("user_token", json.getJSONObject("data").getString("token"));
                new HttpClient().getUserInfo(user -> {
                    UserInfo info = new Gson().fromJson(user, UserInfo.class);
                    // Only code 1 is accepted; any other code shows the server's msg.
                    if (info.getCode() != 1) {
                        ToastUtil.show(info.getMsg());
                        return;
                    }
                    UserSession.setUserInfo(info);
                    // finish runs only after the session is set, so the next screen already sees
                    // the user.
                    finish();
                });
            } catch (JSONException e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }
}
