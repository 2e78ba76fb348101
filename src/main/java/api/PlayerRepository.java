package api;

import com.tornerix.android.tv.App;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;

import bean.Vod;
import callback.TaskCallback;
import store.Cache;
import utils.StringUtil;

/** The wallpaper config; loading it downloads the wallpaper into the app's cache. */
public class PlayerRepository {
    /** The downloaded wallpaper; null until loaded, or the one in the cache at start. */
    public File data = wallpaper().exists() ? wallpaper() : null;

    public static final class Holder {
        public static final PlayerRepository INSTANCE = new PlayerRepository();
    }

    /** The wallpaper config last set, or the server's. */
    public Vod getConfig() {
        return Vod.create(Cache.getString("wall", StringUtil.getUrl("file/wall.json")), 2);
    }

    public void setConfig(Vod vod) {
        Cache.put("wall", vod.getUrl());
    }

    public void load(TaskCallback callback) {
        ConfigRepository.fetch(getConfig(), text -> {
            File file = wallpaper();
            Files.write(file.toPath(), ConfigRepository.read(new JSONObject(text).getString("wallpaper")));
            data = file;
        }, callback);
    }

    private static File wallpaper() {
        return new File(App.instance.getCacheDir(), "wallpaper");
    }

    /** Fetches the current wallpaper again. */
    public void sync(TaskCallback callback) {
        load(callback);
    }
}
