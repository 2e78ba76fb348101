package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import boxapp.lingutvys.cn.ys.R;

/** Views of fragment_player_setting: the rows and the labels that show their values. */
public final class FragmentPlayerSettingBinding implements ViewBinding {
    public final View root, http, buffer, caption, ua, flag, tunnel, subtitle, background;
    public final TextView httpText, captionText, flagText, tunnelText;

    private FragmentPlayerSettingBinding(View root) {
        this.root = root;
        http = root.findViewById(R.id.http);
        buffer = root.findViewById(R.id.buffer);
        caption = root.findViewById(R.id.caption);
        ua = root.findViewById(R.id.ua);
        flag = root.findViewById(R.id.flag);
        tunnel = root.findViewById(R.id.tunnel);
        subtitle = root.findViewById(R.id.subtitle);
        background = root.findViewById(R.id.background);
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
