/*
 * Checks ApiCallback against a shown DeviceDialog: a served response closes the dialog, while a
 * failed call leaves it open and toasts the device_offline string. The same dialog is shown again
 * for the second call.
 */
package dialog;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import boxapp.lingutvys.cn.ys.R;
import okhttp3.Request;
import support.TestServer;
import utils.HttpClient;
import utils.StringUtil;

@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void answerClosesDialogAndFailureTellsOffline() throws IOException {
        server = TestServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeviceDialog dialog = new DeviceDialog(activity);
        dialog.show();
        // enqueue answers on OkHttp's own threads, so the test polls for the dialog to close.
        HttpClient.client.newCall(new Request.Builder().url(StringUtil.getUrl("file/vod.json")).build()).enqueue(new ApiCallback(dialog));
        TestServer.waitFor(() -> !dialog.isShowing());

        dialog.show();
        // Stopping the server before the second call makes the request fail to connect, which is
        // the failure case.
        server.stop(0);
        HttpClient.client.newCall(new Request.Builder().url(StringUtil.getUrl("file/vod.json")).build()).enqueue(new ApiCallback(dialog));
        String offline = activity.getString(R.string.device_offline);
        TestServer.waitFor(() -> offline.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
    }
}
