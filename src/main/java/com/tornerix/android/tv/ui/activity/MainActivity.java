/*
 * Hosts three tab fragments in one container, switched by Navigator, and uses the downloaded
 * wallpaper as the window background. Startup shows the home tab, copies the server config into
 * Hawk, registers with EventBus and applies the wallpaper once. Later DATA events repaint the
 * background, and onDestroy unregisters.
 */
package com.tornerix.android.tv.ui.activity;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;

import api.PlayerRepository;
import app.ui.fragment.HomeFragment;
import app.ui.fragment.PlayerSettingFragment;
import app.ui.fragment.SettingFragment;
import boxapp.lingutvys.cn.ys.R;
import event.RefreshEvent;
import utils.HttpClient;

/** The start: home, settings and player settings as three tabs. */
public class MainActivity extends AppCompatActivity {
    public Navigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        navigator = new Navigator(getSupportFragmentManager(), new HomeFragment(), new SettingFragment(), new PlayerSettingFragment());
        findViewById(R.id.tab_home).setOnClickListener(v -> navigator.select(0));
        findViewById(R.id.tab_setting).setOnClickListener(v -> navigator.select(1));
        findViewById(R.id.tab_player).setOnClickListener(v -> navigator.select(2));
        navigator.select(0);
        loadConfig();
        EventBus.getDefault().register(this);
        // Called directly because register delivers only sticky events and Router posts plain
        // ones. Without this call an existing wallpaper would wait for the next DATA event.
        onRefreshEvent(new RefreshEvent(RefreshEvent.DATA));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The downloaded wallpaper is the screen's background; without one the plain background stays. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        File wallpaper = PlayerRepository.Holder.INSTANCE.data;
        // CONFIG events are ignored here; a null wallpaper file sets the background to null.
        if (event.type == RefreshEvent.DATA) findViewById(android.R.id.content).setBackground(wallpaper == null ? null : new BitmapDrawable(getResources(), BitmapFactory.decodeFile(wallpaper.getPath())));
    }

    /** The server's app config, kept in Hawk under its own keys. */
    private void loadConfig() {
        HttpClient client = new HttpClient();
        client.request("api/index/config", Hawk.get("user_token", ""), client.params, body -> {
            try {
                JSONObject data = new JSONObject(body).getJSONObject("data");
                // Each key under data is stored in Hawk with whatever JSONObject.get returns,
                // replacing any entry of that name, so {"data":{"a":1}} stores a as 1. A bad body
                // or a missing data object throws before the loop, so nothing is stored.
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Hawk.put(key, data.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /** Shows one tab and hides the others; each tab is added once. */
    public static final class Navigator {
        private final FragmentManager manager;
        private final Fragment[] tabs;

        Navigator(FragmentManager manager, Fragment... tabs) {
            this.manager = manager;
            this.tabs = tabs;
        }

        /**
         * The chosen tab is added to the container on first use and shown after that, every other
         * added tab is hidden, and tabs never added are skipped. Example: after select(0),
         * select(1) hides tab 0, adds tab 1 and leaves tab 2 alone.
         */
        public void select(int index) {
            FragmentTransaction transaction = manager.beginTransaction();
            for (int i = 0; i < tabs.length; i++) {
                if (i == index && !tabs[i].isAdded()) transaction.add(R.id.container, tabs[i]);
                else if (i == index) transaction.show(tabs[i]);
                else if (tabs[i].isAdded()) transaction.hide(tabs[i]);
            }
            // commitNow applies the change before returning, so isAdded is already current on the
            // next select and a fast second tap cannot add the same tab twice.
            transaction.commitNow();
        }
    }
}
