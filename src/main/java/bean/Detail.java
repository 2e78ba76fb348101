/*
 * Holds one video's detail texts and its episode list; each text starts as an empty string and the
 * list as an empty list, so a field never set reads as empty rather than null.
 */
package bean;

import java.util.ArrayList;

/** A video's detail as the server gives it; missing texts read as empty. */
public class Detail {
    private String name = "";
    private String year = "";
    private String area = "";
    private String type = "";
    private String remarks = "";
    private String actor = "";
    private String director = "";
    private String content = "";
    private ArrayList<Episode> episodes = new ArrayList<>();

    /**
     * The name, or fallback when the name is empty; name "" with fallback "Movie" returns "Movie".
     */
    public String getName(String fallback) {
        return name.isEmpty() ? fallback : name;
    }

    public String getYear() {
        return year;
    }

    public String getArea() {
        return area;
    }

    public String getType() {
        return type;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getActor() {
        return actor;
    }

    public String getDirector() {
        return director;
    }

    public String getContent() {
        return content;
    }

    /**
     * The field's own list is returned, so a change made by a caller changes this detail.
     */
    public ArrayList<Episode> getEpisodes() {
        return episodes;
    }
}
