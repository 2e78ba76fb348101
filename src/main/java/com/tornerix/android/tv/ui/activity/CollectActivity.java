package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;

import base.BaseActivity;
import binding.Binding;
import boxapp.lingutvys.cn.ys.R;

/** Search: a box holding the keyword it was opened with. */
public class CollectActivity extends BaseActivity {
    private EditText keyword;

    public static void start(Activity activity, String keyword) {
        activity.startActivity(new Intent(activity, CollectActivity.class).putExtra("keyword", keyword));
    }

    @Override
    public Binding getBinding() {
        keyword = new EditText(this);
        keyword.setHint(R.string.home_keyword);
        keyword.setGravity(Gravity.TOP);
        return () -> keyword;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        keyword.setText(getIntent().getStringExtra("keyword"));
    }
}
