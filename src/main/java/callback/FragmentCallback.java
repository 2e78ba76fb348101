package callback;

import com.orhanobut.hawk.Hawk;

import app.ui.fragment.PayCallback;
import app.ui.fragment.PayFragment;
import utils.HttpClient;

/** Run when a page the fragment opened closes. */
public final class FragmentCallback implements Runnable {
    public final Object target;
    public final int kind;

    public FragmentCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 13) {
            // The recharge page closed: ask the server whether the order was paid.
            HttpClient client = new HttpClient();
            client.request("api/order/check", Hawk.get("user_token", ""), client.params, new PayCallback((PayFragment) target));
        }
    }
}
