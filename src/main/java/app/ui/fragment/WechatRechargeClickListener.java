/*
 * Dialog button handler that opens the recharge submit page in a WebActivity, with the chosen
 * amount, the wechat pay type and the encoded memo as query parameters.
 */
package app.ui.fragment;

import android.content.DialogInterface;
import android.net.Uri;

import com.tornerix.android.tv.ui.activity.WebActivity;

import utils.StringUtil;

public final class WechatRechargeClickListener implements DialogInterface.OnClickListener {
    public final PayFragment fragment;
    public final double amount;
    public final String memo;

    public WechatRechargeClickListener(PayFragment fragment, double amount, String memo) {
        this.fragment = fragment;
        this.amount = amount;
        this.memo = memo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 使用自定义的参数值构建url
        String url = StringUtil.getUrl("index/Recharge/submit") + "?money=" + amount +
                "&paytype=wechat&memo=" + Uri.encode(String.valueOf(memo));
        // The amount is concatenated as a double, so 50 becomes money=50.0. A null memo is encoded
        // as the text null.
        WebActivity.start(fragment.getActivity(), url);
    }

}
