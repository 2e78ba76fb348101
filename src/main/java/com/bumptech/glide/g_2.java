package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import bean.UserInfo;
import okhttp3.FormBody;
import okhttp3.Request;
import util.UserSession;

/** The app's own static helpers (not part of Glide). */
public final class g_2 {

    /** Finds a child view by id; null when the layout lacks it. */
    public static View x(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View Y(View root, int id) {
        return x(root, id);
    }

    /** The stored user; null when signed out. */
    public static UserInfo H0() {
        return UserSession.get();
    }

    public static void b1(UserInfo userInfo) {
        UserSession.setUserInfo(userInfo);
    }

    /** A form POST to the url. */
    public static Request O0(String url, FormBody body) {
        return new Request.Builder().url(url).post(body).build();
    }
}
