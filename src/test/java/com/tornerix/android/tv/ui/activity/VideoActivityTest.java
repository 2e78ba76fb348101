/*
 * Opens VideoActivity as MainActivity launches it, with a title, cover URL, detail URL and remark.
 * It then checks the detail loaded from TestServer: the saved history row, the episode list and
 * what plays, and the detail sheet's fields. The server is started inside open rather than in a
 * @Before method, so every test must call open before tearDown stops it.
 */
package com.tornerix.android.tv.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.db.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ConfigRepository;
import bean.Detail;
import boxapp.lingutvys.cn.ys.R;
import dialog.DetailDialog;
import support.TestServer;
import utils.StringUtil;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Opens the page as a history entry does, once its detail has arrived. */
    private VideoActivity open(String path) throws Exception {
        server = TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoActivity.start(main, "测试剧集", StringUtil.getUrl("file/pic.png"), StringUtil.getUrl(path), "更新至3集");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // detail is filled asynchronously; the looper is idled afterwards so the views bound to it
        // are updated.
        TestServer.waitFor(() -> activity.detail != null);
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private DetailDialog showDetail(VideoActivity activity) {
        activity.findViewById(R.id.detail).performClick();
        shadowOf(getMainLooper()).idle();
        // The sheet is a fragment added under the tag detail, so it is fetched from the fragment
        // manager after idling.
        return (DetailDialog) activity.getSupportFragmentManager().findFragmentByTag("detail");
    }

    private static String text(View view) {
        // Trimmed so the checks ignore surrounding whitespace in the shown text.
        return ((TextView) view).getText().toString().trim();
    }

    @Test
    public void historyEntryOpensVideoAndPlaysChosenEpisode() throws Exception {
        VideoActivity activity = open("file/detail/1.json");
        assertEquals("测试剧集", text(activity.findViewById(R.id.name)));
        // The history row for the current config id records the detail URL the page was opened
        // with.
        assertEquals(StringUtil.getUrl("file/detail/1.json"), AppDatabase.get().getHistoryDao().find(ConfigRepository.getCid()).get(0).getUrl());
        RecyclerView list = (RecyclerView) ((FrameLayout) activity.findViewById(R.id.episode)).getChildAt(0);
        assertEquals(3, list.getChildCount());
        // Clicking the second of the three episodes loads 1-2.mp4 into the VideoView.
        list.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(StringUtil.getUrl("file/video/1-2.mp4"), shadowOf(activity.<android.widget.VideoView>findViewById(R.id.video)).getVideoURIString());
    }

    @Test
    public void detailSheetShowsFieldsAndHidesEmptyOnes() throws Exception {
        VideoActivity activity = open("file/detail/2.json");
        DetailDialog dialog = showDetail(activity);
        assertEquals("年份：2022  类型：喜剧", text(dialog.binding.other));
        assertEquals("演员：演员丙", text(dialog.binding.actor));
        assertEquals("这是一部用于测试的电影简介。", text(dialog.binding.content));
        dialog.binding.close.performClick();
        shadowOf(getMainLooper()).idle();

        // A detail with only a name: the [b] markup and the spaces around it disappear, and each
        // other field, having no value, is hidden.
        activity.detail = new Gson().fromJson("{\"name\":\"[b] 甲 [/b]乙\"}", Detail.class);
        dialog = showDetail(activity);
        assertEquals("甲乙", text(dialog.binding.name));
        for (View view : new View[]{dialog.binding.other, dialog.binding.remarks, dialog.binding.actor, dialog.binding.content}) {
            assertEquals(View.GONE, view.getVisibility());
        }
    }
}
