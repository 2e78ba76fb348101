/*
 * Inflates fragment_player_setting and finds the four text views that display the current HTTP,
 * caption, flag and tunnel values. The root is kept as a plain View, so any root type works.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import boxapp.lingutvys.cn.ys.R;

/** Views of fragment_player_setting that show a value. */
public final class FragmentPlayerSettingBinding implements ViewBinding {
    public final View root;
    public final TextView httpText, captionText, flagText, tunnelText;

    /**
     * Views are found once here, and an id absent from the layout leaves its field null rather
     * than failing.
     */
    private FragmentPlayerSettingBinding(View root) {
        this.root = root;
        httpText = root.findViewById(R.id.httpText);
        captionText = root.findViewById(R.id.captionText);
        flagText = root.findViewById(R.id.flagText);
        tunnelText = root.findViewById(R.id.tunnelText);
    }

    public static FragmentPlayerSettingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new FragmentPlayerSettingBinding(inflater.inflate(R.layout.fragment_player_setting, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
