package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import okhttp3.FormBody;
import okhttp3.Request;

/** The app's own static helpers (not part of Glide). */
public final class g_2 {

    /** Finds a child view by id; null when the layout lacks it. */
    public static View x(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View Y(View root, int id) {
        return x(root, id);
    }

    /** A form POST to the url. */
    public static Request O0(String url, FormBody body) {
        return new Request.Builder().url(url).post(body).build();
    }
}
