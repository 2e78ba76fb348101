/*
 * Shows an episode picker as a grid whose root view is itself the RecyclerView. initView
 * configures it from the "spanCount" and "items" arguments, so both must be set before the
 * fragment is shown. Clicks go through onItemClick into the activity-scoped EpisodeViewModel, so
 * anything in the same activity observing its episode sees the choice. initView reads binding, so
 * getBinding must run first.
 */
package app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import adapter.EpisodeAdapter;
import base.BaseFragment;
import bean.Episode;
import binding.Binding;
import boxapp.lingutvys.cn.ys.R;
import model.EpisodeViewModel;
import recycler.RecyclerHolder;

// 提供选集页面的视图
public class EpisodeFragment extends BaseFragment implements EpisodeAdapter.Listener {
    public RecyclerHolder binding;
    public EpisodeViewModel viewModel;

    @Override
    public final Binding getBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_episode, container, false);
        Objects.requireNonNull(view, "rootView");
        RecyclerView list = (RecyclerView) view;
        // The same RecyclerView is passed twice because the layout's root view is the list itself.
        return binding = new RecyclerHolder(list, list, 12);
    }

    @Override
    public final void initView() {
        ((RecyclerView) binding.list).setHasFixedSize(true);
        ((RecyclerView) binding.list).setItemAnimator(null);
        ((RecyclerView) binding.list).setLayoutManager(new GridLayoutManager(requireContext(), requireArguments().getInt("spanCount")));
        // The span count and the items are read from the arguments under the keys "spanCount" and "items".
        EpisodeAdapter adapter = new EpisodeAdapter(EpisodeFragment.this, requireArguments().getParcelableArrayList("items"));
        ((RecyclerView) binding.list).setAdapter(adapter);
        ((RecyclerView) binding.list).scrollToPosition(adapter.getPosition());

        // The view model is scoped to the activity, not the fragment, so the selection outlives
        // this fragment and is shared with the activity's other fragments.
        viewModel = new ViewModelProvider(requireActivity()).get(EpisodeViewModel.class);
    }

    @Override
    public final void onItemClick(Episode episode) {
        // LiveData.setValue must run on the main thread, where adapter click callbacks are
        // delivered.
        viewModel.episode.setValue(episode);
    }
}
