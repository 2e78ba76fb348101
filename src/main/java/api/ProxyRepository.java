/*
 * Holds the live list from the live config and the chosen home live in one shared instance. load
 * reads the config through ConfigRepository.fetch, replaces the list, picks the home and remembers
 * the config url. current rebuilds the config from that url, or from the server's default when
 * none is stored.
 */
package api;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import bean.ProxyItem;
import bean.Vod;
import callback.TaskCallback;
import store.Cache;
import utils.StringUtil;

/** The live config: its lives and the home live. */
public class ProxyRepository {
    private List<ProxyItem> items = new ArrayList<>();
    private ProxyItem home;

    public static final class Holder {
        public static final ProxyRepository INSTANCE = new ProxyRepository();
    }

    private static final class Config {
        List<ProxyItem> lives;
    }

    /** The live config last loaded, or the server's. */
    public static Vod current() {
        return Vod.create(Cache.getString("live", StringUtil.getUrl("file/live.json")), 1);
    }

    public static void load(Vod vod, TaskCallback callback) {
        ConfigRepository.fetch(vod, text -> {
            Config config = new Gson().fromJson(text, Config.class);
            ProxyRepository repository = Holder.INSTANCE;
            // A config without lives gives an empty list, and home then stays null.
            repository.items = config.lives != null ? config.lives : new ArrayList<>();
            repository.home = null;
            // Home starts as the first item and is replaced by any item whose name matches
            // live_home; with lives A, B, C and live_home B, home ends as B, with no match it
            // stays A, and among duplicate names the last match wins.
            for (ProxyItem item : repository.items) {
                if (repository.home == null || item.getName().equals(Cache.getString("live_home"))) repository.home = item;
            }
            // The url is stored only after parsing succeeds, so a failed load keeps the previous
            // config's url.
            Cache.put("live", vod.getUrl());
        }, callback);
    }

    public List<ProxyItem> getItems() {
        return items;
    }

    public ProxyItem getHome() {
        return home;
    }

    public void setProxyItem(ProxyItem item) {
        home = item;
        // The home is kept by name, so load can find the same live again after the list is
        // rebuilt.
        Cache.put("live_home", item.getName());
    }
}
