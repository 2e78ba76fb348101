/*
 * Turns a group click into a recharge dialog, where the Alipay and WeChat buttons each get a
 * listener carrying the payment fragment and the group's price and name.
 */
package adapter;

import androidx.appcompat.app.AlertDialog;

import app.ui.fragment.AlipayRechargeClickListener;
import app.ui.fragment.PayFragment;
import app.ui.fragment.PayGroupListener;
import app.ui.fragment.WechatRechargeClickListener;
import bean.GroupResult;

/** Recharge: a group opens the recharge page for its price. */
public class PayGroupAdapter extends GroupAdapter {
    public interface Listener {
    }

    private final Listener listener;

    public PayGroupAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    void pay(AlertDialog.Builder builder, GroupResult.Group group) {
        // The listener must be a PayGroupListener, because its fragment is read through this cast;
        // any other Listener throws ClassCastException on click.
        PayFragment fragment = ((PayGroupListener) listener).fragment;
        builder.setPositiveButton("支付宝", new AlipayRechargeClickListener(fragment, group.getPrice(), group.getName()))
                .setNegativeButton("微信", new WechatRechargeClickListener(fragment, group.getPrice(), group.getName()))
                .show();
    }
}
