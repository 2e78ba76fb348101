/*
 * Inflates dialog_subtitle with no parent and finds its slider view; with a null parent the root's
 * layout params are not applied until the view is added somewhere.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import boxapp.lingutvys.cn.ys.R;

/** Views of dialog_subtitle. */
public final class SubtitleBinding {
    public final View root;
    public final View slider;

    private SubtitleBinding(View root) {
        this.root = root;
        this.slider = root.findViewById(R.id.slider);
    }

    public static SubtitleBinding inflate(LayoutInflater inflater) {
        return new SubtitleBinding(inflater.inflate(R.layout.dialog_subtitle, null, false));
    }
}
