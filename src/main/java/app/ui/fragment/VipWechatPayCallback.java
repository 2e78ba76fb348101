/*
 * Handles the server reply to a VIP WeChat payment for VipFragment. Code 1 refreshes the hosting
 * PayActivity, and the reply's msg is shown for every code.
 */
package app.ui.fragment;

import com.tornerix.android.tv.ui.activity.PayActivity;

import org.json.JSONException;
import org.json.JSONObject;

import utils.HttpClient;
import util.ToastUtil;

public final class VipWechatPayCallback implements HttpClient.Callback {

    public final VipFragment fragment;

    public VipWechatPayCallback(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            // 解析返回的 JSON 数据
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            // A code-1 reply refreshes the activity first, so the toast below follows the refresh.
            // Other codes only show their message.
            if (code == 1) {

                ((PayActivity) fragment.requireActivity()).refresh();

            }

            String message = jsonObject.getString("msg");
            ToastUtil.show(message);
        } catch (JSONException e) {
            // Invalid JSON, or a missing code or msg, shows a fixed error toast. A code-1 reply
            // without msg has already refreshed by then.
            e.fillInStackTrace();
            ToastUtil.show("数据错误");
        }
    }

    // 显示错误信息
    @Override
    public final void onError(String error) {
        ToastUtil.show("请求服务器失败~");
    }
}
