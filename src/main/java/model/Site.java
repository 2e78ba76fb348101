package model;

import com.google.gson.Gson;

/** A DoH entry of the vod config; stored in Cache "doh" as its JSON. */
public class Site {
    private String name;
    private String url;

    public Site(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static Site from(String json) {
        return new Gson().fromJson(json, Site.class);
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Site && String.valueOf(url).equals(((Site) o).url);
    }

    @Override
    public int hashCode() {
        return String.valueOf(url).hashCode();
    }
}
