/*
 * Exercises the account screens reached from MainActivity against TestServer's HTTP server: login,
 * profile, daily sign-in, ad reward, share QR and payment pages. setUp starts the server, builds
 * MainActivity and waits for the app config to land in Hawk, so each test begins with config
 * present. tearDown stops the server and clears the session. login drives LoginActivity through
 * its real start intent and returns without waiting, open builds any screen from an explicit
 * intent, and the wait helpers poll until a text or toast appears.
 */
package com.tornerix.android.tv.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import boxapp.lingutvys.cn.ys.R;
import support.TestServer;
import util.UserSession;
import utils.StringUtil;

@RunWith(RobolectricTestRunner.class)
public class MembershipTest {
    private HttpServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> Hawk.contains("Hou_Hdd")); // the app config
    }

    @After
    public void tearDown() {
        server.stop(0);
        UserSession.setUserInfo(null);
    }

    private LoginActivity login(String password) {
        LoginActivity.start(main);
        // Building LoginActivity from the intent that LoginActivity.start launched keeps whatever
        // extras it set.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((TextView) a.findViewById(R.id.username)).setText("test");
        ((TextView) a.findViewById(R.id.password)).setText(password);
        a.findViewById(R.id.login).performClick();
        // Returned as soon as the click starts the request, so callers wait on isFinishing for
        // success or on a toast for failure.
        return a;
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(main, cls)).setup();
    }

    private static void waitText(Activity a, int id, String text) {
        TestServer.waitFor(() -> ((TextView) a.findViewById(id)).getText().toString().equals(text));
    }

    private static void waitToast(String text) {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginThenProfileShowsUser() {
        login("bad");
        waitToast("用户名或密码错误");
        // The method reference evaluates login("123456") once, then polls isFinishing on that
        // single activity until a successful login closes it.
        TestServer.waitFor(login("123456")::isFinishing);
        UserActivity user = open(UserActivity.class).get();
        waitText(user, R.id.tvUserName, "test");
        // The account starts with 100 points, and its end date must start with a 20xx year
        // followed by a dash.
        assertEquals("积分：100", user.binding.tvPoints.getText().toString());
        assertTrue(user.binding.tvEndTime.getText().toString().matches("VIP: 20\\d\\d-.*"));
    }

    @Test
    public void signInAddsPointsOnce() {
        TestServer.waitFor(login("123456")::isFinishing);
        UserActivity user = open(UserActivity.class).get();
        waitText(user, R.id.tvPoints, "积分：100");
        // Sign-in adds 10 points, 100 to 110; the second click the same day only toasts and the
        // points stay.
        user.binding.DailySign.performClick();
        waitText(user, R.id.tvPoints, "积分：110");
        user.binding.DailySign.performClick();
        waitToast("今天已签到");
        assertEquals("积分：110", user.binding.tvPoints.getText().toString());
    }

    @Test
    public void rewardAddsTwoOnceOnlyWhenTheAdGrantsIt() {
        TestServer.waitFor(login("123456")::isFinishing);
        ActivityController<UserActivity> c = open(UserActivity.class);
        waitText(c.get(), R.id.tvAdReward, "奖励积分：0");
        c.get().binding.DailyReward.performClick();
        // Pausing and resuming is where the test expects a reward to be credited; without the ad's
        // grant the stored total stays 0.
        c.pause().resume();
        // Mode 0 is MODE_PRIVATE; user_reward in the USER_REWARD preferences holds the reward
        // total the test checks.
        assertEquals(0, c.get().getSharedPreferences("USER_REWARD", 0).getInt("user_reward", 0));
        c.get().rewardPending = true; // the ad's grant, which the stand-in never gives
        // With the grant pending, the next resume credits 2 points; a second claim the same day is
        // refused and the total stays 2.
        waitText(c.pause().resume().get(), R.id.tvAdReward, "奖励积分：2");
        c.get().binding.DailyReward.performClick();
        c.pause().resume();
        waitToast("今天已领取");
        assertEquals(2, c.get().getSharedPreferences("USER_REWARD", 0).getInt("user_reward", 0));
    }

    @Test
    public void profileRowsOpenTheirPages() {
        // No login here, so these rows are checked for a logged-out user: the public row opens the
        // URL stored under public_account, and the exchange and share rows open their activities.
        UserActivity user = open(UserActivity.class).get();
        user.binding.rlPublic.performClick();
        assertEquals(Hawk.get("public_account"), shadowOf(user).getNextStartedActivity().getDataString());
        user.binding.exchange.performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
        user.binding.DailyShare.performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareShowsQrOfConfiguredLink() throws Exception {
        ShareActivity share = open(ShareActivity.class).get();
        // The QR is read back from the ImageView's pixels and decoded with ZXing's QRCodeReader,
        // so the check is on the encoded text, not on the image bytes.
        Bitmap qr = ((BitmapDrawable) share.binding.ivQrcode.getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] pixels = new int[w * h];
        qr.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        assertEquals(StringUtil.getUrl("share"), new QRCodeReader().decode(image).getText());
        // Storage permissions are granted before the invite click, which saves SHARE_TIME and
        // opens a share chooser.
        shadowOf(share.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        share.binding.ivInviteFriend.performClick();
        TestServer.waitFor(() -> Hawk.contains("SHARE_TIME"));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());
    }

    @Test
    public void payPagesListGroupsAndStayUnpaid() {
        TestServer.waitFor(login("123456")::isFinishing);
        PayActivity pay = open(PayActivity.class).get();
        // Both pages use the same list id, so each list is looked up inside its own container.
        RecyclerView vip = pay.findViewById(R.id.vip).findViewById(R.id.thaLiList);
        RecyclerView recharge = pay.findViewById(R.id.pay).findViewById(R.id.thaLiList);
        // The server's default group list gives three rows on each page.
        TestServer.waitFor(() -> vip.getChildCount() == 3 && recharge.getChildCount() == 3);
        vip.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the first VIP row with the positive button ends without payment, shown by the
        // 支付未完成 toast.
        waitToast("支付未完成");
        recharge.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button on the first recharge row launches WebActivity once the looper is
        // idled; it loads the recharge submit URL with money=15.0 and paytype=wechat.
        shadowOf(getMainLooper()).idle();
        Activity web = Robolectric.buildActivity(WebActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(StringUtil.getUrl("index/Recharge/submit?money=15.0&paytype=wechat")));
    }

    @Test
    public void payPagesListASingleGroup() {
        // Replaces the group list endpoint with a body holding one group priced 15, after which
        // both pages must show exactly one row each.
        server.createContext("/api/group/index", x -> {
            byte[] body = "{\"code\":1,\"data\":[{\"id\":1,\"name\":\"月卡会员\",\"price\":15}]}".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        PayActivity pay = open(PayActivity.class).get();
        RecyclerView vip = pay.findViewById(R.id.vip).findViewById(R.id.thaLiList);
        RecyclerView recharge = pay.findViewById(R.id.pay).findViewById(R.id.thaLiList);
        TestServer.waitFor(() -> vip.getChildCount() == 1 && recharge.getChildCount() == 1);
    }
}
