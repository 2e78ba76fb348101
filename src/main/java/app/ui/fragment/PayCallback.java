/*
 * Handles the server reply to a pay request made for PayFragment. A JSON reply with code 1 shows
 * its msg and refreshes the hosting PayActivity.
 */
package app.ui.fragment;

import com.tornerix.android.tv.ui.activity.PayActivity;

import org.json.JSONException;
import org.json.JSONObject;

import utils.HttpClient;
import util.ToastUtil;

public final class PayCallback implements HttpClient.Callback {
    public final PayFragment fragment;
    public PayCallback(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            // 解析返回的 JSON 数据
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            // Any code other than 1 is dropped silently, with no toast and no refresh.
            if (code == 1) {
                // requireActivity throws if the fragment is detached, and the cast below expects
                // the host to be a PayActivity.
                String message = jsonObject.getString("msg");
                ToastUtil.show(message);
                ((PayActivity) fragment.requireActivity()).refresh();
            }
        } catch (JSONException e) {
            // A reply that is not JSON, or lacks code or msg, ends here, and the parser's own
            // message is shown.
            e.fillInStackTrace();
            ToastUtil.show(e.getMessage());
        }
    }

    // 显示错误信息
    @Override
    public final void onError(String error) {
        ToastUtil.show("请求服务器失败~");
    }
}
