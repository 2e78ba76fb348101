/*
 * An immutable record of one watched video, holding the site id cid, a name, a picture, an
 * address, a remark and a time.
 */
package model;

/** One watched video of a site (cid), newest first by time. */
public class HistoryItem {
    private final int cid;
    private final String name;
    private final String pic;
    private final String url;
    private final String remark;
    private final long time;

    /**
     * Every field is set once here and there are no setters, so a changed entry must be built
     * anew.
     */
    public HistoryItem(int cid, String name, String pic, String url, String remark, long time) {
        this.cid = cid;
        this.name = name;
        this.pic = pic;
        this.url = url;
        this.remark = remark;
        this.time = time;
    }

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }

    public long getTime() {
        return time;
    }
}
