/*
 * A vod site; the home-site picker shows getName of each Source.
 */
package bean;

import java.util.List;

/** A site of the vod config. */
public class Source {
    private String key;
    private String name;
    private List<String> categories;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<String> getCategories() {
        return categories;
    }
}
