/*
 * Turns a click on a settings row into one action, chosen by the action number fixed when the
 * listener is built. Rows that cycle an option save the new index in Cache and update the row's
 * text. The cache row deletes files on a worker thread and then reports back on the main thread.
 * The home site and home live rows first load their config, then show a single-choice dialog whose
 * pick is passed to the fragment. All fragment state it touches (option arrays, binding views,
 * type, setters) belongs to the SettingFragment given at construction.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.HistoryActivity;
import com.tornerix.android.tv.ui.activity.PayActivity;
import com.tornerix.android.tv.ui.activity.ShareActivity;
import com.tornerix.android.tv.ui.activity.UserActivity;

import java.io.File;
import java.util.List;

import api.ConfigRepository;
import api.PlayerRepository;
import api.ProxyRepository;
import bean.ProxyItem;
import bean.Source;
import bean.Vod;
import store.Cache;
import update.UpdateChecker;
import util.ToastUtil;
import widget.AlertBuilder;
import callback.TaskCallback;

/**
 * Dispatches a settings row click by the action fixed at construction: 0 player, 1 render, 2 size,
 * 3 clear cache, 4 history, 5 property, 6 share, 7 QQ group, 8 user, 9 update, 10 home site,
 * 11 home live, 12 wallpaper.
 */
public final class SettingItemClickListener implements View.OnClickListener {
    /**
     * Set once per row; a value outside 0 to 12 reaches the default branch and does nothing.
     */
    private final int action;
    private final SettingFragment fragment;

    /**
     * The second argument is the action number that onClick switches on.
     */
    public SettingItemClickListener(SettingFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so a
        // click after detach fails here before any branch runs.
        Activity activity = fragment.requireActivity();
        switch (action) {
            case 0:
                cycle("player", fragment.playerOptions, fragment.binding.playerText);
                break;
            case 1:
                cycle("render", fragment.renderOptions, fragment.binding.renderText);
                break;
            case 2:
                cycle("size", fragment.sizeOptions, fragment.binding.sizeText);
                break;
            case 3:
                // The files are deleted on an executor thread so the click does not block the UI;
                // the callback is then posted back to the main thread, where it can touch views.
                CacheCallback callback = new CacheCallback(fragment);
                App.execute(() -> {
                    clear(App.instance.getCacheDir());
                    App.post(callback::onDone);
                });
                break;
            case 4:
                activity.startActivity(new Intent(activity, HistoryActivity.class));
                break;
            case 5:
                activity.startActivity(new Intent(activity, PayActivity.class));
                break;
            case 6:
                activity.startActivity(new Intent(activity, ShareActivity.class));
                break;
            case 7:
                // An empty stored value means no group link is set, so a toast is shown instead of
                // starting a view intent with an empty URI.
                String group = Hawk.get("qq_group", "");
                if (group.isEmpty()) ToastUtil.show("功能暂时不可用");
                else activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(group)));
                break;
            case 8:
                activity.startActivity(new Intent(activity, UserActivity.class));
                break;
            case 9:
                UpdateChecker.Holder.INSTANCE.check(activity);
                break;
            case 10:
                // The picker is built only after the vod config loads; Picked runs the lambda on
                // success and shows the message on failure.
                ConfigRepository.load(Vod.current(), new Picked(() -> {
                    List<Source> sources = ConfigRepository.Holder.INSTANCE.getSources();
                    String[] names = new String[sources.size()];
                    // names is built in the same order as sources, so the index w the dialog
                    // returns selects the matching Source.
                    for (int i = 0; i < names.length; i++) names[i] = sources.get(i).getName();
                    // indexOf gives -1 when the home site is not in the list, and a single-choice
                    // list with -1 starts with nothing checked.
                    pick("点播站点", names, sources.indexOf(ConfigRepository.Holder.INSTANCE.getHome()), (d, w) -> fragment.setSource(sources.get(w)));
                }));
                break;
            case 11:
                ProxyRepository.load(ProxyRepository.current(), new Picked(() -> {
                    List<ProxyItem> items = ProxyRepository.Holder.INSTANCE.getItems();
                    String[] names = new String[items.size()];
                    // As with sites, names follows the order of items, so the picked index maps
                    // straight back to a ProxyItem.
                    for (int i = 0; i < names.length; i++) names[i] = items.get(i).getName();
                    pick("直播源", names, items.indexOf(ProxyRepository.Holder.INSTANCE.getHome()), (d, w) -> fragment.setProxyItem(items.get(w)));
                }));
                break;
            case 12:
                // type is set to 2 before setConfig runs, so setConfig already sees it; 2 is the
                // wallpaper kind in Vod's numbering.
                fragment.type = 2;
                fragment.setConfig(PlayerRepository.Holder.INSTANCE.getConfig());
                break;
            default:
                break;
        }
    }

    // The next option, wrapping to the first, stored under key and shown in its row.
    private static void cycle(String key, String[] options, TextView text) {
        // options must hold at least one entry, since the index is taken modulo its length; with 3
        // options a stored 2 becomes (2 + 1) % 3 = 0.
        int next = (Cache.getInt(key, 0) + 1) % options.length;
        Cache.put(key, next);
        text.setText(options[next]);
        ToastUtil.show(options[next]);
    }

    /**
     * Deletes everything below dir depth first, so a folder is empty before its own delete; dir
     * itself is kept.
     */
    private static void clear(File dir) {
        File[] children = dir.listFiles();
        // listFiles returns null for a plain file or an unreadable folder, which ends the
        // recursion.
        if (children == null) return;
        for (File child : children) {
            clear(child);
            child.delete();
        }
    }

    /**
     * Picking an entry passes its index on to the listener first and then closes the dialog, so
     * one tap both applies and dismisses.
     */
    private void pick(String title, String[] names, int checked, DialogInterface.OnClickListener listener) {
        new AlertBuilder(fragment.requireActivity(), 0).setTitle(title).setSingleChoiceItems(names, checked, (d, w) -> {
            listener.onClick(d, w);
            d.dismiss();
        }).show();
    }

    // Shows the picker once the config has loaded, or the failure.
    private static final class Picked extends TaskCallback {
        private final Runnable show;

        Picked(Runnable show) {
            this.show = show;
        }

        @Override
        public void onDone() {
            show.run();
        }

        @Override
        public void onError(String message) {
            ToastUtil.show(message);
        }
    }
}
