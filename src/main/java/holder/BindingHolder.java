package holder;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.slider.Slider;

import binding.Binding;

/** Views of a dialog layout; kind 5 is dialog_buffer (root and its slider). */
public final class BindingHolder implements Binding {
    public final LinearLayout root;
    public final Slider bufferSlider;

    public BindingHolder(LinearLayout root, Slider slider, int kind) {
        this.root = root;
        this.bufferSlider = slider;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
