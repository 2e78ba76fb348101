package api;

import com.google.gson.Gson;
import com.tornerix.android.tv.App;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bean.Source;
import bean.Vod;
import callback.TaskCallback;
import http.NetClient;
import model.Site;
import okhttp3.Request;
import okhttp3.Response;
import storage.Storage;
import store.Cache;

/** The vod config: its sites and DoH entries, and the home site. */
public class ConfigRepository {
    // Before any config is loaded the DoH list holds the system resolver alone.
    private List<Site> sites = Collections.singletonList(new Site("System", ""));
    private List<Source> sources = new ArrayList<>();
    private Source home;

    public static final class Holder {
        public static final ConfigRepository INSTANCE = new ConfigRepository();
    }

    private static final class Config {
        List<Source> sites;
        List<Site> doh;
    }

    interface Apply {
        void run(String text) throws Exception;
    }

    /** Reads the config off the main thread and hands its text to apply there; answers on the main thread. */
    static void fetch(Vod vod, Apply apply, TaskCallback callback) {
        App.execute(() -> {
            try {
                apply.run(new String(read(vod.getUrl()), StandardCharsets.UTF_8));
                App.post(callback::onDone);
            } catch (Exception ex) {
                App.post(() -> callback.onError("加载失败：" + ex.getMessage()));
            }
        });
    }

    /** An http(s) url through NetClient, or a "file:/" url under the storage root. */
    static byte[] read(String url) throws IOException {
        if (url.startsWith("file:/")) {
            return Files.readAllBytes(new File(Storage.getRootPath(), url.substring(6)).toPath());
        }
        try (Response response = NetClient.Holder.INSTANCE.client().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException(response.code() + " " + url);
            return response.body().bytes();
        }
    }

    public static void load(Vod vod, TaskCallback callback) {
        fetch(vod, text -> {
            Config config = new Gson().fromJson(text, Config.class);
            ConfigRepository repository = Holder.INSTANCE;
            repository.sources = config.sites != null ? config.sites : new ArrayList<>();
            if (config.doh != null && !config.doh.isEmpty()) repository.sites = config.doh;
            repository.home = null;
            for (Source source : repository.sources) {
                if (repository.home == null || source.getKey().equals(Cache.getString("home"))) repository.home = source;
            }
            Cache.put("vod", vod.getUrl());
        }, callback);
    }

    /** The current config's id, which the watch history is kept under. */
    public static int getCid() {
        return Vod.current().getUrl().hashCode();
    }

    public List<Site> getSites() {
        return sites;
    }

    public List<Source> getSources() {
        return sources;
    }

    public Source getHome() {
        return home;
    }

    public void setHome(Source source) {
        home = source;
        Cache.put("home", source.getKey());
    }
}
