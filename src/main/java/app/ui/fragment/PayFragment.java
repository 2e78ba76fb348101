/*
 * Builds the membership payment screen. getBinding inflates the layout and checks that the
 * recharge entry, title and group list views exist. initView makes the list a horizontal list
 * backed by PayGroupAdapter, then requests groups from api/group/index with the stored user_token,
 * and PayGroupCallback fills the adapter. While the fragment lives, WebActivity's static listener
 * points at a FragmentCallback for it, and onDestroy clears it.
 */
package app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.tornerix.android.tv.ui.activity.WebActivity;
import com.orhanobut.hawk.Hawk;

import java.util.Objects;

import adapter.PayGroupAdapter;
import base.BaseFragment;
import binding.Binding;
import boxapp.lingutvys.cn.ys.R;
import callback.FragmentCallback;
import layout.LayoutHolder;
import config.Settings;
import utils.HttpClient;

// 会员支付的主页面
public class PayFragment extends BaseFragment {

    public LayoutHolder binding;
    public PayGroupAdapter adapter;

    @Override
    public final Binding getBinding(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_pay, container, false);

        TextView payRecord = ViewBindings.findChildViewById(view, R.id.Rechargeentry);

        // Each required child is checked in turn. The first one missing aborts inflation, with its
        // resource name in the message.
        if (payRecord == null) {
            String resourceName = view.getResources().getResourceName(R.id.Rechargeentry);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout title = ViewBindings.findChildViewById(view, R.id.play_title);

        if (title == null) {
            String resourceName = view.getResources().getResourceName(R.id.play_title);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        RecyclerView groupList = ViewBindings.findChildViewById(view, R.id.thaLiList);

        if (groupList == null) {
            String resourceName = view.getResources().getResourceName(R.id.thaLiList);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root is cast to LinearLayout, so fragment_pay must have one as its root.
        binding = new LayoutHolder((LinearLayout) view, payRecord, title, groupList, 7);
        return binding;

    }

    @Override
    public final void initView() {

        // WebActivity's static listener keeps a reference to this fragment until it is destroyed.
        WebActivity.listener = new FragmentCallback(this, 13);

        ((RecyclerView) binding.list).setHasFixedSize(true);
        // requireNonNull throws if the list has no item animator. A zero change duration stops
        // updated items from cross-fading.
        Objects.requireNonNull(((RecyclerView) binding.list).getItemAnimator()).setChangeDuration(0);
        ((RecyclerView) binding.list).setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) binding.list).setAdapter(adapter = new PayGroupAdapter(new PayGroupListener(this)));
        // Entries 0 and 1 of the returned array are copied into the adapter's width and height.
        int[] size = Settings.getSize(getActivity());
        adapter.width = size[0];
        adapter.height = size[1];
        HttpClient.Callback callback = new PayGroupCallback(this);
        // Without a saved token the request is still sent, with an empty token.
        String token = Hawk.get("user_token", "");
        HttpClient client = new HttpClient();
        // The adapter is created above before this call, so the callback has an adapter to add
        // groups to.
        client.request("api/group/index", token, client.params, callback);

    }

    @Override
    public final void initEvent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the static reference stops WebActivity from calling back into a destroyed
        // fragment.
        WebActivity.listener = null;
    }

}
