/*
 * Loads the live config, then lists the home live's channels by name; a tapped channel's URL is
 * sent in a view intent with a video type so another app plays it. A load error is shown as a
 * toast and the list stays empty.
 */
package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import api.ProxyRepository;
import bean.ProxyItem;
import util.ToastUtil;
import callback.TaskCallback;

/** The home live's channels; a channel plays in the device's video player. */
public class LiveActivity extends AppCompatActivity {
    private ListView list;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LiveActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(list = new ListView(this));
        ProxyRepository.load(ProxyRepository.current(), new TaskCallback() {
            @Override
            public void onDone() {
                // getHome is read only after the load reports done.
                show(ProxyRepository.Holder.INSTANCE.getHome());
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }

    private void show(ProxyItem live) {
        // With no home live, the screen keeps an empty list.
        if (live == null) return;
        setTitle(live.getName());
        List<String> names = new ArrayList<>();
        // names follows the channel order, so a list position indexes the same channel in
        // getChannels.
        for (ProxyItem.Channel channel : live.getChannels()) names.add(channel.getName());
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(live.getChannels().get(position).getUrl()), "video/*")));
    }
}
