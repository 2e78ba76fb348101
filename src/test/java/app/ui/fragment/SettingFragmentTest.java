/*
 * Drives the settings tab of MainActivity under Robolectric against the local HTTP server from
 * TestServer. It checks what the tab shows for logged-out users, members and forever members, and
 * which screens, dialogs, toasts, stored settings and RefreshEvents its rows produce. start brings
 * up the server and registers this instance on EventBus. A test then calls open to optionally log
 * in and show the tab, clicks views through the helpers and polls for asynchronous results with
 * TestServer.waitFor. stop unregisters, shuts the server and resets the user session, loading
 * indicator and proxy, which would otherwise carry into the next test.
 */
package app.ui.fragment;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.DialogInterface.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.db.AppDatabase;
import com.tornerix.android.tv.ui.activity.*;

import org.greenrobot.eventbus.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;

import api.*;
import bean.UserInfo;
import boxapp.lingutvys.cn.ys.R;
import config.Settings;
import event.RefreshEvent;
import http.NetClient;
import model.*;
import okhttp3.Dns;
import okhttp3.FormBody;
import storage.Storage;
import store.Cache;
import support.TestServer;
import util.*;
import utils.StringUtil;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private HttpServer server;
    private MainActivity activity;
    /**
     * Types of every RefreshEvent received while registered, in arrival order; tests wait on its
     * size and compare its contents.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        // Needed for onRefresh to receive events; the default bus is process-wide, so stop must
        // unregister or a finished test instance would keep receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        // A delay of 0 stops the server at once instead of waiting for open exchanges to finish.
        server.stop(0);
        // Session, loading indicator and proxy are held statically, so they are reset here
        // whatever the test did.
        UserSession.setUserInfo(null);
        ToastUtil.hideLoading();
        NetClient.Holder.INSTANCE.setProxy("");
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Only the type is kept, since tests check the sequence of events rather than their
        // payloads.
        events.add(event.type);
    }

    // Logs the user in at the stand-in (null: nobody) and shows the settings tab.
    private void open(String user) throws Exception {
        if (user != null) {
            // Posts the name with the fixed password 123456 and the mark_code from Hawk to
            // api/user/login, then stores data.token from the JSON reply under user_token before
            // the activity is built; a reply without that field throws a JSONException.
            FormBody form = new FormBody.Builder().add("username", user).add("password", "123456").add("markCode", Hawk.get("mark_code")).build();
            String body = ApiClient.execute(ApiClient.post(StringUtil.getUrl("api/user/login"), form), "login");
            Hawk.put("user_token", new JSONObject(body).getJSONObject("data").getString("token"));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.tab_setting);
        // Header data arrives asynchronously, so the helper waits until the nickname leaves its
        // logged-out text before any assertion runs.
        if (user != null) TestServer.waitFor(() -> !text(R.id.nickName).equals("未登录"));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted to the main thread, so view state is settled when
        // the helper returns.
        shadowOf(getMainLooper()).idle();
    }

    private void longClick(int id) {
        activity.findViewById(id).performLongClick();
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void toast(String text) {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private Intent next() {
        // Takes the next started-activity intent off Robolectric's queue, so each call sees a
        // different launch; it is null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertStarts(int id, Class<?> screen) {
        click(id);
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    /**
     * Polls until the newest dialog differs from before; with null it returns whatever dialog is
     * newest once one exists, so two calls in a row yield the same dialog, while passing an
     * earlier dialog waits for a new one.
     */
    private static AlertDialog dialogAfter(Dialog before) {
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pick(AlertDialog dialog, int i) {
        ListView list = dialog.getListView();
        // The row view comes from the list's own adapter, and position and id are both i, so the
        // click reaches the list's item handler as a tap on row i would; the dialog must then
        // close itself.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void memberSeesNameDaysAndVipEndButNoRepoEditor() throws Exception {
        open("test");
        UserInfo info = UserSession.get();
        UserInfo.Data.User user = info.getData().getUser();
        assertEquals("测试用户", text(R.id.nickName));
        // Days joined are the session's server time minus the account's creation time, divided by
        // 86400 with integer division: a gap of 200000 seconds shows as 已加入 2 天.
        assertEquals("已加入 " + (Long.parseLong(info.getTime()) - user.getCreateTime()) / 86400 + " 天", text(R.id.createTime));
        assertEquals(StringUtil.formatDate(user.getVipEndTime()), text(R.id.vipEndTime));
        longClick(R.id.vodHistory);
        // For this account a long press on the vod row gives only a toast, not a repo dialog.
        toast("永久会员才能编辑仓库");
    }

    @Test
    public void foreverMemberLoadsVodConfigFromServerAndFile() throws Exception {
        // Each config row accepts a URL for this account: the vod load brings events to two, the
        // live load adds a third, and loading a file through the picker adds two more, ending at
        // 0, 1, 1, 0, 1.
        open("vip");
        assertEquals("尊敬的永久会员", text(R.id.vipEndTime));
        longClick(R.id.vodHistory);
        ((EditText) dialogAfter(null).findViewById(R.id.input)).setText(StringUtil.getUrl("file/vod.json"));
        dialogAfter(null).getButton(BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> events.size() == 2);
        longClick(R.id.liveHistory);
        ((EditText) dialogAfter(null).findViewById(R.id.input)).setText(StringUtil.getUrl("file/live.json"));
        dialogAfter(null).getButton(BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> events.size() == 3);
        // The file is written under Storage's root and write permission is granted before the
        // neutral button opens a picker whose result is fed back as the file's URI.
        File file = new File(Storage.getRootPath(), "my.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "{'doh':[{'name':'FileDoH','url':'https://f/dns'}]}".getBytes());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        longClick(R.id.vodHistory);
        dialogAfter(null).getButton(BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // receiveResult answers the pending picker request with RESULT_OK and a file URI, as a
        // real picker would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestServer.waitFor(() -> events.size() == 5);
        click(R.id.tab_home);
        // Leaving the tab and returning is needed before the row shows the DoH entry loaded from
        // the file.
        click(R.id.tab_setting);
        assertEquals("FileDoH", text(R.id.dohText));
        assertEquals(Arrays.asList(0, 1, 1, 0, 1), events);
    }

    @Test
    public void staleSessionIsClearedAndLoggedOutTextsShow() throws Exception {
        // An empty UserInfo set before the tab opens makes it report an expired token, clear the
        // session and show the logged-out texts with the history card hidden.
        UserSession.setUserInfo(new UserInfo());
        open(null);
        toast("token已失效~请重新登录!");
        assertFalse(UserSession.isLogin());
        assertEquals("未登录", text(R.id.nickName));
        assertEquals("登录后查看", text(R.id.vipEndTime));
        assertEquals(View.GONE, activity.findViewById(R.id.cvHistory).getVisibility());
    }

    @Test
    public void historyEntryShowsCardThatPlays() throws Exception {
        // The row is inserted for the current config id before the tab opens, so the history card
        // is visible and its first item can be clicked.
        AppDatabase.get().getHistoryDao().insert(new HistoryItem(ConfigRepository.getCid(), "测试视频", "", "u", "第1集", 1));
        open(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvHistory).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recycler);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(VideoActivity.class.getName(), next().getComponent().getClassName());
        assertStarts(R.id.more, HistoryActivity.class);
    }

    @Test
    public void proxyIsSavedShownWithoutPasswordAndReloadsConfig() throws Exception {
        open(null);
        click(R.id.proxy);
        ((EditText) dialogAfter(null).findViewById(R.id.input)).setText("http://u:p@127.0.0.1:9");
        // The positive button saves the typed proxy; the row then shows it without user and
        // password while Settings keeps the full value, and the config reload brings events to
        // two.
        dialogAfter(null).getButton(BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("http://127.0.0.1:9", text(R.id.proxyText));
        assertEquals("http://u:p@127.0.0.1:9", Settings.getProxy());
        TestServer.waitFor(() -> events.size() == 2);

        click(R.id.proxy);
        EditText input = dialogAfter(null).findViewById(R.id.input);
        input.setText("");
        // Submitting with the keyboard's done action saves the empty proxy without pressing any
        // button.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("", Settings.getProxy());
    }

    @Test
    public void optionsCycleAndPick() throws Exception {
        open(null);
        // Each click on decode flips between 软解 and 硬解, and one click on player shows IJK.
        click(R.id.decode);
        assertEquals("软解", text(R.id.decodeText));
        click(R.id.decode);
        assertEquals("硬解", text(R.id.decodeText));
        click(R.id.player);
        assertEquals("IJK", text(R.id.playerText));
        click(R.id.scale);
        // Row 2 of the scale list reads 4:3 and is stored as index 2.
        pick(dialogAfter(null), 2);
        assertEquals("4:3", text(R.id.scaleText));
        assertEquals(2, Settings.getScale());
        click(R.id.doh);
        // Picking the first DoH entry shows the first site's name and caches that site as JSON
        // under doh, which Site.from reads back as an equal object.
        pick(dialogAfter(null), 0);
        Site site = ConfigRepository.Holder.INSTANCE.getSites().get(0);
        assertEquals(site.getName(), text(R.id.dohText));
        assertEquals(site, Site.from(Cache.getString("doh")));
    }

    @Test
    public void dohPickResolvesConfigHostsThroughIt() throws Exception {
        // A Vector because the server's handler thread adds queries while the test thread polls
        // the size and reads entries.
        List<String> queries = new Vector<>();
        // Port 0 on loopback takes any free port; the handler records each request URI and answers
        // 500 with no body.
        HttpServer doh = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        doh.createContext("/", ex -> {
            queries.add(ex.getRequestURI().toString());
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        doh.start();
        open(null);
        // The list must hold three entries before index 1 is replaced by one pointing at this
        // server.
        TestServer.waitFor(() -> ConfigRepository.Holder.INSTANCE.getSites().size() == 3);
        ConfigRepository.Holder.INSTANCE.getSites().set(1, new Site("Local", "http://localhost:" + doh.getAddress().getPort() + "/dns-query"));
        click(R.id.doh);
        pick(dialogAfter(null), 1);
        // The wallpaper URL names a host that has to be resolved, so the refresh sends a query to
        // the chosen DoH server; its GET request carries the dns parameter.
        Cache.put("wall", "http://doh.example.com/wall.json");
        click(R.id.wallRefresh);
        TestServer.waitFor(() -> queries.size() > 0);
        assertTrue(queries.get(0).contains("dns="));
        doh.stop(0);
        click(R.id.doh);
        // Going back to entry 0 makes the HTTP client use the system resolver again.
        pick(dialogAfter(null), 0);
        assertSame(Dns.SYSTEM, NetClient.Holder.INSTANCE.client().dns());
    }

    @Test
    public void signInAddsPointsOnce() throws Exception {
        // A first sign-in toasts +10, stores a SIGN_TIME later than now and raises points from 100
        // to 110; a second one the same day is refused.
        open("test");
        click(R.id.doSign);
        toast("签到成功，积分+10");
        assertTrue(Hawk.get("SIGN_TIME", 0L) > System.currentTimeMillis());
        TestServer.waitFor(() -> UserSession.get().getData().getUser().getPoints() == 110);
        click(R.id.doSign);
        toast("今天已签到");
    }

    @Test
    public void logoutClearsHeaderAndSignInAsksForLogin() throws Exception {
        open("test");
        // Long-pressing the property row logs out, after which the sign-in row leads to
        // LoginActivity.
        longClick(R.id.property);
        toast("退出成功");
        assertEquals("未登录", text(R.id.nickName));
        assertStarts(R.id.doSign, LoginActivity.class);
    }

    @Test
    public void backupShowsItsNewDate() throws Exception {
        // Deleting any earlier backup makes backupText start empty, so a non-empty text proves a
        // new backup; a long press afterwards leaves auto backup on.
        AppDatabase.getBackupFile().delete();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        open(null);
        assertEquals("", text(R.id.backupText));
        click(R.id.backup);
        TestServer.waitFor(() -> !text(R.id.backupText).isEmpty());
        assertEquals(AppDatabase.getBackupDate(), text(R.id.backupText));
        longClick(R.id.backup);
        assertTrue(Settings.isBackupAuto());
    }

    @Test
    public void rowsOpenTheirScreensAndTheUpdateCheckAnswers() throws Exception {
        open(null);
        // qq_group appears in Hawk once the app config is fetched, and the QQ row click later in
        // the test expects a link.
        TestServer.waitFor(() -> Hawk.contains("qq_group"));
        assertStarts(R.id.keep, KeepActivity.class);
        assertStarts(R.id.liveInlet, LiveActivity.class);
        assertStarts(R.id.userScan, ScanActivity.class);
        assertStarts(R.id.property, PayActivity.class);
        assertStarts(R.id.functionMore, ShareActivity.class);
        assertStarts(R.id.information, UserActivity.class);
        click(R.id.joinQQGroup);
        assertEquals("https://qm.qq.com/q/stubgroup", next().getDataString());
        // A click on version toasts the new version and opens the apk URL; a long press first
        // toasts the check message, then gives the same result.
        click(R.id.version);
        toast("发现新版本 1.0.1");
        assertEquals(StringUtil.getUrl("file/app.apk"), next().getDataString());
        longClick(R.id.version);
        assertEquals("正在检查更新…", ShadowToast.getTextOfLatestToast());
        toast("发现新版本 1.0.1");
        // Long-pressing player shows the activity's third fragment.
        longClick(R.id.player);
        assertFalse(activity.getSupportFragmentManager().getFragments().get(2).isHidden());
    }

    @Test
    public void pickersSetHomeSiteAndLiveAndLiveShowsItsChannels() throws Exception {
        open(null);
        // Picking row 2 from the site list makes stub_site_3 the home site and posts a single
        // CONFIG event.
        click(R.id.vodHistory);
        pick(dialogAfter(null), 2);
        assertEquals("stub_site_3", ConfigRepository.Holder.INSTANCE.getHome().getKey());
        assertEquals(Arrays.asList(RefreshEvent.CONFIG), events);
        // Keeping the site dialog lets dialogAfter wait for the live list instead of returning the
        // old dialog.
        Dialog sites = dialogAfter(null);
        click(R.id.liveHistory);
        pick(dialogAfter(sites), 1);
        // A new LiveActivity shows the chosen live source: its title becomes 测试直播二 and its channel
        // list, the first child of the content view, has one row.
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        TestServer.waitFor(() -> "测试直播二".contentEquals(live.getTitle()));
        ListView channels = (ListView) ((ViewGroup) live.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, channels.getAdapter().getCount());
    }

    @Test
    public void wallpaperShowsOnMainScreenSyncsAndClearingCacheRemovesIt() throws Exception {
        PlayerRepository wall = PlayerRepository.Holder.INSTANCE;
        // Clearing the stored wallpaper file first means the background can come only from the
        // refresh below.
        wall.data = null;
        open(null);
        View screen = activity.findViewById(android.R.id.content);
        click(R.id.wallRefresh);
        TestServer.waitFor(() -> screen.getBackground() != null);
        Bitmap shown = ((BitmapDrawable) screen.getBackground()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeFile("stubs/server/data/wall.png")));
        // Comparing with ad.png as well checks that the wallpaper image was picked, not just any
        // image the server serves.
        assertFalse(shown.sameAs(BitmapFactory.decodeFile("stubs/server/data/ad.png")));
        // Clearing the cache deletes the wallpaper file, and a long press on refresh fetches it
        // again.
        click(R.id.cache);
        TestServer.waitFor(() -> !wall.data.exists());
        longClick(R.id.wallRefresh);
        TestServer.waitFor(() -> wall.data.exists());
    }
}
