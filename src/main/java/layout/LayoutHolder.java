/*
 * Binding that exposes a layout's root LinearLayout and keeps its list view.
 */
package layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.Binding;

/** The views of fragment_pay (kind 7). */
public final class LayoutHolder implements Binding {
    public final LinearLayout root;
    public final Object list;

    /**
     * Only root and list are kept; title, header and kind are accepted but dropped.
     */
    public LayoutHolder(LinearLayout root, TextView title, LinearLayout header, RecyclerView list, int kind) {
        this.root = root;
        this.list = list;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
