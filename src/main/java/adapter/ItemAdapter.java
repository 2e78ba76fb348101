package adapter;

import java.util.List;

import bean.Entry;

/** The entries of a ListDialog. */
public class ItemAdapter {
    public List<Entry> items;
}
