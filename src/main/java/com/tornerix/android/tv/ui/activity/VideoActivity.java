/*
 * Shows the name, remark and poster passed by start, writes a history row, then fetches the url
 * and parses it into a Detail whose episodes fill an EpisodeFragment. An episode set on the
 * activity-scoped EpisodeViewModel plays in the VideoView, and the detail button opens a
 * DetailDialog with the fetched detail.
 */
package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.db.AppDatabase;

import java.io.IOException;

import api.ApiClient;
import api.ConfigRepository;
import app.ui.fragment.EpisodeFragment;
import bean.Detail;
import bean.Episode;
import boxapp.lingutvys.cn.ys.R;
import dialog.DetailDialog;
import model.EpisodeViewModel;
import model.HistoryItem;
import okhttp3.Request;
import util.Clock;
import util.ToastUtil;
import utils.ImageLoader;

/** A video: what it was opened with, its detail and episodes; a chosen episode plays here. */
public class VideoActivity extends AppCompatActivity implements Clock.Callback {
    public Detail detail;
    private VideoView video;

    public static void start(Activity activity, String name, String pic, String url, String remark) {
        activity.startActivity(new Intent(activity, VideoActivity.class).putExtra("name", name)
                .putExtra("pic", pic).putExtra("url", url).putExtra("remark", remark));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        video = findViewById(R.id.video);
        Intent intent = getIntent();
        String name = intent.getStringExtra("name"), pic = intent.getStringExtra("pic");
        String url = intent.getStringExtra("url"), remark = intent.getStringExtra("remark");
        ((TextView) findViewById(R.id.name)).setText(name);
        ((TextView) findViewById(R.id.remark)).setText(remark);
        ImageLoader.load(pic, findViewById(R.id.pic));
        findViewById(R.id.detail).setOnClickListener(v -> showDetail());
        // The observer is tied to this activity's lifecycle, so play runs only while the page is
        // started, and each new episode replaces the current stream.
        new ViewModelProvider(this).get(EpisodeViewModel.class).episode.observe(this, this::play);
        App.execute(() -> {
            // One history row is written for each opening, stamped with the current time in
            // milliseconds, before the detail request starts.
            AppDatabase.get().getHistoryDao().insert(new HistoryItem(ConfigRepository.getCid(), name, pic, url, remark, System.currentTimeMillis()));
            try {
                Detail detail = new Gson().fromJson(ApiClient.execute(new Request.Builder().url(url).build(), "detail"), Detail.class);
                App.post(() -> setDetail(detail));
            } catch (IOException | JsonParseException e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }

    private void setDetail(Detail detail) {
        // The fetch can finish after the page has closed; this check keeps a destroyed activity
        // from gaining a fragment.
        if (isDestroyed()) return;
        this.detail = detail;
        findViewById(R.id.detail).setVisibility(View.VISIBLE);
        Bundle args = new Bundle();
        args.putInt("spanCount", 4);
        args.putParcelableArrayList("items", detail.getEpisodes());
        EpisodeFragment fragment = new EpisodeFragment();
        fragment.setArguments(args);
        // The state-loss variant is used because the result may arrive after the state was saved,
        // and commitNow would throw there.
        getSupportFragmentManager().beginTransaction().replace(R.id.episode, fragment).commitNowAllowingStateLoss();
    }

    private void showDetail() {
        DetailDialog dialog = new DetailDialog();
        dialog.detail = detail;
        dialog.show(getSupportFragmentManager(), "detail");
    }

    private void play(Episode episode) {
        video.setVideoURI(Uri.parse(episode.getUrl()));
        video.start();
    }

    /** The page has no work of its own on a clock tick. */
    @Override
    public void onTimeTick() {
    }
}
