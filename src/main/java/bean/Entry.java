package bean;

/** One entry of a ListDialog. */
public class Entry {
    public boolean selected;
}
