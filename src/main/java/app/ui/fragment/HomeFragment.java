/*
 * Shows the home site's categories as pager pages, with buttons for site, refresh and search and
 * four nav entries, each wired to a listener by index. On start it registers for events, and if no
 * home site is loaded yet it loads the vod config first. Both a finished load and a config refresh
 * event redraw the site name and pages from the shared ConfigRepository. Registering in initView
 * pairs with unregistering in onDestroyView, and a type picked in the type dialog moves the pager
 * to that category.
 */
package app.ui.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerAdapter;

import callback.TaskCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import api.ConfigRepository;
import base.BaseFragment;
import bean.Source;
import bean.Vod;
import boxapp.lingutvys.cn.ys.R;
import databinding.FragmentHomeBinding;
import dialog.TypeDialog;
import event.RefreshEvent;
import util.ToastUtil;

/** Tab 0: the home site's categories as pages, with search, keep, type and history. */
public class HomeFragment extends BaseFragment implements TypeDialog.Listener {
    public FragmentHomeBinding binding;
    /**
     * Final, so the pager keeps a single adapter whose list refresh swaps before notifying.
     */
    public final PageAdapter pageAdapter = new PageAdapter();

    @Override
    public ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return binding = FragmentHomeBinding.inflate(inflater, container);
    }

    @Override
    public void initView() {
        binding.pager.setAdapter(pageAdapter);
        // Because registration here is undone in onDestroyView, events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        // With no home yet, the config is loaded first and refresh runs from its onDone.
        if (ConfigRepository.Holder.INSTANCE.getHome() == null) onActionClick();
        else refresh();
    }

    @Override
    public void initEvent() {
        View root = binding.getRoot();
        binding.site.setOnClickListener(new HomeButtonClickListener(this, 0));
        root.findViewById(R.id.action).setOnClickListener(new HomeButtonClickListener(this, 1));
        root.findViewById(R.id.search).setOnClickListener(new HomeButtonClickListener(this, 2));
        int[] nav = {R.id.nav_search, R.id.nav_keep, R.id.nav_type, R.id.nav_history};
        // Each nav listener gets the index of its id in the nav array, from 0 for nav_search
        // through 3 for nav_history.
        for (int i = 0; i < nav.length; i++) root.findViewById(nav[i]).setOnClickListener(new HomeNavClickListener(this, i));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // Only CONFIG events redraw the pages, and other event types are ignored.
        if (event.type == RefreshEvent.CONFIG) refresh();
    }

    /** The refresh button: reads the vod config again and shows the home site's categories. */
    public void onActionClick() {
        // The load runs off the main thread, and onDone and onError are posted back to it, so they
        // can touch the views.
        ConfigRepository.load(Vod.current(), new TaskCallback() {
            @Override
            public void onDone() {
                refresh();
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }

    private void refresh() {
        Source home = ConfigRepository.Holder.INSTANCE.getHome();
        // Nothing is redrawn while no site is loaded, so the previous pages stay.
        if (home == null) return;
        binding.site.setText(home.getName());
        // The site's category list becomes the page list by reference.
        pageAdapter.items = home.getCategories();
        pageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTypeClick(String type) {
        // For a type that is not among the pages, indexOf gives -1, which ViewPager clamps to the
        // first page.
        binding.pager.setCurrentItem(pageAdapter.items.indexOf(type));
    }

    /** One page a category. */
    public static final class PageAdapter extends PagerAdapter {
        List<String> items = new ArrayList<>();

        public Page getItem(int position) {
            // Builds a new Page on every call, holding the category name at that position.
            return new Page(items.get(position));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so new categories replace old ones even at the same positions.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TextView view = new TextView(container.getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(items.get(position));
            // The added view is itself the page's key object, which isViewFromObject matches by
            // identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    public static final class Page {
        private final String value;

        Page(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
