package com.bumptech.glide;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** The app's callback base (not part of Glide): each subclass overrides what it answers. */
public class e implements Callback {

    /** Done. */
    public void f() {
    }

    /** Failed, with a message. */
    public void c(String message) {
    }

    /** A text result. */
    public void g(String text) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }
}
