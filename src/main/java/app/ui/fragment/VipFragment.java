/*
 * Shows the VIP group list. getBinding inflates the layout, fails at once if the thaLiList
 * RecyclerView is missing, and wraps root and list in a Pair. initView turns that list into a
 * vertical list with a VipAdapter, then requests groups from api/group/index with the stored
 * user_token and hands the reply to VipGroupCallback. binding must be set by getBinding before
 * initView reads binding.second.
 */
package app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.orhanobut.hawk.Hawk;

import java.util.Objects;

import adapter.VipAdapter;
import base.BaseFragment;
import binding.Binding;
import boxapp.lingutvys.cn.ys.R;
import holder.Pair;
import config.Settings;
import utils.HttpClient;

public class VipFragment extends BaseFragment {

    public Pair binding;
    public VipAdapter adapter;

    @Override
    public final Binding getBinding(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_vip, container, false);
        RecyclerView thaList = ViewBindings.findChildViewById(view, R.id.thaLiList);

        if (thaList == null) {
            String resourceName = view.getResources().getResourceName(R.id.thaLiList);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root must be a LinearLayout for this cast. The list is stored as the pair's second
        // element, which initView reads back.
        binding = new Pair((LinearLayout) view, thaList, 7);
        return binding;

    }

    @Override
    public final void initView() {
        ((RecyclerView) binding.second).setHasFixedSize(true);
        // requireNonNull throws if the item animator was removed. A zero change duration keeps
        // updated rows from animating.
        Objects.requireNonNull(((RecyclerView) binding.second).getItemAnimator()).setChangeDuration(0);
        ((RecyclerView) binding.second).setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) binding.second).setAdapter(adapter = new VipAdapter(new VipAdapterListener(this)));
        Settings.getSize(getActivity());
        HttpClient client = new HttpClient();
        // A missing token is sent as an empty string instead of stopping the request.
        String token = Hawk.get("user_token", "");
        HttpClient.Callback VipCallback = new VipGroupCallback(this);
        client.request("api/group/index", token, client.params, VipCallback);
    }
}
