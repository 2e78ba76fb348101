package config;

import android.content.Context;

import store.Cache;

/** Every setting the app keeps, read from store.Cache under its key. */
public class Settings {

    public static int getHttpIndex() {
        return Cache.getInt("exo_http", 0);
    }

    public static boolean isCaption() {
        return Cache.getBoolean("caption", false);
    }

    public static boolean isBackupAuto() {
        return Cache.getBoolean("backup_auto", false);
    }

    public static String getUserAgent() {
        return Cache.getString("ua");
    }

    public static int getFlagIndex() {
        return Cache.getInt("flag", 0);
    }

    public static boolean isTunnel() {
        return Cache.getBoolean("exo_tunnel", false);
    }

    public static int getBackgroundIndex() {
        return Cache.getInt("background", 0);
    }

    public static String getProxy() {
        return Cache.getString("proxy");
    }

    /** The proxy as shown: without any user and password. */
    public static String formatProxy(String url) {
        return url.replaceAll("//.*@", "//");
    }

    public static int getDecode() {
        return Cache.getInt("decode", 0);
    }

    public static int getScale() {
        return Cache.getInt("scale", 0);
    }

    public static int getSize() {
        return Cache.getInt("size", 0);
    }

    public static int getPlayer() {
        return Cache.getInt("player", 0);
    }

    public static int getRender() {
        return Cache.getInt("render", 0);
    }

    public static int getSubtitle() {
        return Cache.getInt("subtitle", 16);
    }

    public static void putSubtitle(int size) {
        Cache.put("subtitle", size);
    }

    /** Width and height of a poster card: the size setting gives three, four or five a row. */
    public static int[] getSize(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels / (5 - getSize());
        return new int[]{width, width * 4 / 3};
    }
}
