package adapter;

import java.util.List;

import bean.Entry;

/** The entries of a ListDialog. */
public class ItemAdapter {
    public final List<Entry> items;

    public ItemAdapter(List<Entry> items) {
        this.items = items;
    }
}
