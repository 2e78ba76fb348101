/*
 * Binding for a layout whose root view is a RecyclerView; root and list are passed in separately,
 * and kind is ignored.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.Binding;

/** A layout that is only a list. */
public class RecyclerHolder implements Binding {
    public final RecyclerView root;
    public final RecyclerView list;

    public RecyclerHolder(RecyclerView root, RecyclerView list, int kind) {
        this.root = root;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
