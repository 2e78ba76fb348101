/*
 * Posts to the server's version endpoint with the stored user token and compares the returned
 * versionCode with the installed one, showing a toast with the outcome. HttpClient delivers the
 * body on the main thread, so the toasts and the activity start run there.
 */
package update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.orhanobut.hawk.Hawk;
import com.tornerix.android.tv.App;

import org.json.JSONObject;

import util.ToastUtil;
import utils.HttpClient;

/** Asks the server for the newest version and tells whether this one is it. */
public class UpdateChecker {

    /**
     * INSTANCE is created when Holder is first touched.
     */
    public static final class Holder {
        public static final UpdateChecker INSTANCE = new UpdateChecker();
    }

    /** With an activity, a newer version's link opens there. */
    public void check(Activity activity) {
        HttpClient client = new HttpClient();
        // A network failure goes to onError, which this lambda leaves as the empty default, so it
        // shows nothing.
        client.request("api/index/version", Hawk.get("user_token", ""), client.params, body -> {
            try {
                JSONObject data = new JSONObject(body).getJSONObject("data");
                int current = App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0).versionCode;
                // Equal codes count as current; server 12 against installed 12 shows the
                // up-to-date toast.
                if (data.getInt("versionCode") <= current) {
                    ToastUtil.show("已是最新版本");
                    return;
                }
                ToastUtil.show("发现新版本 " + data.getString("versionName"));
                if (activity != null) activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("url"))));
            } catch (Exception e) {
                ToastUtil.show("检查更新失败");
            }
        });
    }
}
