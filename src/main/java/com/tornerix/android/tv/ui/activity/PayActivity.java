/*
 * Fills two containers with a recharge fragment and a VIP fragment, first in onCreate and again
 * whenever refresh is called.
 */
package com.tornerix.android.tv.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.fragment.PayFragment;
import app.ui.fragment.VipFragment;
import boxapp.lingutvys.cn.ys.R;

/** Recharge above, VIP groups below. */
public class PayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        refresh();
    }

    /** Loads both pages anew. */
    public void refresh() {
        // replace discards whatever each container held, so refresh always rebuilds both pages
        // from new instances, and commitNow finishes before returning.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.pay, new PayFragment())
                .replace(R.id.vip, new VipFragment())
                .commitNow();
    }
}
