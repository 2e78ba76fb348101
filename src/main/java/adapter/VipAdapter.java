/*
 * Turns a group click into a payment request: the Alipay or WeChat button sends the group's id and
 * pay type to api/group/pay with the stored user token. The answer goes to the callback for that
 * pay type, built around the VIP fragment.
 */
package adapter;

import androidx.appcompat.app.AlertDialog;

import com.orhanobut.hawk.Hawk;

import app.ui.fragment.VipAdapterListener;
import app.ui.fragment.VipAlipayPayCallback;
import app.ui.fragment.VipFragment;
import app.ui.fragment.VipWechatPayCallback;
import bean.GroupResult;
import utils.HttpClient;

/** VIP: a group sends the payment request for it. */
public class VipAdapter extends GroupAdapter {
    public interface Listener {
    }

    private final Listener listener;

    public VipAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    void pay(AlertDialog.Builder builder, GroupResult.Group group) {
        // The listener must be a VipAdapterListener to reach the fragment; any other
        // implementation fails the cast on click.
        VipFragment fragment = ((VipAdapterListener) listener).fragment;
        builder.setPositiveButton("支付宝", (d, w) -> send(group, "alipay", new VipAlipayPayCallback(fragment)))
                .setNegativeButton("微信", (d, w) -> send(group, "wechat", new VipWechatPayCallback(fragment)))
                .show();
    }

    private static void send(GroupResult.Group group, String payType, HttpClient.Callback callback) {
        // A new client for each request keeps one click's id and paytype params apart from
        // another's.
        HttpClient client = new HttpClient();
        client.params.put("id", String.valueOf(group.getId()));
        client.params.put("paytype", payType);
        client.request("api/group/pay", Hawk.get("user_token", ""), client.params, callback);
    }
}
