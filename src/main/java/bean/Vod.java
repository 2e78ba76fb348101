package bean;

import store.Cache;
import utils.StringUtil;

/** A config address and its kind: 0 vod, 1 live, 2 wallpaper. */
public class Vod {
    private final String url;
    private final int type;

    private Vod(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public static Vod create(String url, int type) {
        return new Vod(url, type);
    }

    /** The vod config last loaded, or the server's. */
    public static Vod current() {
        return create(Cache.getString("vod", StringUtil.getUrl("file/vod.json")), 0);
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
