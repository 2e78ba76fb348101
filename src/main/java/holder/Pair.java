package holder;

import android.view.View;

import binding.Binding;

/** Two views held together; kind 7: a layout's root and its list. */
public final class Pair implements Binding {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
    }

    @Override
    public View getRoot() {
        return (View) first;
    }
}
